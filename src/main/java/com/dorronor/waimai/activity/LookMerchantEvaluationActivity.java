package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** An order's review (issue 12 completes it). */
public class LookMerchantEvaluationActivity extends AppCompatActivity {
}

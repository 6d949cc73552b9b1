package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A complaint about an order's shop or rider (issue 12 completes it). */
public class ComplainActivity extends AppCompatActivity {
}

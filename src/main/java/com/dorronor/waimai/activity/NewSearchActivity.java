package com.dorronor.waimai.activity;

/** Searching the waimai shops and products. */
public class NewSearchActivity extends PlainScreenActivity {
}

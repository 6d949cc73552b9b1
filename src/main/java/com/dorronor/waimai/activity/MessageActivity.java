package com.dorronor.waimai.activity;

/** The signed-in user's messages. */
public class MessageActivity extends PlainScreenActivity {
}

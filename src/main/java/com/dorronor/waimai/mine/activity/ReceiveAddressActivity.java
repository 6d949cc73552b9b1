package com.dorronor.waimai.mine.activity;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** The signed-in user's addresses ("is_mine": only listed). */
public class ReceiveAddressActivity extends PlainScreenActivity {
}

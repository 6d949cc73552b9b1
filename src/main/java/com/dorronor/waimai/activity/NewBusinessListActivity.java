package com.dorronor.waimai.activity;

/** The shops of a category ("cate_id"), or of a red packet when "IS_HONGBAO_SHOP_LIST". */
public class NewBusinessListActivity extends PlainScreenActivity {
}

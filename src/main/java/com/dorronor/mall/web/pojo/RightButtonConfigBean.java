package com.dorronor.mall.web.pojo;

import com.dorronor.mall.adapter.UniversalItemAdapter;

/** A button a page puts at the right of the title bar: its title, and the bridge method it calls with its parameters. */
public class RightButtonConfigBean implements UniversalItemAdapter.ItemData {
    public String title;
    public String function_name;
    public String params;

    @Override
    public String getItemStr() {
        // The adapter lists the button by this title.
        return title;
    }
}

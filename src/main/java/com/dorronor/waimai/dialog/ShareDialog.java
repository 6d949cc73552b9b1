package com.dorronor.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimai.model.ShareItem;

/** Sharing an item (issue 7 completes it): shows what would be shared. */
public class ShareDialog extends Dialog {
    private ShareItem item;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setItem(ShareItem item) {
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(item.getTitle() + "\n" + item.getDescription() + "\n" + item.getUrl());
        setContentView(text);
    }
}

/*
 * Shows a vertical header with an icon, a title and a four-column grid of menu entries fed to
 * WebViewMenuAdapter. The host fills it with setTitle, setIvIcon and setMenuData. One
 * OnItemClickListener receives both grid clicks and the back button, told apart by action. The
 * close button takes its own plain click listener.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.mall.model.HpCategoryBean;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.WebViewMenuAdapter;

import java.util.ArrayList;

/**
 * The menu a web page gives its title bar: the page's icon and title over a grid of entries. An entry's
 * click reports it; the back button reports the action "back".
 */
public class WebViewMenuTitle extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClicked(int position, HpCategoryBean.ContentBean contentBean, String action);
    }

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final WebViewMenuAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public WebViewMenuTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's views as children, which the
        // findViewById calls below rely on.
        inflate(context, R.layout.view_web_menu_title, this);
        ivIcon = findViewById(R.id.iv_menu_page_icon);
        tvTitle = findViewById(R.id.tv_menu_page_title);
        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        // Entries fill rows of four, left to right.
        rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new WebViewMenuAdapter(context);
        rvMenu.setAdapter(adapter);
        // Grid clicks pass the position and entry with a null action.
        adapter.setOnItemClickListener((position, item) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(position, item, null);
            }
        });
        // Back passes position -1 and a null entry, so a listener must check action before using
        // either.
        findViewById(R.id.tv_menu_back).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(-1, null, "back");
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Glide loads the image asynchronously, so the icon changes after this returns.
     */
    public void setIvIcon(String url) {
        Glide.with(getContext()).load(url).into(ivIcon);
    }

    public void setMenuData(ArrayList<HpCategoryBean.ContentBean> list) {
        adapter.setMenuData(list);
    }

    /**
     * Sets the close view's listener directly. Close does not go through OnItemClickListener.
     */
    public void setOnCloseClickListener(OnClickListener listener) {
        findViewById(R.id.tv_menu_close).setOnClickListener(listener);
    }

    /**
     * Read at click time, so it may be set after construction. With none set, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}

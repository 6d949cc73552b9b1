/*
 * A PopupWindow whose single constructor hands content view, width and height unchanged to
 * PopupWindow.
 */
package com.dorronor.mall.widget;

import android.view.View;
import android.widget.PopupWindow;

/** The mall's popup window. */
public class CompatPopupWindow extends PopupWindow {
    public CompatPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}

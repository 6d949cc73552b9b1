package com.dorronor.waimai.fragment;

import androidx.fragment.app.Fragment;

/** The waimai home page; its message tells the home pages that the cart's products changed. */
public class WaiMai_HomeFragment extends Fragment {
    /**
     * The cart-change message. Senders and receivers must use this same value.
     */
    public static final String REFRESH_SHOPITEM = "refresh_shopitem";
}

package com.dorronor.mall.adapter;

import android.content.Context;

/** A coupon as the coupon lists show it. */
public interface CouponsInterface {
    String getTitle();

    String getDescription(Context context);

    /**
     * Tells one coupon from another in the lists.
     */
    String getUniqueId();
}

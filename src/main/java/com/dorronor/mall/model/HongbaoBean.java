/*
 * Holds a red-packet coupon's fields as public strings and exposes them through CouponsInterface
 * as a title, a unique id and a localized description. The description combines the minimum amount
 * with the ltime value formatted as a date. The remaining fields are carried without being read
 * here.
 */
package com.dorronor.mall.model;

import android.content.Context;

import com.dorronor.common.utils.Utils;
import com.dorronor.mall.adapter.CouponsInterface;
import com.yida.waimai.R;

import java.text.DecimalFormat;

public class HongbaoBean implements CouponsInterface {
    public String hongbao_id;
    public String title;
    public String ltime;
    public String stime;
    public String limit_ltime;
    public String limit_stime;
    public String min_amount;
    public String amount;
    public String limit_time_label;
    public String is_canuse;
    public String reason;
    public String uid;
    public String from;


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription(Context context) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so a min_amount of "20.50"
        // shows as 20.5 and "30" shows as 30.
        DecimalFormat df = new DecimalFormat("#.##");
        return context.getString(R.string.mall_coupons_desc,
                df.format(Utils.parseDouble(min_amount)),
                Utils.convertDate(Utils.parseLong(ltime), "yyyy-MM-dd")
        );
    }

    @Override
    public String getUniqueId() {
        return hongbao_id;
    }
}

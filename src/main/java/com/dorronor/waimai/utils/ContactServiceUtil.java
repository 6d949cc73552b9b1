/*
 * Builds and shows a bottom sheet of phone contacts for an order: the rider, the shop, a station
 * and customer service, each added only when its number is present. Each item carries its number
 * as its tag, and tapping one closes the sheet and hands that tag to Utils.dialPhone.
 */
package com.dorronor.waimai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorronor.common.model.StaffModel;
import com.dorronor.common.model.WaimaiModel;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class ContactServiceUtil {

    /**
     * 功能-- 底部显示联系方式
     */
    static public void showServiceList(final Context activity, StaffModel riderInfo,  WaimaiModel shopInfo,String phone,String ggJingStationPhone) {
        // A null rider model or a blank mobile means no rider row.
        boolean haveRider = riderInfo != null && !TextUtils.isEmpty(riderInfo.getMobile());
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setCancelText(activity.getString(R.string.取消))
                .setRadius(0)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // The tag here is the phone number passed to addItem, not the row label.
                    dialog.dismiss();
                    Utils.dialPhone(activity, tag);
                });
        if (haveRider) {
            builder.addItem(activity.getString(R.string.联系骑手), riderInfo.getMobile());
        }

        // If at most one shop number is set, one row dials whichever is set, e.g. phone empty and
        // spare "123" gives one row dialing "123". If both are blank the row still appears, with
        // an empty number. Only when both are set do two separate rows appear.
        if (TextUtils.isEmpty(shopInfo.getPhone()) || TextUtils.isEmpty(shopInfo.getSpare_phone())) {
            builder.addItem(activity.getString(R.string.contact_shop), TextUtils.isEmpty(shopInfo.getPhone()) ? shopInfo.getSpare_phone() : shopInfo.getPhone());
        } else {
            builder.addItem(activity.getString(R.string.contact_shop1), shopInfo.getPhone());
            builder.addItem(activity.getString(R.string.contact_shop2), shopInfo.getSpare_phone());
        }
        if (!TextUtils.isEmpty(ggJingStationPhone)) {
            builder.addItem(activity.getString(R.string.联系站点), ggJingStationPhone);
        }
        if (!TextUtils.isEmpty(phone)) {
            builder.addItem(activity.getString(R.string.联系客服), phone);
        }
        builder
                .build()
                .show();

    }


}

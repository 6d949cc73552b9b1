/*
 * Routes a tap on a discount-goods item to one of two screens, starting each activity from the
 * context of the parent view given at construction.
 */
package com.dorronor.mall.utils

import android.view.ViewGroup

import com.dorronor.common.listener.BaseListener
import com.dorronor.waimai.activity.ConfirmOrderActivity
import com.dorronor.waimai.activity.ShopActivity
import com.dorronor.waimai.model.MyDisCountGoodsBean

internal class DiscountGoodsClickListener<T>(private val parent: ViewGroup) :
    BaseListener<MyDisCountGoodsBean.DiscountGoodsBean> {

    override fun onItemClick(position: Int, bean: MyDisCountGoodsBean.DiscountGoodsBean) {
        // Only the exact string "1" opens the shop screen to pick the product; any other is_spec
        // value, including null, goes straight to order confirmation.
        if ("1" == bean.is_spec) {
            parent.context.startActivity(
                ShopActivity.buildSelectProductIntent(
                    parent.context,
                    bean.shop_id,
                    bean.product_id
                )
            )
        } else {
            parent.context.startActivity(
                ConfirmOrderActivity.buildIntentForProduct(
                    parent.context,
                    bean.shop_id,
                    bean.product_id, "0", 1, ""
                )
            )
        }
    }

}

package com.dorronor.mall.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.model.ShopListBean
import com.dorronor.mall.widget.SuperNestedScrollView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The home page's list of the mall's shops (module "shop" from "all"), a tap opening a shop's link;
 * a tap on its category bar (anchor) scrolls the page so the bar pins at the top (at top).
 */
class MallShopCategory(private val context: Context, view: View, private val anchor: View, private val top: Int,
                       private val mall_data: ShopListBean) {

    fun setRecyclerView(rvShops: RecyclerView) {
        // The mall list is set once from mall_data; it has no tabs to filter it.
        HpModuleParser.showItems(rvShops, HpModuleParser.linkAdapter(context, mall_data.items))
    }

    /** The menu above the list, a tap opening an entry's link. */
    fun setThreeMenuRecyclerView(shopData: HpShopBean, rvThreeMenu: RecyclerView) {
        HpModuleParser.showItems(rvThreeMenu, HpModuleParser.linkAdapter(context, shopData.threemenu))
    }

    /** The list's refresh layout only holds it: a pull reloads the whole page through the page's own. */
    fun setRefreshLayout(srl: SmartRefreshLayout) {
        // Disabled, so a pull on the list never refreshes it on its own.
        srl.isEnabled = false
    }

    fun setNestedScrollView(nestedScrollView: SuperNestedScrollView) {
        // Scrolls the page to y = top, the offset in pixels given when this was made.
        anchor.setOnClickListener { nestedScrollView.smoothScrollTo(0, top) }
    }
}

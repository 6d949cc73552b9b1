package com.dorronor.mall.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.mall.adapter.HpItemAdapter
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.widget.SuperNestedScrollView
import com.dorronor.waimai.R
import com.dorronor.waimai.model.HomeShopItems
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The home page's list of waimai shops (module "shop"), a tap opening the shop, under its category
 * bar: one tab a category (tablist, in the bar's anchor), the tab of defaultx chosen first; a tab
 * shows the shops of its category (an empty cate_id: every shop) and scrolls the page so the bar
 * pins at the top (at top).
 */
class WaiMaiShopCategory(private val context: Context, view: View, anchor: View, from: String?,
                         private val top: Int, private val waimaiData: HomeShopItems,
                         private val tablist: List<HpShopBean.Tab>?, defaultx: String?) {
    /**
     * The cast throws unless the anchor is a ViewGroup. select() pairs child i with tablist[i], so
     * the anchor must hold no children before the tabs.
     */
    private val tabBar = anchor as ViewGroup
    /**
     * Null defaultx selects the empty id, which shows every shop.
     */
    private var cateId = defaultx ?: ""
    private var adapter: HpItemAdapter<HomeShopItems.ShopItem>? = null
    private var nestedScrollView: SuperNestedScrollView? = null

    init {
        tablist?.forEach { tab ->
            val tvTab = LayoutInflater.from(context).inflate(R.layout.item_shop_tab, tabBar, false) as TextView
            tvTab.text = tab.title
            tvTab.setOnClickListener {
                // A null cate_id acts as the empty id, showing every shop.
                select(tab.cate_id ?: "")
                // nestedScrollView stays null until setNestedScrollView, so a tap before that only
                // filters.
                nestedScrollView?.smoothScrollTo(0, top)
            }
            tabBar.addView(tvTab)
        }
        // adapter is still null here, so this only marks the chosen tab. setRecyclerView filters
        // again.
        select(cateId)
    }

    private fun select(cateId: String) {
        this.cateId = cateId
        tablist?.forEachIndexed { i, tab -> tabBar.getChildAt(i).isSelected = (tab.cate_id ?: "") == cateId }
        // Null shop items clear the rows.
        adapter?.setItems(waimaiData.items?.filter { cateId.isEmpty() || it.cate_id == cateId })
    }

    /** The shops; with youhui "1" each row tells the shop's discounts. */
    fun setRecyclerView(youhui: String?, rvShops: RecyclerView) {
        // Made with no items; the select below fills it with the chosen category's shops.
        adapter = HpModuleParser.shopAdapter(context, null, youhui)
        HpModuleParser.showItems(rvShops, adapter!!)
        select(cateId)
    }

    /** The menu above the list, a tap opening an entry's link. */
    fun setThreeMenuRecyclerView(shopData: HpShopBean, rvThreeMenu: RecyclerView) {
        HpModuleParser.showItems(rvThreeMenu, HpModuleParser.linkAdapter(context, shopData.threemenu))
    }

    /** The list's refresh layout only holds it: a pull reloads the whole page through the page's own. */
    fun setRefreshLayout(srl: SmartRefreshLayout) {
        srl.isEnabled = false
    }

    fun setNestedScrollView(nestedScrollView: SuperNestedScrollView) {
        this.nestedScrollView = nestedScrollView
    }
}

/*
 * Turns parsed home page module beans into views. Most builders go through module(), which
 * inflates home_module, shows the title only when it is present, and lists the entries with an
 * HpItemAdapter in a vertical list. linkAdapter sends taps to Utils.dealWithHomeLink with the
 * entry's link, and shopAdapter opens ShopActivity with the shop id. Discounted goods use
 * DiscountGoodsClickListener instead. parseShop differs: it inflates home_module_shop and hands
 * its tabs, lists and refresh layout to a ShopCategoryLayoutListener that runs on global layout.
 */
package com.dorronor.mall.utils

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.listener.BaseListener
import com.dorronor.common.model.HpLifeRecommendBean
import com.dorronor.common.model.HpNewsRecommend
import com.dorronor.common.model.LifeComponent
import com.dorronor.common.model.NewsComponent
import com.dorronor.common.utils.Utils
import com.dorronor.mall.adapter.HpItemAdapter
import com.dorronor.mall.model.GoodsBean
import com.dorronor.mall.model.HpActivityBean
import com.dorronor.mall.model.HpBannerBean
import com.dorronor.mall.model.HpBargainBean
import com.dorronor.mall.model.HpCategoryBean
import com.dorronor.mall.model.HpGoodsBean
import com.dorronor.mall.model.HpGroupBuyBean
import com.dorronor.mall.model.HpItem
import com.dorronor.mall.model.HpKeywordBean
import com.dorronor.mall.model.HpRecommendBean
import com.dorronor.mall.model.HpRecommendProduct
import com.dorronor.mall.model.HpRecommendShop
import com.dorronor.mall.model.HpRushBuyBean
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.model.ShopListBean
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.ShopActivity
import com.dorronor.waimai.model.HomeGonggaoBean
import com.dorronor.waimai.model.HomeShopItems
import com.dorronor.waimai.model.MyDisCountGoodsBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Builds the view of each home page module: its title over its entries, a tap on an entry opening
 * its link; the shops open their shop page, the discounted products go to DiscountGoodsClickListener,
 * and the shop list module ("shop") gets its category bar through ShopCategoryLayoutListener.
 */
object HpModuleParser {

    /**
     * This is the shared body of the module builders. It inflates without attaching, so the caller
     * must add the returned view to the parent itself.
     */
    private fun <T : HpItem> module(parent: ViewGroup, title: String?, adapter: HpItemAdapter<T>): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_module, parent, false)
        val tvTitle = view.findViewById<TextView>(R.id.tvModuleTitle)
        tvTitle.text = title
        // A null or empty title is hidden, so the entry list starts at the top of the module.
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        showItems(view.findViewById(R.id.rvModuleItems), adapter)
        return view
    }

    /**
     * Wraps the items in a link-opening adapter; null items give an empty list, because setItems
     * clears the data before adding.
     */
    private fun <T : HpItem> module(parent: ViewGroup, title: String?, items: List<T>?): View =
        module(parent, title, linkAdapter(parent.context, items))

    /** Entries whose taps open their links. */
    internal fun <T : HpItem> linkAdapter(context: Context, items: List<T>?): HpItemAdapter<T> =
        HpItemAdapter(context, items).apply {
            // Only the entry's link is used; the position argument is ignored.
            setOnItemClickListener(BaseListener { _, item -> Utils.dealWithHomeLink(context, item.link) })
        }

    /** Waimai shops, a tap opening the shop; with youhui "1" each row tells the shop's discounts. */
    internal fun shopAdapter(context: Context, items: List<HomeShopItems.ShopItem>?, youhui: String?) =
        HpItemAdapter(context, items, introOf = { if (youhui == "1") it.youhui else it.intro }).apply {
            // introOf shows youhui only when the flag is exactly "1"; any other value, null
            // included, keeps the shop's intro. Each tap passes the tapped shop's shop_id under
            // ShopActivity.SHOP_ID.
            setOnItemClickListener(BaseListener { _, shop ->
                context.startActivity(Intent(context, ShopActivity::class.java).putExtra(ShopActivity.SHOP_ID, shop.shop_id))
            })
        }

    internal fun showItems(rv: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // Every list built here is vertical. The layout manager is replaced on each call, so the
        // same RecyclerView can be bound again.
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
    }

    /**
     * Builds a bare list with no title view; youhui is null, so each row shows the shop's intro.
     */
    fun parseRecommendShop(parent: ViewGroup, bean: HpRecommendShop): View =
        RecyclerView(parent.context).also {
            // Turning off nested scrolling makes the list move with the outer page instead of
            // scrolling on its own.
            it.isNestedScrollingEnabled = false
            showItems(it, shopAdapter(parent.context, bean.items, null))
        }

    fun parseShop(parent: ViewGroup, bean: HpShopBean, toolbarHeight: Int, statusBarHeight: Int,
                  waimaiShops: HomeShopItems?, mallShops: ShopListBean?): View {
        // Inflated without attaching. The title is set at once, and the tabs and lists are wired
        // later by the layout listener.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_module_shop, parent, false)
        view.findViewById<TextView>(R.id.tvShopTitle).text = bean.title
        val rvThreeMenu = view.findViewById<RecyclerView>(R.id.rvThreeMenu)
        // A null or empty threemenu hides the menu list, and the same flag is passed to the
        // listener.
        val isShowThreeMenu = !bean.threemenu.isNullOrEmpty()
        rvThreeMenu.visibility = if (isShowThreeMenu) View.VISIBLE else View.GONE
        // The height is the screen height minus the toolbar and status bar, for example 2340 - 168
        // - 72 = 2100 pixels, which is the space left under those bars.
        val shopModuleHeight = parent.resources.displayMetrics.heightPixels - toolbarHeight - statusBarHeight
        // The listener runs on global layout, once the views have sizes. Missing shop lists are
        // replaced with empty beans, so the listener never receives null for them.
        view.viewTreeObserver.addOnGlobalLayoutListener(ShopCategoryLayoutListener(view, shopModuleHeight, bean,
            parent, view.findViewById(R.id.llShopTabs), mallShops ?: ShopListBean(), view.findViewById(R.id.rvShops),
            isShowThreeMenu, rvThreeMenu, view.findViewById<SmartRefreshLayout>(R.id.srlMain),
            waimaiShops ?: HomeShopItems(), view.findViewById(R.id.clTitleTag), view.findViewById(R.id.hsvShopCategory)))
        return view
    }

    fun parseActivity(parent: ViewGroup, bean: HpActivityBean): View = module(parent, bean.title, bean.items)

    /** The discounted products; the limited-time ones say so before their price. */
    fun parseDisCountGoods(parent: ViewGroup, bean: MyDisCountGoodsBean, limitedTime: Boolean = false): View {
        // Limited-time goods put the home_limited_time text before each price, through
        // HpItemAdapter's pricePrefix.
        val prefix = if (limitedTime) parent.context.getString(R.string.home_limited_time) else ""
        val adapter = HpItemAdapter(parent.context, bean.items, prefix)
        // Taps go to a listener built from the parent view, not to the link handler that the other
        // modules use.
        adapter.setOnItemClickListener(DiscountGoodsClickListener<Any>(parent))
        return module(parent, bean.title, adapter)
    }

    /**
     * These builders pass the bean's own title and items to module() unchanged, so each one shows
     * the same title-over-rows layout with link taps.
     */
    fun parseRecommendProduct(parent: ViewGroup, bean: HpRecommendProduct): View = module(parent, bean.title, bean.items)

    fun parseBanner(parent: ViewGroup, bean: HpBannerBean): View = module(parent, bean.title, bean.items)

    /**
     * Notices render like any other module: one row per entry, and a tap opens the entry's link.
     */
    fun parserGonggao(parent: ViewGroup, bean: HomeGonggaoBean): View = module(parent, bean.title, bean.items)

    fun parseHotSearchKey(parent: ViewGroup, bean: HpKeywordBean): View = module(parent, bean.title, bean.items)

    fun parseBargain(parent: ViewGroup, bean: HpBargainBean): View = module(parent, bean.title, bean.items)

    fun parseGroupBuy(parent: ViewGroup, bean: HpGroupBuyBean): View = module(parent, bean.title, bean.items)

    /** The module's title over the products of the page's list "product". */
    fun parseGoods(parent: ViewGroup, bean: HpGoodsBean, toolbarHeight: Int, statusBarHeight: Int, goods: GoodsBean?): View =
        module(parent, bean.title, goods?.items)

    /**
     * Rush-buy entries are plain link rows; a tap goes through Utils.dealWithHomeLink.
     */
    fun parseRushBuy(parent: ViewGroup, bean: HpRushBuyBean): View = module(parent, bean.title, bean.items)

    fun parseRecommend(parent: ViewGroup, bean: HpRecommendBean): View = module(parent, bean.title, bean.items)

    fun parseNewsRecommend(parent: ViewGroup, bean: HpNewsRecommend): View = module(parent, bean.title, bean.items)

    fun parseLifeComponent(parent: ViewGroup, bean: LifeComponent, scrollView: NestedScrollView): View =
        module(parent, bean.title, bean.items)

    fun parseLifeRecommend(parent: ViewGroup, bean: HpLifeRecommendBean): View = module(parent, bean.title, bean.items)

    fun parseNewsComponent(parent: ViewGroup, bean: NewsComponent, toolbarHeight: Int, statusBarHeight: Int): View =
        module(parent, bean.title, bean.items)

    /**
     * Category entries extend HpItem, so they render as ordinary rows, and a tap opens their link
     * field.
     */
    fun parseCategory(parent: ViewGroup, bean: HpCategoryBean): View = module(parent, bean.title, bean.items)
}

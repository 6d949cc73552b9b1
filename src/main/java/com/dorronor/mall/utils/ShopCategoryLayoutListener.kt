/*
 * Wires a shop-category object to the page's lists, refresh layout and nested scroll view once the
 * given view has been laid out and its top position is known. The listener picks one of two
 * category classes from shopData.from and hands each the same shop list, optional three-menu list
 * and refresh layout. When the view two levels above parent is a SuperNestedScrollView, it resizes
 * the refresh layout to fit that scroll view and links the scroll view to the category object.
 */
package com.dorronor.mall.utils

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.model.ShopListBean
import com.dorronor.mall.widget.SuperNestedScrollView
import com.dorronor.mall.widget.dp2px
import com.dorronor.waimai.model.HomeShopItems
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ShopCategoryLayoutListener internal constructor(
    val view: View,
    val shopModuleHeight: Int,
    val shopData: HpShopBean,
    val parent: ViewGroup,
    val anchor: View,
    val mallData: ShopListBean,
    val rvShops: RecyclerView,
    val isShowThreeMenu: Boolean,
    val rvThreeMenu: RecyclerView,
    val srlMain: SmartRefreshLayout,
    val waimaiData: HomeShopItems,
    val clTitleTag: View,
    val shopCategory: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes the setup run only once, on the first layout pass; otherwise
        // every later layout would create new category objects.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The top of the view is read after layout, so it is final here; it goes both to the
        // category object and to the scroll view's intercept height.
        val top = view.top
        val h = view.measuredHeight
        Log.d(
            "jyw",
            "view的上方位置 == $top 测量的高度 = $h 高度= ${view.height} 计算后应该设置的高度 == ${shopModuleHeight}"
        )
        // Only the exact value "all" builds MallShopCategory from mallData; any other value builds
        // WaiMaiShopCategory from waimaiData and the tab fields of shopData.
        if (shopData.from == "all") {
            val mallShopCategory =
                MallShopCategory(parent.context, view, anchor, top, mall_data = mallData)
            mallShopCategory.setRecyclerView(rvShops)
            if (isShowThreeMenu) {
                mallShopCategory.setThreeMenuRecyclerView(shopData, rvThreeMenu)
            }
            mallShopCategory.setRefreshLayout(srlMain)
            val grandparent = parent.parent
            // Without a SuperNestedScrollView there, the refresh layout keeps its height and no
            // intercept height is set.
            if (grandparent.parent is SuperNestedScrollView) {
                val superNestedScrollView = grandparent.parent as SuperNestedScrollView
                val layoutParams = srlMain.layoutParams
                // This is the scroll view's measured height minus dp2px(110) truncated to Int: if
                // dp2px returns 330.0 for a 2000 px scroll view, the height becomes 1670.
                layoutParams.height =
                    superNestedScrollView.measuredHeight - dp2px(110, parent.context)
                    .toInt()
                srlMain.layoutParams = layoutParams

                superNestedScrollView.setInterceptHeight(top)
                mallShopCategory.setNestedScrollView(superNestedScrollView)
            }
        } else {
            val waiMaiShopCategory = WaiMaiShopCategory(
                parent.context,
                view,
                anchor,
                shopData.from,
                top,
                waimaiData,
                shopData.tablist,
                shopData.defaultx
            )
            // Unlike MallShopCategory, this variant also receives shopData.youhui together with
            // the shop list.
            waiMaiShopCategory.setRecyclerView(shopData.youhui, rvShops)
            if (isShowThreeMenu) {
                waiMaiShopCategory.setThreeMenuRecyclerView(shopData, rvThreeMenu)
            }
            waiMaiShopCategory.setRefreshLayout(srlMain)

            val grandparent = parent.parent
            if (grandparent.parent is SuperNestedScrollView) {
                val superNestedScrollView = grandparent.parent as SuperNestedScrollView
                val layoutParams = srlMain.layoutParams
                layoutParams.height =
                    superNestedScrollView.measuredHeight - dp2px(110, parent.context)
                        .toInt()
                srlMain.layoutParams = layoutParams
                superNestedScrollView.setInterceptHeight(top)
                // Only this branch hands the scroll view the title tag, category view, three-menu
                // list, refresh layout and shop list.
                superNestedScrollView.setCateView(
                    clTitleTag,
                    shopCategory,
                    rvThreeMenu,
                    srlMain,
                    rvShops
                )
                waiMaiShopCategory.setNestedScrollView(superNestedScrollView)
            }
        }
    }
}

package com.dorronor.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.math.min

/**
 * The home page's scroll view. It tells several scroll listeners, and when a list inside scrolls up
 * the page scrolls first, up to the intercept height (where the shop list's category bar reaches
 * the top); from there on the list scrolls under the pinned bar.
 */
class SuperNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {
    private val scrollChangeListeners = ArrayList<OnScrollChangeListener>()
    /**
     * Stays 0 until set, so nothing is intercepted and the list is never reset.
     */
    private var interceptHeight = 0
    private var rvShops: RecyclerView? = null

    init {
        setOnScrollChangeListener(OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < interceptHeight) {
                rvShops?.scrollToPosition(0)
            }
            // The listeners run after the list reset, on every scroll change.
            scrollChangeListeners.forEach { it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY) }
        })
    }

    fun addOnScrollChangeListener(listener: OnScrollChangeListener) {
        scrollChangeListeners.add(listener)
    }

    fun setInterceptHeight(height: Int) {
        interceptHeight = height
    }

    /** The shop list's views: while the category bar is not pinned, the list shows its first shops. */
    fun setCateView(clTitleTag: View, shopCategory: View, rvThreeMenu: RecyclerView, srl: SmartRefreshLayout,
                    rvShops: RecyclerView) {
        this.rvShops = rvShops
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // This is the part of dy the parent did not already take.
        val rest = dy - consumed[1]
        // Only upward finger moves (positive dy) are taken, and only while the page is below the
        // intercept height.
        if (rest > 0 && scrollY < interceptHeight) {
            // Example: interceptHeight 300, scrollY 250, rest 80. The page scrolls 50 and the list
            // gets the other 30.
            val step = min(rest, interceptHeight - scrollY)
            scrollBy(0, step)
            consumed[1] += step
        }
    }
}

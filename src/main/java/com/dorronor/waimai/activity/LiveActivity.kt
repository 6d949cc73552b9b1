/*
 * Hosts the two pages of the live module in one container and switches between them by hiding and
 * showing fragments. initView creates both fragments, adds only the first and marks the home tab
 * selected. initData binds each tab by index into the fragments list. switchPage relies on
 * currentPage, which initView sets first.
 */
package com.dorronor.waimai.activity

import android.widget.FrameLayout
import android.widget.TextView
import com.dorronor.waimai.R
import com.dorronor.waimai.fragment.LiveAttentionListFragment
import com.dorronor.waimai.fragment.LiveBaseFragment
import com.dorronor.waimai.fragment.LivePageFragment

/**
 * Describe: 直播模块第一页
 */
class LiveActivity : BaseActivity() {
    /**
     * Order matters: index 0 pairs with the home tab and index 1 with the attention tab.
     */
    private var fragments: ArrayList<LiveBaseFragment> = arrayListOf()
    private lateinit var currentPage: LiveBaseFragment

    override fun initView() {
        setContentView(R.layout.activity_live)
        fragments.add(LivePageFragment())
        fragments.add(LiveAttentionListFragment())
        currentPage = fragments[0]
        //加载第一个fragment
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(com.yida.waimai.R.id.fl_content, currentPage)
        transaction.commit()
        findViewById<TextView>(R.id.mTvTabHome).isSelected = true
    }

    override fun initData() {
        // each tab shows its page through switchPage and is the selected one
        val tabs = listOf(findViewById<TextView>(R.id.mTvTabHome), findViewById<TextView>(R.id.mTvTabAttention))
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                switchPage(fragments[index])
                tabs.forEach { it.isSelected = it == tab }
            }
        }

    }

    fun switchPage(fragment: LiveBaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Tapping the current tab again commits an empty transaction.
        if (currentPage != fragment) {
            if (!currentPage.isHidden) {
                // The page is hidden, not removed, so it keeps its state for the next switch.
                transaction.hide(currentPage)
            }
            currentPage = fragment
            // The second page is added on its first visit and only shown after that.
            if (fragment.isAdded) {
                transaction.show(currentPage)
            } else {
                transaction.add(com.yida.waimai.R.id.fl_content, currentPage)
            }
        }
        transaction.commit()
    }
}

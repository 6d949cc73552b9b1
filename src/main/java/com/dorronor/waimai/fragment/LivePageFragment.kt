package com.dorronor.waimai.fragment

import com.dorronor.waimai.R

/** The live module's first page. */
class LivePageFragment : LiveBaseFragment() {
    /**
     * The string resource shown as the page's only text.
     */
    override val title = R.string.live_tab_home
}

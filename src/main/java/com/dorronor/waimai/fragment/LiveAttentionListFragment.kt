package com.dorronor.waimai.fragment

import com.dorronor.waimai.R

/** The live module's page of the followed lives. */
class LiveAttentionListFragment : LiveBaseFragment() {
    /**
     * The string resource shown as the page's only text.
     */
    override val title = R.string.live_tab_attention
}

package com.dorronor.waimai.home.fragment

/** A list of the home page to show again when the page comes back. */
interface UpdateListListener {
    /**
     * The implementer reloads its list's data here.
     */
    fun onUpdateList()
}

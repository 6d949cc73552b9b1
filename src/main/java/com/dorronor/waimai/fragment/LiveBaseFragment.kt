/*
 * Gives each live page a single centred TextView as its whole view, showing the string resource
 * that the subclass supplies as title.
 */
package com.dorronor.waimai.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A page of the live module (LiveActivity): shows its title. */
abstract class LiveBaseFragment : Fragment() {
    /**
     * A string resource id, which is why it is passed to setText(int).
     */
    abstract val title: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        text.setText(title)
        return text
    }
}

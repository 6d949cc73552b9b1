/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout new_web_view (the compiler
 * plugin is gone from Kotlin 1.8 on): the views the code uses, looked up in the fragment's view.
 */
package kotlinx.android.synthetic.main.new_web_view

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorronor.waimai.R
import com.dorronor.waimai.widget.WebViewMenuTitle

/**
 * requireView throws without a view, where the plugin's lookup gave null.
 */
val Fragment.wvWeb: WebView get() = requireView().findViewById(R.id.wvWeb)
val Fragment.cl_title: View get() = requireView().findViewById(R.id.cl_title)
val Fragment.ivJnClose: View get() = requireView().findViewById(R.id.ivJnClose)
val Fragment.ivJnMore: View get() = requireView().findViewById(R.id.ivJnMore)
val Fragment.ivMore: View get() = requireView().findViewById(R.id.ivMore)
val Fragment.ivBack: View get() = requireView().findViewById(R.id.ivBack)
val Fragment.v_menuview: WebViewMenuTitle get() = requireView().findViewById(R.id.v_menuview)
val Fragment.tvRightText: TextView get() = requireView().findViewById(R.id.tvRightText)

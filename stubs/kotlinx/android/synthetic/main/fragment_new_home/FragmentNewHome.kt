/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_new_home
 * (the compiler plugin was removed in Kotlin 1.8): each view the fragment names, looked up by id.
 */
package kotlinx.android.synthetic.main.fragment_new_home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorronor.mall.widget.SuperNestedScrollView
import com.dorronor.waimai.R
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each access looks the view up again and throws when the fragment has no view, whereas the
 * plugin's own properties kept found views in a cache and gave null then.
 */
private fun <V : View> Fragment.find(id: Int): V = view!!.findViewById(id)

val Fragment.appBarLayout: AppBarLayout get() = find(R.id.appBarLayout)
val Fragment.lyRoot: View get() = find(R.id.lyRoot)
val Fragment.srlMain: SmartRefreshLayout get() = find(R.id.srlMain)
val Fragment.nsvMain: SuperNestedScrollView get() = find(R.id.nsvMain)
val Fragment.tv_locate: View get() = find(R.id.tv_locate)
val Fragment.tv_reload: View get() = find(R.id.tv_reload)
val Fragment.location_failed: View get() = find(R.id.location_failed)
val Fragment.llModule: LinearLayout get() = find(R.id.llModule)
val Fragment.fb_shop_car: View get() = find(R.id.fb_shop_car)
val Fragment.fb_hongbao: View get() = find(R.id.fb_hongbao)
val Fragment.iv_home_hongbao: ImageView get() = find(R.id.iv_home_hongbao)
val Fragment.ivBackground: ImageView get() = find(R.id.ivBackground)
val Fragment.toolBarLayout: ViewGroup get() = find(R.id.toolBarLayout)
val Fragment.ivLogo: ImageView get() = find(R.id.ivLogo)
val Fragment.lyBarrage: View get() = find(R.id.lyBarrage)
val Fragment.tvBarrage: TextView get() = find(R.id.tvBarrage)
val Fragment.tv_commodity_count: TextView get() = find(R.id.tv_commodity_count)

/*
 * Stand-in for the kotlin-android-extensions synthetic properties of layout mall_goods_dtail_share_layout
 * on a View (the compiler plugin is gone from Kotlin 1.8 on): the views the code uses, looked up in that view.
 */
package kotlinx.android.synthetic.main.mall_goods_dtail_share_layout.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.waimai.R

val View.ivGoodsPic: ImageView get() = findViewById(R.id.ivGoodsPic)
val View.ivQrCode: ImageView get() = findViewById(R.id.ivQrCode)
val View.fl_title: ViewGroup get() = findViewById(R.id.fl_title)
val View.ivCustomerPic: ImageView get() = findViewById(R.id.ivCustomerPic)
val View.tv_customer_name: TextView get() = findViewById(R.id.tv_customer_name)

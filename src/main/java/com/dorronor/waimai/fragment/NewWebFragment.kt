/*
 * Hosts a WebView page inside an activity and implements the WebInterface bridge, so page script
 * that calls the JHAPP object drives native screens, payments, sharing, location, order actions
 * and the title bar. newInstance stores the start url. onActivityCreated gets two view models,
 * then initView makes the url absolute against Api.ROUTE_URL, configures the WebView and loads the
 * page, and initObserver turns view-model LiveData into toasts, share dialogs and page loads.
 * Every link click goes through judgeOverrideUrlLoading, which sends phone, app-scheme,
 * native-route and off-host links elsewhere and loads the rest in place. Screens started for a
 * result (payment, mall payment, login and photo picking) return through onActivityResult by
 * request code, which reloads or redirects the page or answers the pending file chooser.
 */
package com.dorronor.waimai.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dorronor.common.listener.BaseListener
import com.dorronor.common.model.ShareTypeBean
import com.dorronor.common.model.WebPaymentJson
import com.dorronor.common.utils.Api
import com.dorronor.common.utils.JHRoute
import com.dorronor.common.utils.SaveBitmapTarget
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.getCallPhoneDialog
import com.dorronor.common.utils.moneyFormat
import com.dorronor.common.utils.parseResult
import com.dorronor.common.utils.selectPhoto
import com.dorronor.common.utils.toDoubleValue
import com.dorronor.common.utils.toIntValue
import com.dorronor.common.utils.toLongValue
import com.dorronor.mall.ToastUtil
import com.dorronor.mall.activity.BargainGoodsDetailsActivity
import com.dorronor.mall.activity.MallPayActivity
import com.dorronor.mall.activity.MallShopHomeActivity
import com.dorronor.mall.activity.OrderSubmitActivity
import com.dorronor.mall.activity.PintuanGoodsDetailsActivity
import com.dorronor.mall.activity.QiangGouGoodsDetailActivity
import com.dorronor.mall.activity.YellowPageActivity
import com.dorronor.mall.adapter.UniversalItemAdapter
import com.dorronor.mall.dialog.ActivityDetailDialog
import com.dorronor.mall.dialog.PickCodeDialog
import com.dorronor.mall.dialog.PickCodeInfo
import com.dorronor.mall.model.CutShareInfo
import com.dorronor.mall.model.HpCategoryBean
import com.dorronor.mall.model.PintuanDetailInfoBean
import com.dorronor.mall.model.WebMenuJsonBean
import com.dorronor.mall.viewmodel.OrderOperatorViewModel
import com.dorronor.mall.viewmodel.WebPayViewModel
import com.dorronor.mall.web.BasicJSInterface
import com.dorronor.mall.web.CookieUtils
import com.dorronor.mall.web.WebInterface
import com.dorronor.mall.web.pojo.GoodsInfoBean
import com.dorronor.mall.web.pojo.NativOrderMethodBean
import com.dorronor.mall.web.pojo.PaymentInfoBean
import com.dorronor.mall.web.pojo.RightButtonConfigBean
import com.dorronor.mall.web.pojo.ShopInfoBean
import com.dorronor.mall.web.pojo.WebShareInfoBean
import com.dorronor.mall.widget.CompatPopupWindow
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.ConfirmOrderActivity
import com.dorronor.waimai.activity.MainActivity
import com.dorronor.waimai.activity.BusinessListActivity
import com.dorronor.waimai.activity.ShopActivity
import com.dorronor.waimai.activity.ToPayNewActivity
import com.dorronor.waimai.adapter.WebViewMenuAdapter
import com.dorronor.waimai.dialog.ShareDialog
import com.dorronor.waimai.model.CreateOrderInfo
import com.dorronor.waimai.model.HuodongWebModel
import com.dorronor.waimai.model.OrderingPersonBean
import com.dorronor.waimai.model.ProductInfo
import com.dorronor.waimai.model.ShareItem
import com.dorronor.waimai.utils.ScreenUtils
import com.dorronor.waimai.widget.WebViewMenuTitle
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.uuzuche.lib_zxing.activity.CodeUtils
import kotlinx.android.synthetic.main.mall_goods_dtail_share_layout.view.*
import kotlinx.android.synthetic.main.new_web_view.*

import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * 新的 WebFragment
 * */
class NewWebFragment : Fragment(), WebInterface, AMapLocationListener {

    /**
     * Start url from the arguments, made absolute in initView. The login result reloads it, and
     * isShowBackIcon compares against its text form.
     */
    private var originUrl: String? = null
    /**
     * Created lazily by startLocation on the first location request and released in onDestroy.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Written by judgeOverrideUrlLoading each time it loads a link in this WebView.
     */
    private var currentUrl: String? = null
    private var mRvMenuAdapter: WebViewMenuAdapter? = null
    private lateinit var mInflater: LayoutInflater

    /**
     * Built by initPopupWindow when the page configures more than one right button. It stays null
     * until then, so showPopupWindow does nothing before that.
     */
    private var popupWindow: CompatPopupWindow? = null
    private lateinit var orderOperatorViewModel: OrderOperatorViewModel
    private var universalItemAdapter: UniversalItemAdapter<RightButtonConfigBean>? = null
    /**
     * Bridge object exposed to page script as JHAPP. It also runs page functions and native
     * methods by name for the menu, the right buttons and location replies.
     */
    private var basicJSInterface: BasicJSInterface? = null

    private lateinit var webPayViewModel: WebPayViewModel

    /**
     * Pending callback from the page's file chooser, held from onShowFileChooser until
     * onActivityResult answers it and clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val TAG=NewWebFragment::class.java.canonicalName

    private var mNeedShowMenu: Boolean = true //是否需要显示菜单

    /**
     * isShowBackIcon shows the back icon only while this value differs from the start url.
     */
    private var mCurrentPageUrl: String = "" // 当前页面的链接地址；

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the synthetic view references used later
        // resolve against this layout.
        return inflater.inflate(R.layout.new_web_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to this fragment. initObserver must run after these
        // assignments, because reading an unassigned lateinit property throws.
        orderOperatorViewModel = ViewModelProviders.of(this).get(OrderOperatorViewModel::class.java)
        webPayViewModel = ViewModelProviders.of(this).get(WebPayViewModel::class.java)

        mInflater = LayoutInflater.from(context)

        // By now the view is inflated, which initView needs; the page loads before the observers
        // are attached.
        initView()

        initObserver()
    }

    private fun initObserver() {
        // The observers use the view lifecycle, so they stop delivering once the view is
        // destroyed. cutShareInfo and pintuanInfo are filled after mallOrderOperation requests
        // share data.
        orderOperatorViewModel.tip.observe(viewLifecycleOwner, Observer { tip ->
            ToastUtil.show(tip)
        })
        orderOperatorViewModel.cutShareInfo.observe(viewLifecycleOwner, Observer {
            showCutInfoShareDialog(it!!)
        })

        orderOperatorViewModel.pintuanInfo.observe(viewLifecycleOwner, Observer {
            showPintuanInfoDialog(it!!)
        })

        webPayViewModel.tip.observe(viewLifecycleOwner, Observer { tip ->
            ToastUtil.show(tip)
        })

        // A payment started through appNativePayByCode reports the next page here; null values are
        // ignored.
        webPayViewModel.paymentResultUrl.observe(viewLifecycleOwner, Observer {
            it?.let{url->
                wvWeb.loadUrl(url)
            }
        })
    }

    /**
     * Opens the cut-price share card. The content is passed as a factory so ActivityDetailDialog
     * builds the view inside its own parent, and touches outside the dialog do not dismiss it.
     */
    private fun showCutInfoShareDialog(cutShareInfo: CutShareInfo) {
        // Assumes the host context is an Activity; the cast throws otherwise.
        val activity = context as Activity
        val cutInfoContentView: (ViewGroup) -> View = getCutInfoContentView(cutShareInfo)
        val dialog = ActivityDetailDialog(
            activity,
            cutInfoContentView,
            cutShareInfo.share_info,
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * Same dialog as the cut-price card, but the content and share info come from the group-buy
     * detail's items.
     */
    private fun showPintuanInfoDialog(pintuanDetailInfoBean: PintuanDetailInfoBean) {
        val activity = context as Activity
        val dialog = ActivityDetailDialog(
            activity,
            this.getPintuanInfoContentView(pintuanDetailInfoBean),
            pintuanDetailInfoBean.items.share_info
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Returns a builder lambda, not a view. Each run of the lambda inflates a fresh share card
     * from pintuanDetailInfoBean.items and adds a new tag view to it.
     */
    private fun getPintuanInfoContentView(pintuanDetailInfoBean: PintuanDetailInfoBean): (ViewGroup) -> View {
        return { parentView: ViewGroup ->
            val data = pintuanDetailInfoBean.items
            val rootView =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.mall_goods_dtail_share_layout,
                    parentView,
                    false
                )
            Utils.LoadStrPicture(requireContext(), data.photo, rootView.ivGoodsPic)
            rootView.findViewById<TextView>(R.id.tv_goods_name).text = data.title
            rootView.findViewById<TextView>(R.id.tv_shop_name).visibility = View.GONE
            // The group-buy price is the current price, and max_price appears below it with a
            // strikethrough.
            rootView.findViewById<TextView>(R.id.tv_goods_price).text =
                data.huodong_price.moneyFormat()
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append(
                data.max_price.moneyFormat(),
                StrikethroughSpan(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rootView.findViewById<TextView>(R.id.tv_original_price).text = spanBuilder

            // A relative share link is made absolute against Api.ROUTE_URL in the same way as
            // initView. For example, a ROUTE_URL ending in a slash plus the link "/p/1" drops one
            // slash. A null link draws no QR code.
            var routeLink = data.share_link
            if (routeLink != null) {
                if (!routeLink.startsWith("http")) {
                    if (Api.ROUTE_URL.endsWith("/") && routeLink.startsWith("/")) {
                        routeLink =
                            Api.ROUTE_URL.substring(0, Api.ROUTE_URL.length - 1) + routeLink
                    } else {
                        routeLink = Api.ROUTE_URL + routeLink
                    }
                }

                // The QR image encodes the absolute link at 400 by 400 pixels.
                val qrBitmap = CodeUtils.createImage(routeLink, 400, 400, null)
                rootView.ivQrCode.setImageBitmap(qrBitmap)
            }
            // A small white 8sp tag with this title is added to the title container.
            val title = this.getString(R.string.mall_拼团活动)
            rootView.fl_title.let {
                val tvTag = TextView(requireContext())
                tvTag.text = title
                tvTag.setTextColor(Color.WHITE)
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                tvTag.setBackgroundResource(R.drawable.mall_bg_activity_tag_shape)
                it.addView(tvTag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The avatar and nickname are filled only when the detail carries user info.
            data.userinfo?.let { user ->
                Utils.LoadCircslPicture(requireContext(),user.face,rootView.ivCustomerPic)
                rootView.tv_customer_name.text=user.nickname
            }
            rootView
        }
    }

    /**
     * Builds the cut-price share card. Unlike the group-buy card, the QR bitmap arrives ready-made
     * in cutShareInfo, and price is the value shown with a strikethrough.
     */
    private fun getCutInfoContentView(cutShareInfo: CutShareInfo): (ViewGroup) -> View {
        return { parentView: ViewGroup ->
            val rootView =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.mall_goods_dtail_share_layout,
                    parentView,
                    false
                )
            Utils.LoadStrPicture(requireContext(), cutShareInfo.photo, rootView.ivGoodsPic)
            rootView.ivQrCode.setImageBitmap(cutShareInfo.qrBitmap)
            rootView.findViewById<TextView>(R.id.tv_goods_name).text = cutShareInfo.title
            rootView.findViewById<TextView>(R.id.tv_shop_name).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_goods_price).text = "¥?"
            var spanBuilder = SpannableStringBuilder()
            spanBuilder.append(
                cutShareInfo.price.moneyFormat(),
                StrikethroughSpan(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rootView.findViewById<TextView>(R.id.tv_original_price).text = spanBuilder
            val title = this.getString(R.string.mall_砍价活动)

            rootView.fl_title.let {
                val tvTag = TextView(requireContext())
                tvTag.text = title
                tvTag.setTextColor(Color.WHITE)
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                tvTag.setBackgroundResource(R.drawable.mall_bg_activity_tag_shape)
                it.addView(
                    tvTag,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // When user info exists, the customer line shows the formatted text with the cut
            // amount colored by mall_color_F54343.
            cutShareInfo.userinfo?.let {
                Utils.LoadCircslPicture(requireContext(), it.face, rootView.ivCustomerPic)
                rootView.findViewById<TextView>(R.id.tv_customer_name).text =
                    SpannableStringBuilder().apply {
                        val formatText = getString(
                            R.string.mall_cut_info_foramt,
                            it.nickname,
                            it.cut_price
                        )
                        val foregroundColorSpan = ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.mall_color_F54343
                            )
                        )
                        // indexOf finds the first occurrence of cut_price in the formatted text.
                        // For example, if the text were "abc 5.00" and cut_price were "5.00", the
                        // index is 4 and the span covers 4 to 8. A null cut_price, or one that is
                        // not found, gives -1 and no color.
                        val cutPriceIndex = it.cut_price?.let { cutPrice ->
                            formatText.indexOf(cutPrice)
                        } ?: -1
                        append(formatText)
                        if (cutPriceIndex >= 0) {
                            setSpan(
                                foregroundColorSpan,
                                cutPriceIndex,
                                cutPriceIndex + it.cut_price.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
            }
            rootView
        }
    }

    /**
     * Order matters here: the url is made absolute and the WebView and bridge are configured
     * before the first load; click listeners are attached afterwards.
     */
    private fun initView() {
        ScreenUtils.setImmersive(context, cl_title)
        originUrl = arguments?.getString(PARAM_URL)
        // An empty or missing url skips normalization. A url that does not start with "http" is
        // treated as a path under Api.ROUTE_URL: a ROUTE_URL ending in "/" plus "/a" keeps one
        // slash, while "a" is appended directly.
        if (!TextUtils.isEmpty(originUrl)) {
            if (!originUrl!!.startsWith("http")) {
                if (Api.ROUTE_URL.endsWith("/") && originUrl!!.startsWith("/")) {
                    originUrl = Api.ROUTE_URL.substring(0, Api.ROUTE_URL.length - 1) + originUrl
                } else {
                    originUrl = Api.ROUTE_URL + originUrl
                }
            }
        }
        initWebView()

        // Called before the first loadUrl of the start url.
        CookieUtils.synchronizedCookie(originUrl, null)

        // With no url argument this becomes the text "null", which equals originUrl.toString(), so
        // the back icon starts hidden in either case.
        mCurrentPageUrl = this.originUrl.toString() //当前页面链接；

        // A null url loads the empty string.
        wvWeb.loadUrl(originUrl ?: "")

        ivJnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishActivity()
            }
        })
        // ivJnMore opens the page-defined menu panel; ivMore, set below, opens the right-button
        // popup.
        ivJnMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showMenu(cl_title)
            }
        })

        ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPopupWindow() // 显示弹框
            }
        })

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While the WebView has history, going back is handed to the bridge. With no
                // history, MainActivity switches to its home page and any other host activity
                // finishes.
                if (wvWeb.canGoBack()) {
                    basicJSInterface?.jsGobackBeforePage(wvWeb)
                } else {
                    if (context is MainActivity) {
                        (context as MainActivity).selectHomePage()
                    } else {
                        finishActivity()
                    }
                }
            }
        })

        isShowBackIcon(mCurrentPageUrl)
    }

    /** 控制 是否显示 返回按钮 **/
    private fun isShowBackIcon(curUrl: String) {
        if (this.originUrl.toString() != curUrl && curUrl != "") {
            ivBack.visibility = View.VISIBLE
        } else {
            ivBack.visibility = View.GONE
        }
    }

    /**
     * 获取到网页定制的头部菜单数据
     * */
    override fun appNativeGetWebTopMenuInfo(data: WebMenuJsonBean?) {
        // Any open menu is closed first so the panel never shows stale items; a null payload only
        // closes it.
        closeMenu()
        data?.let {
            v_menuview.setTitle(it.title)
            v_menuview.setIvIcon(it.icon)
            val menuList = it.items
            // The page reports its own url, which decides whether the back icon is visible.
            mCurrentPageUrl = it.page
            isShowBackIcon(mCurrentPageUrl)
            // Each web menu item is copied into a ContentBean: its icon becomes the banner, and
            // function_name and params are kept for the click handler set in showMenu.
            val list = ArrayList<HpCategoryBean.ContentBean>()
            for (item in menuList) {
                var bean = HpCategoryBean.ContentBean()
                bean.setBanner(item.icon)
                bean.setTitle(item.title)
                bean.setFunction_name(item.function_name)
                bean.setParams(item.params)
                list.add(bean)
            }
            v_menuview.setMenuData(list)
        }
    }

    /**
     * 判断其规格，有多规格则去选择，否则直接跳转到提交订单
     * */
    override fun appNativeGoToCreateOrder(data: ProductInfo?) {
        // Null data does nothing. An is_spec of "1" sends the user to pick a specification in
        // ShopActivity; any other value goes straight to order confirmation with fixed extra
        // arguments.
        data?.let {
            if ("1" == it.is_spec) {
                //多规格
                startActivity(
                    ShopActivity.buildSelectProductIntent(
                        requireContext(),
                        it.shop_id,
                        it.product_id,
                    )
                )
            } else {
                startActivity(
                    ConfirmOrderActivity.buildIntentForProduct(
                        requireContext(), it.shop_id,
                        it.product_id, "0", 1, ""
                    )
                )
            }
        }
    }

    /**
     * 无论单规格还是多规格，直接传入的拼接好的数据
     * */
    override fun appNativeCreateOrder(data: CreateOrderInfo?) {
        // The page supplies the complete product, activity and pickup data, so no specification
        // step comes first.
        data?.let {
            startActivity(
                ConfirmOrderActivity.buildIntentForProduct(
                    requireContext(), it.shop_id,
                    it.product_id, it.products, it.huodong_id, it.is_ziti.toInt()
                )
            )
        }
    }

    /**
     * 多人拼单
     * */
    override fun appNativePushToShopDetailHuoDon(webModel: HuodongWebModel?) {
        // A null model or a null shop id gives null, and TextUtils.isEmpty treats null as empty,
        // so nothing starts. Otherwise ShopActivity opens with a new, empty OrderingPersonBean.
        val shopId = webModel?.shop_id?.toString()
        if (!TextUtils.isEmpty(shopId)) {
            val orderingPersonBean = OrderingPersonBean()
            startActivity(
                ShopActivity.buildMultiPersonOrderingIntent(
                    context,
                    shopId, orderingPersonBean
                )
            )
        }
    }

    /**
     * 跳转到红包的商品列表
     * */
    override fun appNativePushToShopHongbaoList(webModel: HuodongWebModel?) {
        // Starts the shop list in every case, passing the id as text under cate_id together with
        // the IS_HONGBAO_SHOP_LIST flag.
        val intent = Intent()
        intent.setClass(requireContext(), BusinessListActivity::class.java)
        intent.putExtra("cate_id", webModel?.hongbao_id.toString())
        intent.putExtra("IS_HONGBAO_SHOP_LIST", true)
        requireContext().startActivity(intent)
    }

    /** 显示 定制的菜单 **/
    private fun showMenu(view: View?) {
        // The listeners are set again each time the menu opens, replacing the previous ones.
        if (mNeedShowMenu) {
            logd("展示网页定制菜单 == ")
            v_menuview.visibility = View.VISIBLE
            v_menuview.setOnCloseClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    v_menuview.visibility = View.GONE
                }
            })

            v_menuview.setOnItemClickListener(object : WebViewMenuTitle.OnItemClickListener {
                override fun onItemClicked(
                    position: Int,
                    contentBean: HpCategoryBean.ContentBean?,
                    action: String?
                ) {
                    // The "back" action only closes the panel. Any other action closes it and asks
                    // the bridge to run the item's function_name with its params.
                    if (action == "back") {
                        closeMenu()
                    } else {
                        closeMenu()
                        val functionName = contentBean!!.function_name
                        val params = contentBean.params
                        logd("掉了这个方法 == " + functionName)
                        basicJSInterface?.NativeInvokeMethod(functionName, params)
                    }
                }
            })
        }

    }

    private fun closeMenu() {
        v_menuview.visibility = View.GONE
    }

    //显示气泡
    private fun showPopupWindow() {
        // Copied to a local so the null check and the show call see the same instance; a popup
        // that is missing or already showing is left alone.
        val popupWindow = popupWindow
        if (popupWindow != null && !popupWindow.isShowing) {
            val offsetY = 0
            popupWindow.showAsDropDown(ivMore, 0, offsetY)
        }
    }

    /** 初始化 UI 会用到 **/
    private fun initWebView() {
        // Configures the WebView once: its settings, the JHAPP bridge, navigation, chrome and
        // long-press handling. initView calls it before loading any page.
        val webSettings = wvWeb.settings
        // Appends app tokens to the default user agent so served pages can tell they run inside
        // the app.
        webSettings.userAgentString =
            webSettings.userAgentString + "ijh.mall.android;com.dorronor.android;ijh.waimai.android"
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        val loc_database_dir =
            requireContext().applicationContext.getDir("database", Context.MODE_PRIVATE)
        // Gives the WebView a private app directory for geolocation data before geolocation is
        // enabled.
        webSettings.setGeolocationDatabasePath(loc_database_dir.path)
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.domStorageEnabled = true
        val appCachePath =
            requireContext().applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 解决http和https混用问题：图片可混用，脚本不可

        // Created before any page loads so the first page can already reach JHAPP; every page
        // loaded in this WebView sees the same object.
        basicJSInterface = BasicJSInterface(this)
        wvWeb.addJavascriptInterface(
            basicJSInterface!!,
            "JHAPP"
        ) // 添加JS交互接口
        // Only the WebResourceRequest overload is overridden, and it routes every link decision
        // through judgeOverrideUrlLoading.
        wvWeb.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url: String = request.getUrl().toString()
                logd("shouldOverrideUrlLoading $url")
                return judgeOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Network images are held back from page start until page finish, so text and
                // layout come first.
                webSettings.blockNetworkImage = true // 设置加载图片前阻塞
                logd("onPageStarted $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webSettings.blockNetworkImage = false // 加载图片后停止阻塞

                logd("onPageFinished $url")
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)

            }
        })
        wvWeb.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)

                // Looked up by id for each title; requireView throws if the view is gone when a
                // title arrives.
                val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
                tvTitle?.let {
                    tvTitle.text = title
                }
                logd("获取到的网页标题 == " + title)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Only the app's own pages get the location.
                callback.invoke(origin, isOwnHost(origin), false)
                // retain is false, so the WebView asks again on later requests instead of
                // remembering the answer.
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored for onActivityResult. Returning true tells the WebView
                // that the fragment will answer it.
                this@NewWebFragment.filePathCallback = filePathCallback
                selectPhoto(
                    this@NewWebFragment,
                    REQUEST_CODE_FILECHOOSER_FOR_ANDROID_5,
                    9,
                    60
                )
                return true
            }
        })
        wvWeb.setOnLongClickListener(object:View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                // A long press on an image with an http or https url saves it. Any image hit
                // returns true and consumes the press even when nothing is saved; other hits
                // return false so default handling runs.
                val result: WebView.HitTestResult = wvWeb.getHitTestResult() ?: return false
                val type: Int = result.getType()
                val imgUrl: String? = result.getExtra()
                when (type) {
                    WebView.HitTestResult.IMAGE_TYPE,
                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE-> {
                        if (imgUrl?.startsWith("http") == true){
                            saveImage(imgUrl)
                        }
                        Log.e(TAG,"result:"+result)
                        return true
                    }
                    else -> {
                        return false }
                }
            }
        })
    }

    /**
     * Glide downloads the image as a bitmap off the main thread and hands it to SaveBitmapTarget.
     */
    private fun saveImage(imgUrl:String){
        Glide.with(requireContext())
            .asBitmap()
            .load(imgUrl)
            .into(SaveBitmapTarget(requireContext()))
    }
    /**
     * 根据需要，判断
     * 是否需要重载页面，
     * 或者直接跳转页面
     * @param url
     */
    private fun judgeOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // Always returns true, so the WebView never navigates by itself, and allowed links are
        // loaded explicitly at the end. Checks run in order: phone link, listed app schemes,
        // native route, off-host web link, then in-place load.
        if (checkCallPhoneUrl(url)) {
            return true
        }
        // Besides missing scheme handlers, the catch also covers JHRoute and the browser intent;
        // any exception ends the decision without loading the link.
        try {
            if (url.startsWith("weixin://") //微信
                || url.startsWith("alipays://") //支付宝
                || url.startsWith("mailto://") //邮件
                || url.startsWith("tel://") //电话
                || url.startsWith("baiduboxapp://") //百度
                || url.startsWith("baiduboxlite://") //百度
                || url.startsWith("dianping://")
            ) {
                //dianping点评
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                return true
            } else if (JHRoute.isNativeLink(url)) {
                JHRoute.route(url)
                return true
            } else if (url.startsWith("http") && !isOwnHost(url)) {
                // An outside site opens in the browser, away from this view's JHAPP bridge.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                // The "http" prefix also matches https, so both open externally when the host
                // differs.
                return true
            }
        } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP,  会导致crash)
            return true
        }
        // Only own-host web links and other links not matched above reach this point. They load in
        // this WebView and are recorded in currentUrl.
        webView.loadUrl(url)
        currentUrl = url
        return true
    }

    /** Whether the url is on the host of the app's own pages (Api.ROUTE_URL). */
    private fun isOwnHost(url: String) = Uri.parse(url).host == Uri.parse(Api.ROUTE_URL).host

    private fun checkCallPhoneUrl(url: String): Boolean {
        // Catches any url starting with "tel:" that has at least one character after the prefix.
        // The number is everything after the first four characters, so "tel:12345" shows a call
        // dialog for "12345". A bare "tel:" is not caught.
        val isCallPhoneUrl = !TextUtils.isEmpty(url) && url.startsWith("tel:") && url.length > 4
        if (isCallPhoneUrl) {
            val tel = url.substring(4)
            getCallPhoneDialog(requireContext(), tel).show()
        }
        return isCallPhoneUrl
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PAY_FOR_MALL -> {//商城支付结果
                    //重新加载跳转前的页面
                    wvWeb.reload()
                }
                REQUEST_CODE_LOGIN -> {//商城登录结果
                    CookieUtils.synchronizedCookie(originUrl, "")
                    wvWeb.loadUrl(originUrl ?: "")
                }
            }
        } else {
            if (requestCode == REQUEST_CODE_LOGIN) {
                finishActivity()
            }
        }
        // ToPayNewActivity may return the next page under BACK_URL; with no data or no url the
        // page stays as it is.
        if (requestCode == REQUEST_CODE_PAY) {
            if (data != null) {
                val url = data.getStringExtra(ToPayNewActivity.BACK_URL)
                if (url != null) {
                    wvWeb.loadUrl(url)
                }
            }
        } else if (requestCode == REQUEST_CODE_FILECHOOSER_FOR_ANDROID_5) {
            // With no pending callback there is nothing to answer.
            if (filePathCallback == null) return
            val pathList = parseResult(data, resultCode)
            if (pathList.isNullOrEmpty()) {
                // Null tells the WebView the choice was cancelled, which ends the page's request.
                filePathCallback?.onReceiveValue(null)
            } else {
                // Each picked file path becomes a content uri through FileProvider. getUriForFile
                // throws IllegalArgumentException if the authority or path is not set up in the
                // app's provider configuration.
                filePathCallback?.also { callback ->
                    callback.onReceiveValue(
                        pathList.map { path ->
                            FileProvider.getUriForFile(
                                requireContext(),
                                "com.yida.waimai.fileprovider",
                                File(path)
                            )
                        }
                            .toTypedArray()
                    )
                }
            }
            // Cleared so a later result cannot answer a request that is already finished; the next
            // onShowFileChooser stores a fresh callback.
            filePathCallback = null
        }
    }

    /**
     * An empty list hides both controls. One button shows as text that calls its function
     * directly. Two or more show the more icon, whose popup lists them all.
     */
    override fun configRightButton(rightButtonConfigBeans: List<RightButtonConfigBean>) {
        if (rightButtonConfigBeans.isEmpty()) {
            tvRightText.visibility = View.GONE
            ivMore.visibility = View.GONE
            return
        }
        val showPopup = rightButtonConfigBeans.size > 1
        tvRightText.visibility = if (showPopup) View.GONE else View.VISIBLE
        ivMore.visibility = if (showPopup) View.VISIBLE else View.GONE
        if (showPopup) {//显示 popup
            initPopupWindow(rightButtonConfigBeans)
        } else {//显示 text
            val item = rightButtonConfigBeans[0]
            tvRightText.text = item.title
            tvRightText.setOnClickListener {
                // The bridge reports the parameter type for the function, and the params JSON is
                // parsed into that type with Gson. An unknown function gives a null type and
                // therefore a null argument.
                val methodParamType = basicJSInterface?.getMethodParamType(item.function_name)
                val methodParam = methodParamType?.let {
                    Gson().fromJson<Any>(item.params, it)
                }
                // Reflection errors from the call are logged and reported with a debug toast
                // instead of ending the app.
                try {
                    basicJSInterface?.invokeMethod(item.function_name, methodParam)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    ToastUtil.debugShow(R.string.调用本地方法出错)
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    ToastUtil.debugShow(R.string.调用本地方法出错)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    ToastUtil.debugShow(R.string.调用本地方法出错)
                }
            }
        }
    }

    /**
     * Rebuilt on every configuration, replacing the adapter and popup held before.
     */
    private fun initPopupWindow(rightButtonConfigBeans: List<RightButtonConfigBean>) {
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.mall_popup_item_layout, null)
        val rvList = popupView.findViewById<RecyclerView>(R.id.rv_list)
        universalItemAdapter =
            UniversalItemAdapter<RightButtonConfigBean>(requireContext())
        universalItemAdapter?.let {
            it.setOnItemClickListener(object : BaseListener<RightButtonConfigBean> {
                override fun onItemClick(
                    position: Int,
                    itemData: RightButtonConfigBean
                ) {
                    // Same lookup, parse and call as the single text button; afterwards the popup
                    // is dismissed.
                    val methodParamType =
                        basicJSInterface?.getMethodParamType(itemData.function_name)
                    val methodParam: Any? = methodParamType?.let {
                        Gson().fromJson(itemData.params, it)
                    }
                    try {
                        basicJSInterface?.invokeMethod(
                            itemData.function_name,
                            methodParam
                        )
                    } catch (e: NoSuchMethodException) {
                        e.printStackTrace()
                        ToastUtil.debugShow(R.string.调用本地方法出错)
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                        ToastUtil.debugShow(R.string.调用本地方法出错)
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        ToastUtil.debugShow(R.string.调用本地方法出错)
                    }
                    popupWindow?.dismiss()
                }
            })
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.adapter = it
            it.addData(rightButtonConfigBeans)
        }
        // Width and height wrap the list content.
        popupWindow = CompatPopupWindow(
            popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        )

        // Not focusable, so the page keeps input while the popup shows; the empty background
        // drawable lets outside touches dismiss it.
        popupWindow?.also {
            it.isTouchable = true
            it.isOutsideTouchable = true
            it.isFocusable = false
            it.setBackgroundDrawable(ColorDrawable())
        }
    }

    /**
     * Shares directly to one platform without a chooser, and the outcome goes to shareListener.
     */
    override fun appNativeShareWithType(shareTypeBean: ShareTypeBean) {
        val link = shareTypeBean.link
        val web = UMWeb(link)
        web.title = shareTypeBean.title

        //缩略图
        val image = if (!TextUtils.isEmpty(shareTypeBean.imgUrl)) UMImage(
            context,
            shareTypeBean.imgUrl
        ) else UMImage(context, R.mipmap.ic_launcher)

        // "pyq" maps to WEIXIN_CIRCLE and "qq" to QQ; "weixin" and any other or null type map to
        // WEIXIN.
        val platformType = shareTypeBean.type
        var platform: SHARE_MEDIA? = null
        when (platformType) {
            "pyq" -> platform =
                SHARE_MEDIA.WEIXIN_CIRCLE
            "qq" -> platform =
                SHARE_MEDIA.QQ
            "weixin" -> platform =
                SHARE_MEDIA.WEIXIN
            else -> platform =
                SHARE_MEDIA.WEIXIN
        }
        web.setThumb(image) //缩略图
        web.description = shareTypeBean.desc //描述文字
        // Requires an Activity host; the cast throws otherwise.
        val activity = context as Activity
        ShareAction(activity).withMedia(web)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**携带分享数据的分享**/
    override fun appNativeShareInfo(webShareInfoBean: WebShareInfoBean) {
        // Unlike appNativeShareWithType, this opens ShareDialog so the user picks the target. A
        // null image falls back to the launcher icon and a null title to the app name, while desc
        // and link pass through as given.
        val shareItem = ShareItem()
        if (webShareInfoBean.imgUrl != null) {
            shareItem.setLogo(webShareInfoBean.imgUrl)
        } else {
            shareItem.setREImageRocs(R.mipmap.ic_launcher)
        }

        if (webShareInfoBean.title != null) {
            shareItem.title = webShareInfoBean.title
        } else {
            shareItem.title = getString(R.string.app_name)
        }
        shareItem.setDescription(webShareInfoBean.desc)
        shareItem.setUrl(webShareInfoBean.link)
        val activity = context as Activity
        val shareDialog = ShareDialog(activity)
        shareDialog.setItem(shareItem)
        shareDialog.show()
    }

    /**统一支付**/
    override fun appNativePayOrderWithInfo(paymentInfoBean: PaymentInfoBean) {
        // The amount is converted to a double, and FROM marks a web origin. The result, including
        // any BACK_URL, comes back under REQUEST_CODE_PAY.
        val intent = Intent(context, ToPayNewActivity::class.java)
        intent.putExtra(ToPayNewActivity.MONEY, paymentInfoBean.amount.toDoubleValue())
        intent.putExtra(ToPayNewActivity.ORDER_ID, paymentInfoBean.order_id)
        intent.putExtra(ToPayNewActivity.BACK_URL, paymentInfoBean.rebackurl)
        intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WEBVIEW)
        intent.putExtra(ToPayNewActivity.CHANGE_ADDRESS_ID, paymentInfoBean.change_id)
        startActivityForResult(intent, REQUEST_CODE_PAY)
    }

    override fun appNativeGoBackToNativePage() {
        // Inside MainActivity finishActivity does nothing, so this only closes other host
        // activities.
        finishActivity()
    }

    override fun appNativeGoBackToHomePage() {
        // CLEAR_TOP removes activities above an existing MainActivity, and the custom action
        // travels with the intent. The host then finishes unless it is MainActivity.
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.action = "com.android.app.home"
        startActivity(intent)
        finishActivity()
    }

    override fun appNativeReloadWebViewCurrentPage() {
        wvWeb.reload()
    }

    /**app 登陆**/
    override fun appNativeLoginApp() {
        // The result arrives as REQUEST_CODE_LOGIN. Success reloads the start url with synced
        // cookies; anything else closes the host.
        startActivityForResult(Utils.getLoginIntent(context), REQUEST_CODE_LOGIN)
    }

    override fun appNativeSetTitle(title: String?) {
        (requireView().findViewById<TextView>(R.id.tvTitle)).run {
            text = title
        }
    }

    override fun appNativePreviewImages(images: List<String>) {
    }

    /**页面跳转**/
    override fun appNativePushToShopDetail(shopInfoBean: ShopInfoBean?) {
        // Null info does nothing. CLEAR_TOP clears any activities sitting above an existing
        // ShopActivity in the task.
        shopInfoBean?.also {
            val intent =
                ShopActivity.buildSelectProductIntent(context, it.shop_id, it.product_id)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**内嵌地址**/
    override fun appNativeLoadLinkUrl(url: String) {
        // An app-initiated loadUrl does not pass through shouldOverrideUrlLoading, so this url
        // skips judgeOverrideUrlLoading.
        wvWeb.loadUrl(url)
    }

    override fun appNativeGetLocation() {
        // The fix reaches the page asynchronously, through onLocationChanged.
        startLocation()
    }

    override fun appNativePayByCode(webPaymentJson: WebPaymentJson) {
        // The view model performs the payment; its tip and paymentResultUrl come back through the
        // observers in initObserver.
        webPayViewModel.requestPay(webPaymentJson, requireContext())
    }

    override fun appNativePushToShopYellowPage(shopInfoBean: ShopInfoBean?) {
        val intent = Intent(context, YellowPageActivity::class.java)
        // Requires non-null info; a null value throws at the !! operator.
        intent.putExtra("shopId", shopInfoBean!!.shop_id)
        startActivity(intent)
    }

    override fun appNativePushToShopHomePage(shopInfoBean: ShopInfoBean?) {
        val intent = Intent(context, MallShopHomeActivity::class.java)
        intent.putExtra("shopId", shopInfoBean!!.shop_id)
        startActivity(intent)
    }

    override fun appNativePushToProductDetail(goodsInfoBean: GoodsInfoBean?) {
        if (goodsInfoBean == null) return
        val context = context ?: return
        val productId = goodsInfoBean.product_id

        // "0" or "1" opens QiangGouGoodsDetailActivity, "2" opens BargainGoodsDetailsActivity and
        // "3" opens PintuanGoodsDetailsActivity. Other values, or a detached fragment, do nothing.
        when (goodsInfoBean.true_type) {
            "0", "1" -> context.startActivity(
               QiangGouGoodsDetailActivity.buildIntent(context, productId)
            )
            "2" ->  context.startActivity(
                BargainGoodsDetailsActivity.buildIntent(context, productId)
            )
            "3" ->  context.startActivity(
                PintuanGoodsDetailsActivity.buildIntent(context, productId)
            )
        }
    }

    /** 开始定位 **/
    private fun startLocation() {
        // The client is built once and reused. Each request starts it again, and onLocationChanged
        // stops it after the first callback.
        if (mLocationClient == null) {
            initLocation()
        }
        mLocationClient?.startLocation()
    }

    private fun initLocation() {
        mLocationClient = AMapLocationClient(context)
        val option = AMapLocationClientOption()
        mLocationClient?.setLocationListener(this)
        // High-accuracy mode without address lookup; isOnceLocationLatest asks for the latest fix
        // in a single-shot request.
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocationLatest = true
        option.isNeedAddress = false // 不需要返回地址信息
        mLocationClient?.setLocationOption(option)
    }

    /** 定位回调 **/
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Stopped on the first callback, so each appNativeGetLocation gets one answer. A
        // successful fix goes to the page as longitude then latitude strings. A failure with a
        // non-null location is silent; only a null location shows the failure toast.
        mLocationClient?.stopLocation()
        if (amapLocation != null) {
            if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                basicJSInterface?.appSetJSLocation(
                    wvWeb, amapLocation.longitude.toString(),
                    amapLocation.latitude.toString()
                )
            }
        } else {
            ToastUtil.show(R.string.mall_定位失败)
        }
    }

    /**主订单的状态管理
     * */
    override fun mallOrderOperation(nativOrderMethodBean: NativOrderMethodBean) {
        // Dispatches on order_function; an empty or null name, and any name not listed, does
        // nothing.
        if (TextUtils.isEmpty(nativOrderMethodBean.order_function)) return
        val orderParams = nativOrderMethodBean.params
        when (nativOrderMethodBean.order_function) {
            "show_code" -> {
                // pick_end_time is in seconds and becomes milliseconds, so 60 gives 60000. An
                // order_status of "8" sets the last flag of PickCodeInfo.
                orderParams?.also {
                    showPickCodeDialog(
                        PickCodeInfo(
                            it.shop_title,
                            it.number.toIntValue(),
                            it.stock_name,
                            it.pick_end_time.toLongValue() * 1000,
                            it.pick_code,
                            it.order_status == "8"
                        )
                    )
                }
            }
            "pay" -> {
                //付款截止时间戳，秒转毫秒
                val deadTimeStamp =
                    (Utils.parseLong(orderParams.order_end_time) + Utils.parseLong(orderParams.order_create_time)) * 1000
                // The deadline adds order_end_time to order_create_time and converts seconds to
                // milliseconds, so a creation time of 1000 and an end of 900 give 1900000. The
                // result comes back as REQUEST_CODE_PAY_FOR_MALL and reloads the page.
                startActivityForResult(
                    MallPayActivity.buildIntent(
                        requireContext(),
                        orderParams.order_id,
                        Utils.parseDouble(orderParams.order_amount),
                        deadTimeStamp
                    ), REQUEST_CODE_PAY_FOR_MALL
                )
            }
            "share" -> {
                // Only the request is made here. The share dialog opens when the view model
                // publishes cutShareInfo or pintuanInfo to the observers from initObserver. "cut"
                // uses log_id; any other source uses order_id.
                if ("cut" == orderParams.from) {
                    orderOperatorViewModel.getCutShareInfo(requireContext(), orderParams.log_id)
                } else {
                    orderOperatorViewModel.getPintuanInfo(requireContext(), orderParams.order_id)
                }
            }
            "confirm" -> {
                if (orderParams != null) {
                    // Without a token the login screen opens and the page stays. With a token the
                    // order submit screen opens, and the host closes unless it is MainActivity.
                    if (TextUtils.isEmpty(Api.TOKEN)) {
                        //未登录
                        startActivity(Utils.getLoginIntent(context))
                    } else {
                        startActivity(
                            OrderSubmitActivity.buildIntent(
                                requireContext(),
                                orderParams.product_id,
                                orderParams.stock_id,
                                orderParams.number.toIntValue(),
                                orderParams.solebuy,
                                null,
                                null,
                                Int.MAX_VALUE
                            )
                        )
                        finishActivity()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client if one was created.
        mLocationClient?.onDestroy()
    }

    private fun finishActivity() {
        // Closes only a host Activity that is not MainActivity, so every action that finishes is a
        // no-op when this fragment lives in MainActivity.
        if (context is Activity && context !is MainActivity)
            (context as Activity).finish()
    }

    private fun showPickCodeDialog(data: PickCodeInfo) {
        PickCodeDialog(requireContext(), data).show()
    }

    companion object {

        /**
         * Request codes must stay distinct, because onActivityResult dispatches on them alone.
         */
        private const val REQUEST_CODE_FILECHOOSER_FOR_ANDROID_5 = 21
        private const val REQUEST_CODE_LOGIN = 0x13
        private const val REQUEST_CODE_PAY = 0x14
        private const val REQUEST_CODE_PAY_FOR_MALL = 0x12
        private const val PARAM_URL = "url"

        /**
         * Debug logging used across this class.
         */
        fun logd(msg: String) {
            Log.d("jyw", msg)
        }

        @JvmStatic
        fun newInstance(url: String): Fragment {
            val args = Bundle()
            args.putString(PARAM_URL, url)
            val fragment = NewWebFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * 分享结果回调
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {}
        // A toast shows for every platform except WEIXIN. The host then finishes in every case
        // unless it is MainActivity.
        override fun onResult(share_media: SHARE_MEDIA?) {
            if (context != null) {
                if (share_media != SHARE_MEDIA.WEIXIN) {
                    Toast.makeText(
                        context,
                        R.string.share_success,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            finishActivity()
        }

        // Prints any error and shows the failure toast while attached; the host stays open.
        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            if (throwable != null) {
                throwable.printStackTrace()
            }
            if (context != null) {
                Toast.makeText(
                    context,
                    R.string.share_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Cancelling only shows a toast while the fragment is attached.
        override fun onCancel(share_media: SHARE_MEDIA?) {
            if (context != null) {
                Toast.makeText(
                    context,
                    R.string.取消,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}

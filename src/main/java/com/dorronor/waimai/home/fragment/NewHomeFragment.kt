/*
 * Builds the home screen from a server-described list of modules: once the privacy protocol has
 * been accepted, requestModule fetches the page JSON and initModule turns each named module into a
 * view in llModule or into settings for the header, background and floating buttons. Location
 * comes from the Tencent helpers, from an AMap callback or from the address picker, and each
 * source writes coordinates into both the fragment fields and the Api globals before calling
 * requestModule again. Barrage items from the page JSON and from a repeating 60-second timer are
 * queued into an unlimited coroutine channel, and a single main-thread loop shows one item every
 * 10 seconds. EventBus messages and the fragment's resume and unhide callbacks refresh the cart
 * badge, the shop list adapters and the red-packet dialog. initData is the entry point for loading
 * data, and it runs either directly or only after the privacy dialog is accepted.
 */
package com.dorronor.waimai.home.fragment

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorronor.common.dialog.PrivacyProtocolDialog
import com.dorronor.common.listener.PermissionListener2
import com.dorronor.common.model.BaseItems
import com.dorronor.common.model.HongbaoData
import com.dorronor.common.model.HpLifeRecommendBean
import com.dorronor.common.model.HpNewsRecommend
import com.dorronor.common.model.LifeComponent
import com.dorronor.common.model.NewsComponent
import com.dorronor.common.model.PrivacyProtocolInfoBean
import com.dorronor.common.utils.Api
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.DownUtils
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.common.utils.ToastUtil
import com.dorronor.common.utils.Utils
import com.dorronor.common.utils.getStatusBarHeight
import com.dorronor.common.utils.initThirdLibrary
import com.dorronor.mall.activity.MallSearchActivity
import com.dorronor.mall.model.GoodsBean
import com.dorronor.mall.model.HpActivityBean
import com.dorronor.mall.model.HpBackgroundBean
import com.dorronor.mall.model.HpBannerBean
import com.dorronor.mall.model.HpBargainBean
import com.dorronor.mall.model.HpBarrageBean
import com.dorronor.mall.model.HpBarrageItemBean
import com.dorronor.mall.model.HpCategoryBean
import com.dorronor.mall.model.HpGoodsBean
import com.dorronor.mall.model.HpGroupBuyBean
import com.dorronor.mall.model.HpHeaderBean
import com.dorronor.mall.model.HpKeywordBean
import com.dorronor.mall.model.HpRecommendBean
import com.dorronor.mall.model.HpRecommendProduct
import com.dorronor.mall.model.HpRecommendShop
import com.dorronor.mall.model.HpRushBuyBean
import com.dorronor.mall.model.HpShopBean
import com.dorronor.mall.model.ShopListBean
import com.dorronor.mall.utils.HpJsonParser
import com.dorronor.mall.utils.HpModuleParser
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.MainActivity
import com.dorronor.waimai.activity.NewSearchActivity
import com.dorronor.waimai.activity.ShopCartActivity
import com.dorronor.waimai.dialog.RedPacketDialog
import com.dorronor.waimai.fragment.WaiMai_HomeFragment
import com.dorronor.waimai.home.activity.ReceivingAddressActivity
import com.dorronor.waimai.listener.AppBarStateChangeListener
import com.dorronor.waimai.litepal.ShopCarOperator
import com.dorronor.waimai.model.HomeGonggaoBean
import com.dorronor.waimai.model.HomeHongbaoBean
import com.dorronor.waimai.model.HomeShopItems
import com.dorronor.waimai.model.MessageEvent
import com.dorronor.waimai.model.MyDisCountGoodsBean
import com.dorronor.waimai.utils.PermissionUtil
import com.dorronor.waimai.utils.ScreenUtils
import com.dorronor.waimai.utils.TencentAddressSearchHelper
import com.dorronor.waimai.utils.TencentLocationHelper
import com.dorronor.waimai.widget.PermissionNotifyDialog
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import kotlin.math.max
import kotlin.math.min

import kotlinx.android.synthetic.main.fragment_new_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own AMap location listener, POI listener and scroll listener, and delegates
 * CoroutineScope to MainScope, so every launch in this class runs on the main thread and is
 * cancelled together in onDestroy.
 */
class NewHomeFragment : Fragment(), AMapLocationListener, PoiSearch.OnPoiSearchListener, NestedScrollView.OnScrollChangeListener, CoroutineScope by MainScope() {
    private val TAG = NewHomeFragment::class.java.canonicalName

    /**
     * Set to 44dp in pixels only by configSearchBar and passed to the shop, goods and news module
     * builders, so a module that comes before the header module in the JSON list receives 0 on the
     * first load.
     */
    private var mToolbarHeight: Int = 0
    /**
     * Assigned only by the short_so and default header layouts; while non-null, onScrollChange
     * resizes it on every scroll.
     */
    private var rlSearchBar: RelativeLayout? = null
    /**
     * Kept so that the next configSearchBar call can remove the listener it added before attaching
     * a new one.
     */
    private var mOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var rlSearchBox: RelativeLayout? = null
    /**
     * Holds the city id of the last successful module load that requested a red packet;
     * requestModule compares it with Api.CITY_ID, so the red-packet request runs once per change
     * of city rather than on every pull-to-refresh.
     */
    private var preCityId: String? = null
    private var rlAddress: RelativeLayout? = null

    /**
     * Bound by every branch of configSearchBar, including the default view, so it exists only
     * after a header module has been parsed; onResume checks isInitialized, and onActivityResult
     * wraps its write in a try, because reading an unbound lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvAddress: TextView
    /**
     * Set by the loginSuccess event and consumed in onHiddenChanged, so a login that happens while
     * this fragment is hidden triggers the red-packet request when the fragment is shown again.
     */
    private var loginFlag = false

    /**
     * Request code for the unknown-sources settings page; onActivityResult matches it to retry the
     * pending APK install.
     */
    private val REQUEST_UNKNOWN_SOURCE_CODE = 0x12

    /**
     * Started by configBarrage; after that it restarts itself from onFinish until onDestroy
     * cancels it.
     */
    private val mBarrageTimer = RequestBarrageTimer()

    /**
     * Longitude and latitude start at 0.0 and are overwritten by whichever location source answers
     * last, whether AMap, Tencent or the address picker.
     */
    private var mLng: Double = 0.0
    private var mLat: Double = 0.0
    /**
     * Fallback text that tencentSearchAddress shows when reverse geocoding fails; it stays "--"
     * unless a Tencent fix supplied a name.
     */
    private var mAddressName: String = "--"

    private lateinit var mGpsLocation: AMapLocationClient
    private lateinit var mGpsLocationOps: AMapLocationClientOption

    /**
     * Rebuilt from scratch on every initModule, holding one callback for each shop list adapter,
     * so onResume and onHiddenChanged can redraw those lists without reloading the page.
     */
    private var updateListListeners = ArrayList<UpdateListListener>()

    // -------------- tencentLocation --------------------------

    private var mTencentLocationHelper: TencentLocationHelper? = null
    /**
     * Both helpers are created again by initTencentMap on every goLocation and
     * tencentSearchAddress call.
     */
    private var mTencentAddressSearchHelper: TencentAddressSearchHelper? = null

    /**
     * Registers with EventBus for the whole fragment lifetime rather than the view lifetime; the
     * matching unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Undoes the three long-lived registrations made by this fragment: the EventBus subscription,
     * the coroutine scope and the barrage timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels MainScope, which stops both the barrage consumer loop and any pending channel
        // sends. The CountDownTimer is not a coroutine, so it is cancelled on its own.
        cancel()
        mBarrageTimer.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.fragment_new_home, container, false)
    }

    /**
     * EventBus calls this on the posting thread, since no thread mode is given; the cart badge is
     * refreshed only while the cart button is visible, that is, after a shop module that is not of
     * type "all" has been shown.
     */
    @SuppressLint("CheckResult")
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.message == WaiMai_HomeFragment.REFRESH_SHOPITEM) {
            if (fb_shop_car.visibility == View.VISIBLE) {
                updateCommodityCount()
            }
        } else if ("loginSuccess" == event.message) {
            //登录成功
            loginFlag = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the app bar down by the status bar height so the header content starts below the
        // status bar.
        appBarLayout.setPadding(lyRoot.left, ScreenUtils.getStatusBarSize(requireActivity()), lyRoot.right, lyRoot.bottom)

        // The minimum width, in pixels, of the short search bar; onScrollChange never lets the bar
        // become narrower than this.
        mSearchBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112f, resources.displayMetrics)

        // Pull-to-refresh only reloads the page modules with the current city and coordinates;
        // load-more is turned off because every module arrives in a single response.
        srlMain.setEnableLoadMore(false)
        nsvMain.addOnScrollChangeListener(this)
        srlMain.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestModule()
            }
        })

        tv_locate.setOnClickListener {
            goReceivingAddress()
        }

        // Retrying from the location-failed banner always allows the permission guide dialog,
        // unlike initData, which may suppress it.
        tv_reload.setOnClickListener { startLocation(true) }

        // Starts the barrage consumer before any items exist; it suspends on the empty channel
        // until configBarrage or getBarrage sends items.
        startShowBarrage()
        checkUpdate()

        // The stored flag defaults to true, so until it is stored as false, location and module
        // loading wait for the privacy dialog's accept callback.
        val notAgree = Hawk.get("showPrivacyProtocol", true)
        if (notAgree) {
            // request privacy protocol information
            requestPrivacyProtocol()
        } else {
            initData()
        }
    }

    /**
     * Runs the update check; once DownUtils hands back a downloaded APK, Android 8.0 and later
     * need the install-unknown-apps permission, so without it the settings page is opened and the
     * file is kept in apkFile for onActivityResult to install when that page returns, whatever its
     * result code.
     */
    private fun checkUpdate() {
        context?.let { ctx ->
            DownUtils.getAppver(ctx, false, object : DownUtils.onUpdateListener {
                override fun onUpdate(file: File) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val canInstall = ctx.packageManager.canRequestPackageInstalls()
                        if (canInstall) {
                            DownUtils.installApk(ctx, file)
                        } else {
                            Toast.makeText(ctx, "请设置允许安装未知来源软件！", Toast.LENGTH_SHORT).show()
                            //设置请求权限页面
                            val intentPermission = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            startActivityForResult(intentPermission, REQUEST_UNKNOWN_SOURCE_CODE)
                            apkFile = file
                        }
                    } else {
                        DownUtils.installApk(ctx, file)
                    }
                }

            })
        }
    }

    private var apkFile: File? = null

    private fun onLocationPermissionDenied() {
        val appName = getString(R.string.app_name)
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.定位权限)
                .setMessage(getString(R.string.permission_tip, appName))
                .setPositiveButton(R.string.手动定位) { di, _ ->
                    goReceivingAddress()
                    di.dismiss()
                }
                .setCancelable(false)
                .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
        dialog.show()
    }

    /**
     * Opens the address picker; the result returns to onActivityResult under REQUEST_ADDRESS with
     * address, cityCode, lng and lat extras.
     */
    private fun goReceivingAddress() {
        val intent = Intent(this@NewHomeFragment.context, ReceivingAddressActivity::class.java)
        intent.putExtra("location_by_self", true)
        startActivityForResult(intent, REQUEST_ADDRESS)
    }

    /**
     * AMap delivers a single fix here, because the client option is set to once-only location.
     */
    override fun onLocationChanged(location: AMapLocation) {
        // On failure MainActivity is still told initialisation finished, so it does not wait
        // forever.
        if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
            location_failed.visibility = View.GONE
            // The AMap city code becomes the city id that requestModule puts into Api.CITY_ID; the
            // coordinates are copied into the Api globals so that other requests can read them.
            mCityCode = location.cityCode
            mLng = location.longitude
            Api.LON = mLng
            mLat = location.latitude
            Api.LAT = mLat

            requestModule()
        } else {
            location_failed.visibility = View.VISIBLE
            if (activity is MainActivity) {
                (activity as MainActivity).initialSuccessful()
            }
        }
    }

    /**
     * Fetches the protocol text for the privacy dialog; every outcome ends in
     * showPrivacyProtocolDialog, so the dialog appears even when the request fails.
     */
    private fun requestPrivacyProtocol() {
        HttpUtils.postUrlWithBaseResponse(context, "magic/privacy_policy", "", false, object : OnRequestSuccess<BaseResponse<PrivacyProtocolInfoBean>>() {
            override fun onSuccess(url: String?, data: BaseResponse<PrivacyProtocolInfoBean>?) {
                super.onSuccess(url, data)
                // A null body or null data falls back to the default protocol text, as a thrown
                // failure does.
                if (data != null && data.data != null) {
                    val info = data.data
                    showPrivacyProtocolDialog(info.intro, info.link, info.privacy_policy)
                } else {
                    showPrivacyProtocolDialog()
                }
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                e?.printStackTrace()
                showPrivacyProtocolDialog()
            }
        })
    }

    /**
     * The defaults give a local protocol text with no links; the accept callback initialises the
     * third-party libraries first and then starts initData, so nothing that depends on them runs
     * before consent.
     */
    private fun showPrivacyProtocolDialog(content: String = getString(R.string.default_privacy_protocol_content),
                                          link: String? = null, privacyLink: String? = null) {
        val dialog = PrivacyProtocolDialog(requireContext(), content, link, privacyLink) {
            context?.let { initThirdLibrary(it) }

            initData()
        }
        dialog.show()
    }

    private fun initLocation() {
        AMapLocationClient.updatePrivacyShow(requireContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(requireContext(), true)

        mGpsLocation = AMapLocationClient(context)
        mGpsLocationOps = AMapLocationClientOption()
        mGpsLocationOps.run {
            isOnceLocation = true
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        }

        mGpsLocation.setLocationOption(mGpsLocationOps)
        mGpsLocation.setLocationListener(this@NewHomeFragment)
    }

    /**
     * Sets Api.CITY_ID before sending, so the request and the later preCityId comparison both see
     * the same city id; the error branch only stops the refresh spinner and leaves the current
     * modules on screen.
     */
    @SuppressLint("CheckResult")
    private fun requestModule() {
        Api.CITY_ID = mCityCode
        HttpUtils.postWithObserver("client/index/index", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { json ->
                    try {
                        // A parse or layout failure in initModule is caught below, which skips the
                        // red-packet check but still tells MainActivity that initialisation
                        // finished; in both outcomes the failure banner is hidden and the spinner
                        // stopped.
                        initModule(json)
                        // The first successful load always differs from the initial null, so it
                        // requests a red packet when Api.CITY_ID is set; later loads do so only
                        // when the city id changes.
                        if (preCityId != Api.CITY_ID) {
                            preCityId = Api.CITY_ID
                            requestRedPackage()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        (activity as? MainActivity)?.initialSuccessful()
                    }
                    location_failed.visibility = View.GONE
                    srlMain.finishRefresh()
                }, Consumer { error ->
                    srlMain.finishRefresh()
                    Log.e(TAG, error.message.toString())
                })

    }

    /**
     * Rebuilds the module area from scratch, going through the parsed modules in JSON order so
     * that views are stacked in server order; header, background, fixbox and barrage modules
     * change existing views instead of adding new ones, and MainActivity is told initialisation
     * finished once every module has been handled.
     */
    @SuppressLint("SetTextI18n")
    private fun initModule(json: String) {
        // If a previous load left a view with this id inside llModule, any nested scroll with it
        // is ended for both touch and fling before removeAllViews detaches it.
        val refreshLayout: SmartRefreshLayout? = llModule.findViewById(com.yida.waimai.R.id.srlMain)
        if (refreshLayout != null) {
            nsvMain.onStopNestedScroll(refreshLayout, ViewCompat.TYPE_TOUCH)
            nsvMain.onStopNestedScroll(refreshLayout, ViewCompat.TYPE_NON_TOUCH)
        }
        // Clearing the views and the adapter callbacks together keeps the callbacks matched to the
        // views on screen; without this, every refresh would stack another copy of the page.
        llModule.removeAllViews()
        updateListListeners.clear()

        val gson = Gson()

        // parse yields the ordered modules, each with a module name and its element JSON, while
        // parseListItem yields a map of item lists looked up below under the keys waimai, mall,
        // product and barrage.
        val hpJsonList = HpJsonParser.parse(json)
        val listItems = HpJsonParser.parseListItem(json)

        // Hidden before the loop so that it is shown again only if this response contains a
        // qualifying shop module; with several shop modules, the last one decides.
        fb_shop_car.visibility = View.GONE

        for (hpJsonBean in hpJsonList) {
            // A module with no name is skipped, and names not listed below fall through the when
            // without adding a view.
            when (hpJsonBean.module ?: continue) {
                "waimai_shop" -> {
                    val recommendShop = gson.fromJson(hpJsonBean.element, HpRecommendShop::class.java)
                    val view = HpModuleParser.parseRecommendShop(llModule, recommendShop)
                    (view as? RecyclerView)?.adapter?.let { adapter ->
                        updateListListeners.add(object : UpdateListListener {
                            override fun onUpdateList() {
                                adapter.notifyDataSetChanged()
                            }
                        })
                    }
                    llModule.addView(view)
                }
                "fixbox" -> {
                    val hb = gson.fromJson(hpJsonBean.element, HomeHongbaoBean::class.java)
                    // Only "1" shows the floating red-packet button; its image and click link both
                    // come from the first content entry.
                    if (hb.open == "1") {
                        fb_hongbao.visibility = View.VISIBLE
                        val content = hb.content
                        val bean = content[0]
                        Utils.LoadUrlImage(context, bean.banner, iv_home_hongbao)
                        iv_home_hongbao.setOnClickListener { v ->
                            Utils.dealWithHomeLink(v.context, content[0].link)
                        }
                    } else {
                        fb_hongbao.visibility = View.GONE
                    }
                }
                "shop" -> {
                    // Either list can be missing from the response, and Gson returns null for a
                    // null string, so parseShop may receive null lists.
                    val waimaiJson = listItems["waimai"]
                    val waimaiShops = gson.fromJson(waimaiJson, HomeShopItems::class.java)
                    val mallJson = listItems["mall"]
                    val mallShops = gson.fromJson(mallJson, ShopListBean::class.java)
                    val shopBean = gson.fromJson(hpJsonBean.element, HpShopBean::class.java)
                    // A shop module limited to one source shows the floating cart button and
                    // refreshes its badge straight away; a module of type "all" keeps it hidden.
                    if (shopBean.from != "all") {
                        fb_shop_car.visibility = View.VISIBLE
                        updateCommodityCount()
                        fb_shop_car.setOnClickListener {
                            startActivity(Intent(context, ShopCartActivity::class.java))
                        }
                    } else {
                        fb_shop_car.visibility = View.GONE
                    }
                    val shopView = HpModuleParser.parseShop(llModule, shopBean, mToolbarHeight, getStatusBarHeight(requireActivity()), waimaiShops, mallShops)
                    val rvShops = shopView.findViewById<RecyclerView>(R.id.rvShops)
                    // The RecyclerView is found by id and may be absent, so the callback uses safe
                    // calls and does nothing in that case.
                    updateListListeners.add(object : UpdateListListener {
                        override fun onUpdateList() {
                            rvShops?.adapter?.notifyDataSetChanged()
                        }
                    })
                    llModule.addView(shopView)
                }
                "activity" -> {//活动列表
                    val bean = gson.fromJson(hpJsonBean.element, HpActivityBean::class.java)
                    llModule.addView(HpModuleParser.parseActivity(llModule, bean))
                }
                "waimai_discount" -> {
                    val disGoodsBean = gson.fromJson(hpJsonBean.element, MyDisCountGoodsBean::class.java)
                    val parseDisCountGoods = HpModuleParser.parseDisCountGoods(llModule, disGoodsBean)
                    llModule.addView(parseDisCountGoods)
                }
                "waimai_product" -> { //商品推荐
                    val recommendGoods = gson.fromJson(hpJsonBean.element, HpRecommendProduct::class.java)
                    val parseRecommendProduct = HpModuleParser.parseRecommendProduct(llModule, recommendGoods)
                    llModule.addView(parseRecommendProduct)
                }
                "waimai_xs_discount" -> { //限时折扣
                    val disGoods = gson.fromJson(hpJsonBean.element, MyDisCountGoodsBean::class.java)
                    val parseDisCountGoods = HpModuleParser.parseDisCountGoods(llModule, disGoods, true)
                    llModule.addView(parseDisCountGoods)
                }
                "banner" -> {//广告+轮播
                    val bannerBean = gson.fromJson(hpJsonBean.element, HpBannerBean::class.java)
                    val parseBanner = HpModuleParser.parseBanner(llModule, bannerBean)
                    llModule.addView(parseBanner)
                }
                "gonggao" -> {//公告
                    val gonggaoBean = gson.fromJson(hpJsonBean.element, HomeGonggaoBean::class.java)
                    val gonggaoView = HpModuleParser.parserGonggao(llModule, gonggaoBean)
                    llModule.addView(gonggaoView)
                }
                "keyword" -> {//热门搜索
                    val hotSearchBean = gson.fromJson(hpJsonBean.element, HpKeywordBean::class.java)
                    val parseHotSearchKey = HpModuleParser.parseHotSearchKey(llModule, hotSearchBean)
                    llModule.addView(parseHotSearchKey)
                }
                "background" -> {//背景
                    val backgroundBean = gson.fromJson(hpJsonBean.element, HpBackgroundBean::class.java)
                    configBackground(backgroundBean)
                }
                "header" -> {//头部
                    val searchBean = gson.fromJson(hpJsonBean.element, HpHeaderBean::class.java)
                    configSearchBar(searchBean, mLng, mLat, mCityCode)
                }
                "cut" -> {//超值砍
                    val bargainBean = gson.fromJson(hpJsonBean.element, HpBargainBean::class.java)
                    val parseBargain = HpModuleParser.parseBargain(llModule, bargainBean)
                    llModule.addView(parseBargain)
                }
                "pintuan" -> {//拼团
                    val groupBuyBean = gson.fromJson(hpJsonBean.element, HpGroupBuyBean::class.java)
                    val parseGroupBuy = HpModuleParser.parseGroupBuy(llModule, groupBuyBean)
                    llModule.addView(parseGroupBuy)
                }
                "product" -> {//商品
                    val products = listItems["product"]
                    // With no product list in the response, goods stays null and parseGoods gets
                    // only the module settings.
                    val goods = products?.let { gson.fromJson(it, GoodsBean::class.java) }
                    val goodsBean = gson.fromJson(hpJsonBean.element, HpGoodsBean::class.java)
                    val parseGoods = HpModuleParser.parseGoods(llModule, goodsBean, mToolbarHeight, getStatusBarHeight(requireActivity()), goods)
                    llModule.addView(parseGoods)
                }
                "qiang" -> {//抢购
                    val rushBuyBean = gson.fromJson(hpJsonBean.element, HpRushBuyBean::class.java)
                    val parseRushBuy = HpModuleParser.parseRushBuy(llModule, rushBuyBean)
                    llModule.addView(parseRushBuy)
                }
                "tuijian" -> {//推荐
                    val recommendBean = gson.fromJson(hpJsonBean.element, HpRecommendBean::class.java)
                    val parseRecommend = HpModuleParser.parseRecommend(llModule, recommendBean)
                    llModule.addView(parseRecommend)
                }
                "barrage" -> {
                    // A TypeToken is needed because the barrage list is a generic type that Gson
                    // cannot resolve from a class literal; without a barrage list, configBarrage
                    // receives null and only starts the timer.
                    val barrage = listItems["barrage"]
                    val list = barrage?.let {
                        val type = object : TypeToken<BaseItems<List<HpBarrageItemBean.ItemsBean>>>() {}.type
                        gson.fromJson(barrage, type) as BaseItems<List<HpBarrageItemBean.ItemsBean>>
                    }
                    val barrageData = list?.items
                    val barrageBean = gson.fromJson(hpJsonBean.element, HpBarrageBean::class.java)
                    configBarrage(barrageBean, barrageData)
                }
                "newstuijian" -> { //推荐新闻
                    val newsRecommend = gson.fromJson(hpJsonBean.element, HpNewsRecommend::class.java)
                    val view = HpModuleParser.parseNewsRecommend(llModule, newsRecommend)
                    llModule.addView(view)
                }
                "lifelist" -> { //生活圈
                    val lifeComponent = gson.fromJson(hpJsonBean.element, LifeComponent::class.java)
                    // This builder also receives the page's NestedScrollView, unlike the other
                    // builders.
                    val view = HpModuleParser.parseLifeComponent(llModule, lifeComponent, nsvMain)
                    llModule.addView(view)
                }
                "lifetuijian" -> { //生活圈-分类
                    val bean = gson.fromJson(hpJsonBean.element, HpLifeRecommendBean::class.java)
                    val lifeRecommendView = HpModuleParser.parseLifeRecommend(llModule, bean)
                    llModule.addView(lifeRecommendView)
                }
                "news" -> { //新闻
                    val newsComponent = gson.fromJson(hpJsonBean.element, NewsComponent::class.java)
                    val view = HpModuleParser.parseNewsComponent(llModule, newsComponent, mToolbarHeight, getStatusBarHeight(requireActivity()))
                    llModule.addView(view)
                }
                "cate" -> { //分类-商家分类

                    val cate = gson.fromJson(hpJsonBean.element, HpCategoryBean::class.java)
                    val view = HpModuleParser.parseCategory(llModule, cate)
                    llModule.addView(view)
                }
            }
        }

        // Runs after every module has been added, including when the list was empty.
        if (activity is MainActivity) {
            (activity as MainActivity).initialSuccessful()
        }
    }

    /**
     * Redraws the shop lists, then copies a non-empty Api.address into the header if the header
     * exists and its text differs, so an address changed on another screen appears when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        for (listener in updateListListeners) {
            listener.onUpdateList()
        }
        val address = Api.address
        if (address != null && address.isNotEmpty()) {
            if (::tvAddress.isInitialized && Api.address != tvAddress.text?.toString()) {
                tvAddress.text = Api.address
            }
        }

    }

    /**
     * The host shows and hides this fragment instead of replacing it, so this also handles
     * becoming visible: lists are redrawn, and a login that arrived while hidden triggers one
     * red-packet request before the flag is reset.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e(TAG, "hidden:$hidden")
        if (!hidden) {
            for (listener in updateListListeners) {
                listener.onUpdateList()
            }
            if (loginFlag) {
                onLoginStateChange(true)
                loginFlag = false
            }
        }
    }

    private fun onLoginStateChange(loginState: Boolean) {
        if (loginState) {
            requestRedPackage()
        }
    }

    private var shouldRequestRedPackage = false

    /**
     * Does nothing except set shouldRequestRedPackage while the privacy flag is still true;
     * otherwise the dialog opens only when the response has a red packet with at least one item
     * and the fragment still has a context.
     */
    private fun requestRedPackage() {
        val show: Boolean = Hawk.get("showPrivacyProtocol", true)
        if (show) {
            shouldRequestRedPackage = true
            return
        }
        HttpUtils.postUrlWithBaseResponse(context, "client/waimai/index/getTjHongbao", "", false, object : OnRequestSuccess<BaseResponse<HongbaoData>>() {
            override fun onSuccess(url: String?, data: BaseResponse<HongbaoData>?) {
                super.onSuccess(url, data)
                if (data != null && data.data != null) {
                    val hongBaos = data.data.hongBao
                    val ctx = context
                    if (hongBaos != null && !hongBaos.items.isNullOrEmpty() && ctx != null) {
                        RedPacketDialog(ctx, data.data.hongBao).show()
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                e?.printStackTrace()
            }
        })
    }

    /**
     * Colours arrive without the leading '#', which is added here; Color.parseColor throws on a
     * malformed value, and that is caught in requestModule. The image height is scaled to the
     * screen width at the image's aspect ratio: a 750x300 bitmap on a 1080 px wide screen gives
     * ratio 0.4 and a height of 432 px.
     */
    private fun configBackground(hpBackground: HpBackgroundBean) {
        if (!TextUtils.isEmpty(hpBackground.background_color)) {
            lyRoot.setBackgroundColor(Color.parseColor("#" + hpBackground.background_color))
            Api.backgroundColor = hpBackground.background_color
        }
        if (!TextUtils.isEmpty(hpBackground.background)) {
            val imageTarget = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmapDrawable = BitmapDrawable(resources, resource)
                    val ratio = bitmapDrawable.intrinsicHeight * 1f / bitmapDrawable.intrinsicWidth
                    val layoutParam = ivBackground.layoutParams
                    layoutParam.height = (resources.displayMetrics.widthPixels * ratio).toInt()
                    ivBackground.layoutParams = layoutParam
                    ivBackground.setImageDrawable(bitmapDrawable)
                }
            }
            Glide.with(this).asBitmap().load(hpBackground.background).into(imageTarget)
        }
    }

    /**
     * Starts as "0"; it is replaced by the AMap city code, by the picker's cityCode or "" when
     * that extra is missing, and by "" after a Tencent fix.
     */
    private var mCityCode = "0"

    /**
     * defaultX selects the header layout: have_weather uses search_box_3 with weather and hides
     * the address unless the bar is fully expanded, long_so_two uses search_box_1_2 and fades its
     * background and address as the bar collapses, short_so uses search_box_2, whose bar widens on
     * scroll, long_so uses search_box_1, and any other value falls back to defaultSearchView.
     */
    private fun configSearchBar(searchBean: HpHeaderBean, lng: Double, lat: Double, cityCode: String?) {
        // 44dp becomes both the toolbar height passed to module builders and the collapsing
        // layout's minimum height, so the header keeps at least that much space when the app bar
        // is collapsed.
        mToolbarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()
        toolBarLayout.minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()

        // The header can be rebuilt on every refresh, so old search views and their offset
        // listener are removed first.
        toolBarLayout.removeAllViews()
        appBarLayout.removeOnOffsetChangedListener(mOffsetListener)

        var newView: View? = null

        when (searchBean.defaultX) {
            "have_weather" -> {
                Log.e("view", "have_weather")
                val weatherEntity = searchBean.weather
                val newSearchView = LayoutInflater.from(context).inflate(R.layout.search_box_3, toolBarLayout, false)
                newView = newSearchView
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    newSearchView.setBackgroundColor(Color.parseColor("#" + searchBean.background_color))
                }
                val tvSearch = newSearchView.findViewById<TextView>(R.id.tv_search)
                val ivLocation = newSearchView.findViewById<ImageView>(R.id.iv_location)
                val ivArrow = newSearchView.findViewById<ImageView>(R.id.iv_arrow_down)
                rlAddress = newSearchView.findViewById(R.id.rl_address)
                tvAddress = newSearchView.findViewById(R.id.tv_address)
                rlSearchBox = newSearchView.findViewById(R.id.rl_search_box)
                tvSearch.text = searchBean.so_title
                tvAddress.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd).into(ivArrow)
                Glide.with(requireContext()).asBitmap().load(searchBean.location).into(ivLocation)
                val tvWeather = newSearchView.findViewById<TextView>(R.id.tv_weather)
                val tvDegree = newSearchView.findViewById<TextView>(R.id.tv_degree)
                val tvAirQuality = newSearchView.findViewById<TextView>(R.id.tv_air_quality)
                val icWeather = newSearchView.findViewById<ImageView>(R.id.iv_weather)
                Glide.with(requireContext()).asBitmap().load(weatherEntity.icon).into(icWeather)
                tvDegree.text = weatherEntity.temperature
                tvDegree.setTextColor(Color.parseColor("#" + searchBean.color))
                tvWeather.text = weatherEntity.title
                tvWeather.setTextColor(Color.parseColor("#" + searchBean.color))
                tvAirQuality.text = weatherEntity.indicator
                tvAirQuality.setTextColor(Color.parseColor("#" + searchBean.color))
                // Only the fully expanded state shows the address; both the collapsed and the
                // intermediate states hide it at once, with no fade.
                mOffsetListener = object : AppBarStateChangeListener() {
                    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                        if (state == State.EXPANDED) {
                            rlAddress?.alpha = 1f
                        } else {
                            rlAddress?.alpha = 0f
                        }
                    }
                }
                appBarLayout.addOnOffsetChangedListener(mOffsetListener)
            }
            "long_so_two" -> {
                Log.e("view", "so_long")
                val newSearchView = LayoutInflater.from(context).inflate(R.layout.search_box_1_2, toolBarLayout, false)
                newView = newSearchView
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    appBarLayout.background = ColorDrawable(Color.parseColor("#" + searchBean.background_color))
                }
                val tvSearch: TextView? = newSearchView.findViewById(R.id.tv_search)
                val ivLocation = newSearchView.findViewById<ImageView>(R.id.iv_location)
                val ivArrow = newSearchView.findViewById<ImageView>(R.id.iv_arrow_down)
                val fl_background = newSearchView.findViewById<FrameLayout>(R.id.fl_background)
                rlAddress = newSearchView.findViewById(R.id.rl_address)
                tvAddress = newSearchView.findViewById(R.id.tv_address)
                rlSearchBox = newSearchView.findViewById(R.id.rl_search_box)
                tvAddress.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd).into(ivArrow)
                Glide.with(requireContext()).asBitmap().load(searchBean.location).into(ivLocation)
                tvSearch?.text = searchBean.so_title
                // fade the header background and address while the app bar collapses
                mOffsetListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                    val range = appBar.totalScrollRange
                    // With a scroll range of 200 and an offset of -50, fraction is 0.25 and both
                    // views get alpha 0.75; a zero range gives fraction 0 so there is no division
                    // by zero.
                    val fraction = if (range > 0) -verticalOffset * 1f / range else 0f
                    fl_background?.alpha = 1f - fraction
                    newView?.findViewById<View>(R.id.rl_address)?.alpha = 1f - fraction
                }
                appBarLayout.addOnOffsetChangedListener(mOffsetListener)
            }
            "short_so" -> { //短模式
                Log.e("view", "so_short")
                val newSearchView = LayoutInflater.from(context).inflate(R.layout.search_box_2, toolBarLayout, false)
                newView = newSearchView
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    newSearchView.setBackgroundColor(Color.parseColor("#" + searchBean.background_color))
                }
                val tvSearch = newSearchView.findViewById<TextView>(R.id.tv_search)
                val ivLocation = newSearchView.findViewById<ImageView>(R.id.iv_location)
                val ivArrow = newSearchView.findViewById<ImageView>(R.id.iv_arrow_down)
                tvAddress = newSearchView.findViewById(R.id.tv_address)
                rlSearchBar = newSearchView.findViewById(R.id.rl_search_bar)
                tvAddress.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd).into(ivArrow)
                Glide.with(requireContext()).asBitmap().load(searchBean.location).into(ivLocation)
                tvSearch.text = searchBean.so_title
            }
            "long_so" -> {
                Log.e("view", "so_long")
                val newSearchView = LayoutInflater.from(context).inflate(R.layout.search_box_1, toolBarLayout, false)
                newView = newSearchView
                val tvSearch = newSearchView.findViewById<TextView>(R.id.tv_search)
                val ivLocation = newSearchView.findViewById<ImageView>(R.id.iv_location)
                val ivArrow = newSearchView.findViewById<ImageView>(R.id.iv_arrow_down)
                rlAddress = newSearchView.findViewById(R.id.rl_address)
                tvAddress = newSearchView.findViewById(R.id.tv_address)
                rlSearchBox = newSearchView.findViewById(R.id.rl_search_box)
                tvAddress.setTextColor(Color.parseColor("#" + searchBean.color))
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd).into(ivArrow)
                Glide.with(requireContext()).asBitmap().load(searchBean.location).into(ivLocation)
                tvSearch.text = searchBean.so_title
                if (!TextUtils.isEmpty(searchBean.background_color)) {
                    appBarLayout.background = ColorDrawable(Color.parseColor("#" + searchBean.background_color))
                }
            }
            else -> {
            }
        }
        // Runs after the branches, so a non-empty background colour is also applied to the
        // inflated view in the long_so and long_so_two layouts, which otherwise colour only the
        // app bar.
        if (!TextUtils.isEmpty(searchBean.background_color)) {
            newView?.setBackgroundColor(Utils.parseColor(searchBean.background_color))
        }
        // Only the else branch leaves newView null, so an unknown defaultX still gets a header,
        // built by defaultSearchView.
        if (newView == null) {
            newView = defaultSearchView(searchBean)
        }
        newView?.let {
            toolBarLayout.addView(it)
        }

        // The address comes from permission state or reverse geocoding when no address has been
        // picked, or when the newly bound tvAddress already shows text; only a picked address with
        // an empty tvAddress shows selectAddress and copies it into Api.address.
        if (TextUtils.isEmpty(selectAddress) || !TextUtils.isEmpty(tvAddress.text.toString())) {
            //如果没有权限就不去检测

            if (PermissionUtil.lacksPermissions(activity, locationPermissions)) {
                tvAddress.text = getString(R.string.手动定位)
            } else {
                tencentSearchAddress(lng, lat)
            }
        } else {
            tvAddress.text = selectAddress
            Api.address = selectAddress
        }
        tvAddress.setOnClickListener {
            goReceivingAddress()
        }
        // Routes the search tap by the header's so value: waimai opens the takeaway search, mall
        // and life open the mall search, and any other value does nothing; the same routing is
        // used for rlSearchBar below.
        rlSearchBox?.setOnClickListener {
            when (searchBean.so) {
                "waimai" -> {
                    val intent = Intent()
                    intent.setClass(it.context, NewSearchActivity::class.java)
                    startActivity(intent)
                }
                "mall", "life" -> startActivity(MallSearchActivity.buildIntent(requireContext()))
            }
        }
        rlSearchBar?.setOnClickListener {
            when (searchBean.so) {
                "waimai" -> {
                    val intent = Intent()
                    intent.setClass(it.context, NewSearchActivity::class.java)
                    startActivity(intent)
                }
                "mall", "life" -> startActivity(MallSearchActivity.buildIntent(requireContext()))
            }
        }
    }


    /**
     * Uses the same layout as short_so, so onScrollChange widens this bar too; unlike the named
     * layouts, each header property is applied only when it is non-empty, and a null header leaves
     * the layout defaults.
     */
    private fun defaultSearchView(searchBean: HpHeaderBean?): View {
        Log.e("view", "defaultSearchView")
        val newSearchView = LayoutInflater.from(context).inflate(R.layout.search_box_2, toolBarLayout, false)
        val tvSearch = newSearchView.findViewById<TextView>(R.id.tv_search)
        val ivLocation = newSearchView.findViewById<ImageView>(R.id.iv_location)
        val ivArrow = newSearchView.findViewById<ImageView>(R.id.iv_arrow_down)
        tvAddress = newSearchView.findViewById(R.id.tv_address)
        rlSearchBar = newSearchView.findViewById(R.id.rl_search_bar)
        if (searchBean != null) {
            if (!TextUtils.isEmpty(searchBean.background_color)) {
                newSearchView.setBackgroundColor(Color.parseColor("#" + searchBean.background_color))
            }
            if (!TextUtils.isEmpty(searchBean.color)) {
                tvAddress.setTextColor(Color.parseColor("#" + searchBean.color))
            }
            if (!TextUtils.isEmpty(searchBean.arrowd)) {
                Glide.with(requireContext()).asBitmap().load(searchBean.arrowd).into(ivArrow)
            }
            if (!TextUtils.isEmpty(searchBean.location)) {
                Glide.with(requireContext()).asBitmap().load(searchBean.location).into(ivLocation)
            }
            if (!TextUtils.isEmpty(searchBean.so_title)) {
                tvSearch.text = searchBean.so_title
            }
        }
        return newSearchView
    }

    private fun searchPoi(lng: Double, lat: Double, cityCode: String) {
        val query = PoiSearch.Query("", "学校|商务住宅|门牌信息", cityCode)
        val poiSearch = PoiSearch(context, query)
        poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(lat, lng), 3000)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem, code: Int) {

    }

    override fun onPoiSearched(result: PoiResult, rCode: Int) {
        tvAddress.text = if (result.pois.isEmpty()) {
            "正在定位..."
        } else {
            (result.pois.firstOrNull())?.title!!
        }
        Api.address = tvAddress.text.toString()
    }

    //---------------------------offset change---------------------

    private var mSearchBarWidth: Float = 0f

    /**
     * The background image moves up one pixel for each pixel of content scroll.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        ivBackground.translationY = -scrollY.toFloat()
        if (rlSearchBar != null) {
            // scale is scrollY relative to the toolbar height, at most 1, so the bar widens to the
            // toolbar's width. The width never shrinks below mSearchBarWidth, which is 112dp. For
            // example, with scrollY 0 the width is 112dp.
            var scale = min(scrollY * 1f / toolBarLayout.height, 1f)
            val layoutParams = rlSearchBar?.layoutParams
            // For example, with a toolbar 132 px tall and 1080 px wide, scrollY 66 gives scale 0.5
            // and 540 px, which wins over 112dp (336 px at density 3).
            val newWidth = max(scale * toolBarLayout.width, mSearchBarWidth)
            layoutParams?.width = newWidth.toInt()
            rlSearchBar?.requestLayout()
        }

        // The animation starts when the scroll passes 200 px.
        if (scrollY > 200 && oldScrollY <= 200) {
            animateShopCarIn()
        }
    }

    /**
     * Slides the cart button in from the right edge while fading it from half to full opacity over
     * 300 ms; the start offset is the distance from the button's centre to the screen edge, so on
     * a 1080 px screen with right 1040 and width 100 the centre is 990 and the offset 90.
     * fillAfter keeps the final position.
     */
    private fun animateShopCarIn() {
        val fadeIn = AlphaAnimation(0.5f, 1.0f)
        fadeIn.duration = 300
        val x = fb_shop_car.right - (fb_shop_car.width / 2)
        val offsetX = ScreenUtils.getScreenSize(context).widthPixels - x
        val slideIn = TranslateAnimation(offsetX.toFloat(), 0f,
                0f, 0f)
        slideIn.duration = 300

        val set = AnimationSet(true)
        set.fillAfter = true
        set.addAnimation(fadeIn)
        set.addAnimation(slideIn)
        fb_shop_car.startAnimation(set)
    }

    //-------------------------barrage------------------------------

    @SuppressLint("SetTextI18n")
    private fun configBarrage(bean: HpBarrageBean, data: List<HpBarrageItemBean.ItemsBean>?) {
        ivLogo.visibility = if (bean.show_face == "1") View.VISIBLE else View.GONE
        if (data != null)
            appendBarrageToChannel(data)
        mBarrageTimer.start()
    }

    /**
     * Polled by the timer; the response is parsed in map, which runs before observeOn switches to
     * the main thread, and a null item list adds nothing to the queue.
     */
    @SuppressLint("CheckResult")
    private fun getBarrage() {
        HttpUtils.postWithObserver("client/index/getBarrage", "")
                .map(object : Function<String, BaseResponse<HpBarrageItemBean>> {
                    override fun apply(json: String): BaseResponse<HpBarrageItemBean> {
                        return Gson().fromJson(json, object : TypeToken<BaseResponse<HpBarrageItemBean>>() {}.type)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ barrageBean ->
                    val items = barrageBean.data.items
                    if (items != null)
                        appendBarrageToChannel(items)
                }, { it.printStackTrace() })
    }

    /**
     * With unlimited capacity, send never suspends; items from page loads and from polling queue
     * up in arrival order, so if 12 items are queued the last appears about 110 seconds after the
     * first.
     */
    private var barrageChannel: Channel<HpBarrageItemBean.ItemsBean> = Channel(Channel.UNLIMITED)

    private fun appendBarrageToChannel(items: List<HpBarrageItemBean.ItemsBean>) {
        // Sends from a coroutine because Channel.send is a suspend function; the send order
        // follows the list order.
        launch {
            for (item in items)
                barrageChannel.send(item)
        }
    }

    private fun startShowBarrage() {
        // The only consumer of the channel: it shows one item, then waits 10 seconds; the loop
        // ends when onDestroy cancels the scope.
        launch {
            for (item in barrageChannel) {
                showBarrage(item)
                delay(10000)
            }
        }
    }

    /**
     * The show animator starts at once and the hide animator is started together with a 4000 ms
     * delay, so each item stays visible for about 4 seconds of the 10-second slot.
     */
    private fun showBarrage(item: HpBarrageItemBean.ItemsBean) {
        if (lyBarrage.visibility != View.VISIBLE)
            lyBarrage.visibility = View.VISIBLE
        lyBarrage.clearAnimation()
        Glide.with(requireContext()).asBitmap().load(item.photo).into(ivLogo)
        tvBarrage.text = "${item.title} ${item.format_time}下了单›"
        val showAnim = AnimatorInflater.loadAnimator(context, R.animator.anim_obj_barrage_show)
        showAnim.setTarget(lyBarrage)
        showAnim.start()

        val hideAnim = AnimatorInflater.loadAnimator(context, R.animator.anim_obj_barrage_hide)
        hideAnim.startDelay = 4000L
        hideAnim.setTarget(lyBarrage)
        hideAnim.start()
    }

    /**
     * Runs for 60 seconds with 1-second ticks that do nothing; only onFinish matters, so a barrage
     * poll happens about once a minute after configBarrage first starts the timer.
     */
    inner class RequestBarrageTimer : CountDownTimer(60_000L, 1000L) {
        override fun onFinish() {
            // Restarting start() on this same instance makes the timer repeat until onDestroy
            // cancels it.
            this@NewHomeFragment.mBarrageTimer.start()
            getBarrage()
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    //---------------------------top shopping cart--------------------

    @SuppressLint("CheckResult")
    private fun updateCommodityCount() {
        ShopCarOperator.getInstance().shopcarCommodityCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int>{
                    if (it > 0) {
                        tv_commodity_count.visibility = View.VISIBLE
                        tv_commodity_count.text = it.toString()
                    } else {
                        tv_commodity_count.visibility = View.GONE
                    }
                }, Consumer {
                    tv_commodity_count.text = "0"
                    tv_commodity_count.visibility = View.GONE
                    it.printStackTrace()
                })
    }

    /**
     * Public entry point for the host to reload the page with the current city and coordinates.
     */
    fun refreshData() {
        Log.d("refresh", "home页面开始刷新数据了...")
        requestModule()
    }

    /*********************** 腾讯地图定位 ******************************/

    private val locationPermissions = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Set only from the address picker result; once set, configSearchBar may show it instead of a
     * geocoded address.
     */
    private var selectAddress: String? = null

    companion object {
        private const val REQUEST_ADDRESS = 0x123
    }

    /**
     * A picked address replaces every location value: missing coordinate extras become 0.0 and a
     * missing city code becomes "", and then the page is reloaded for that place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                val address = data?.getStringExtra("address")
                val cityCode = data?.getStringExtra("cityCode")
                try {
                    selectAddress = address
                    tvAddress.text = address
                    Api.address = selectAddress
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mLng = data?.getDoubleExtra("lng", 0.0) ?: 0.0
                Api.LON = mLng
                mLat = data?.getDoubleExtra("lat", 0.0) ?: 0.0
                Api.LAT = mLat
                mCityCode = cityCode ?: ""
                requestModule()
            }
        } else if (requestCode == REQUEST_UNKNOWN_SOURCE_CODE) {
            if (apkFile != null && context != null) {
                DownUtils.installApk(context, apkFile)
            }
        }
    }


    /**
     * Without the permission, showDialog decides whether the guide dialog opens, and its positive
     * button leads to the address picker instead of a permission request; with the permission, a
     * Tencent fix is requested directly.
     */
    private fun startLocation(showDialog: Boolean) {
        if (PermissionUtil.lacksPermissions(activity, locationPermissions)) {
            if (showDialog) {
                // 显示引导弹窗
                val dialog = PermissionNotifyDialog(requireContext())
                dialog.setTitleText(getString(R.string.location_permission_title))
                dialog.setDescribeText(getString(R.string.location_permission_describe))
                dialog.setPositiveText("去选择位置")
                dialog.setNegativeText("取消")
                dialog.setPermissionNotifyCallback(object : PermissionNotifyDialog.PermissionNotifyCallback {
                    override fun goGetPermissions() {
                        goReceivingAddress()
                    }

                    override fun goHandSetLocation() {

                    }

                })
                dialog.setOnDismissListener(LocationPermissionDismissListener)
                dialog.show()
            }
        } else {
            goLocation()
        }
    }

    private fun requestLocationPermissions() {
        PermissionUtil.requestLocationPermissions(activity, locationPermissions, object : PermissionListener2 {
            override fun onGranted() {
                goLocation()
            }

            override fun onDenied() {

            }

            override fun onDeniedWithNeverAsk() {
                PermissionUtil.showLocationSettingDialog(activity)
            }
        })
    }

    /**
     * A successful fix clears mCityCode, so the reload sends an empty city id along with the new
     * coordinates; the location name is kept as the header fallback, and a failure still tells
     * MainActivity that initialisation finished.
     */
    private fun goLocation() {
        initTencentMap()
        mTencentLocationHelper!!.startLocation(object : TencentLocationHelper.LocationCallback {
            override fun onStatus(status: Boolean, source: String) {

            }

            override fun onLocation(location: TencentLocation) {
                location_failed.visibility = View.GONE
                mCityCode = ""
                mLng = location.longitude
                mAddressName = location.name ?: "--"
                Api.LON = mLng
                mLat = location.latitude
                Api.LAT = mLat
                requestModule()
            }

            override fun onLocationFailed(error: Int, reason: String?) {
                location_failed.visibility = View.VISIBLE
                if (activity is MainActivity) {
                    (activity as MainActivity).initialSuccessful()
                }
            }
        })
    }

    /**
     * Loads the page once straight away with the current values, and a successful fix from
     * startLocation loads it a second time; a stored earlier permission denial suppresses the
     * guide dialog.
     */
    private fun initData() {
        // request module data
        requestModule()

        val deniedLocationPermission = Hawk.get("denied_location_permission", false)
        startLocation(!deniedLocationPermission)
    }

    private fun initTencentMap() {
        mTencentLocationHelper = TencentLocationHelper(activity)
        mTencentAddressSearchHelper = TencentAddressSearchHelper(activity)
    }

    /**
     * Prefers the title of the first nearby POI and falls back to the formatted address; on
     * failure it shows the error message and puts mAddressName into the header.
     */
    private fun tencentSearchAddress(lng: Double, lat: Double) {
        initTencentMap()
        val param = Geo2AddressParam()
        param.location(LatLng(lat, lng)).getPoi(true)
        mTencentAddressSearchHelper!!.geo2address(param, object : TencentAddressSearchHelper.SearchCallback {
            override fun onSearchSucceed(result: Geo2AddressResultObject) {
                if (result.result.pois != null && result.result.pois.isNotEmpty()) {
                    tvAddress.text = result.result.pois.first().title!!
                    Api.address = tvAddress.text.toString()
                } else {
                    tvAddress.text = result.result.address!!
                    Api.address = tvAddress.text.toString()
                }
            }

            override fun onSearchFailed(code: Int, msg: String) {
                ToastUtil.show(msg)
                tvAddress.text = mAddressName
            }
        })
    }
}

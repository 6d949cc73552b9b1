/*
 * Declares the native callbacks that BasicJSInterface forwards web requests to, one per bridge
 * action. They cover shop, product and coupon pages, sharing, payment, order creation and actions,
 * navigation-bar buttons, image preview, location, login, title and reload. When reached through
 * the bridge's reflective path they run on the main thread, with arguments already decoded by
 * Gson.
 */
package com.dorronor.mall.web;

import com.dorronor.common.model.ShareTypeBean;
import com.dorronor.common.model.WebPaymentJson;
import com.dorronor.mall.model.WebMenuJsonBean;
import com.dorronor.mall.web.pojo.GoodsInfoBean;
import com.dorronor.mall.web.pojo.NativOrderMethodBean;
import com.dorronor.mall.web.pojo.PaymentInfoBean;
import com.dorronor.mall.web.pojo.RightButtonConfigBean;
import com.dorronor.mall.web.pojo.ShopInfoBean;
import com.dorronor.mall.web.pojo.WebShareInfoBean;
import com.dorronor.waimai.model.CreateOrderInfo;
import com.dorronor.waimai.model.HuodongWebModel;
import com.dorronor.waimai.model.ProductInfo;

import java.util.List;

public interface WebInterface {
    /**
     * Called from the bridge's appNativeGetWebTopInfo, whose name differs from this one.
     */
    void appNativeGetWebTopMenuInfo(WebMenuJsonBean webMenuJsonBean);

    void appNativePushToShopYellowPage(ShopInfoBean shopInfoBean);

    void appNativeShareWithType(ShareTypeBean mShareType);

    void appNativePushToShopHomePage(ShopInfoBean shopInfoBean);

    void appNativePushToShopDetail(ShopInfoBean mShopInfoBean);

    void appNativePushToProductDetail(GoodsInfoBean goodsInfoBean);

    /**
     * Called from the bridge's appNativeOrderAction with the decoded order bean.
     */
    void mallOrderOperation(NativOrderMethodBean methodBean);

    /**
     * Called from appConfigNativeNavigationBarButton, and receives an ArrayList through this List
     * parameter.
     */
    void configRightButton(List<RightButtonConfigBean> rightButtonConfigBeans);

    void appNativeShareInfo(WebShareInfoBean webShareInfoBean);

    void appNativePayOrderWithInfo(PaymentInfoBean paymentInfoBean);

    void appNativeGoBackToNativePage();

    void appNativeGoBackToHomePage();

    void appNativeReloadWebViewCurrentPage();

    void appNativeGetLocation();

    void appNativePreviewImages(List<String> images);

    /**
     * Receives only the url field of the decoded UrlBean.
     */
    void appNativeLoadLinkUrl(String url);

    void appNativeLoginApp();

    void appNativeSetTitle(String title);

    void appNativePayByCode(WebPaymentJson paymentJson);

    void appNativeGoToCreateOrder(ProductInfo productInfo);

    void appNativeCreateOrder(CreateOrderInfo createOrderInfo);

    void appNativePushToShopHongbaoList(HuodongWebModel huodongWebModel);

    void appNativePushToShopDetailHuoDon(HuodongWebModel huodongWebModel);

}

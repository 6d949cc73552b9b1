/*
 * Bridges calls from web page JavaScript to native code. appNativeMethod receives a JSON payload
 * with a "function_name" and "params". It maps the name to a parameter type, decodes params with
 * Gson, then on the main thread finds a method declared in this class with that name and the
 * decoded object's runtime class, and invokes it reflectively. Each target method forwards its
 * argument to the WebInterface given at construction, and does nothing when that is null.
 * NativeInvokeMethod follows the same path for native callers that already hold the name and the
 * params string, while the last two methods push calls back into a WebView.
 */
package com.dorronor.mall.web;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorronor.common.model.ShareTypeBean;
import com.dorronor.common.model.WebPaymentJson;
import com.dorronor.mall.ToastUtil;
import com.dorronor.mall.model.WebMenuJsonBean;
import com.dorronor.mall.web.pojo.GoodsInfoBean;
import com.dorronor.mall.web.pojo.NativMethodBean;
import com.dorronor.mall.web.pojo.NativOrderMethodBean;
import com.dorronor.mall.web.pojo.PaymentInfoBean;
import com.dorronor.mall.web.pojo.RightButtonConfigBean;
import com.dorronor.mall.web.pojo.ShopInfoBean;
import com.dorronor.mall.web.pojo.UrlBean;
import com.dorronor.mall.web.pojo.WebShareInfoBean;
import com.dorronor.waimai.model.CreateOrderInfo;
import com.dorronor.waimai.model.HuodongWebModel;
import com.dorronor.waimai.model.ProductInfo;
import com.yida.waimai.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @description appNativeXXX方法  由Web端调用
 * 当前类调用webview时 需要传入webview
 */
public class BasicJSInterface {
    public static final String TAG = BasicJSInterface.class.getSimpleName();
    private WebInterface webInterface;
    private final Gson gson = new Gson();
    private final Handler handler;

    public BasicJSInterface(WebInterface webInterface) {
        this.webInterface = webInterface;
        handler = new Handler(Looper.getMainLooper());
    }


    @JavascriptInterface
    public void appNativeMethod(String value) {
        Log.e(TAG, value);
        // Malformed JSON, or a payload that is not a JSON object, throws here before any toast is
        // shown.
        String methodName = getMethodName(value);
        if (TextUtils.isEmpty(methodName)) {
            ToastUtil.debugShow(R.string.方法名参数为null);
            return;
        }
        Log.e(TAG, "appNativeMethod: "+methodName );
        NativMethodBean methodBean = gson.fromJson(value, NativMethodBean.class);
        // A name missing from the switch gives null, which leaves params null and makes
        // invokeMethod look for a no-argument method such as appNativeGoBackToHomePage.
        Type type = getMethodParamType(methodName);
        Object params = null;
        if (type != null) {
            try {
                // A decode failure only shows a toast and leaves params null. The no-argument
                // lookup that follows then fails for typed names and is caught below as
                // NoSuchMethodException.
                params = gson.fromJson(methodBean.params, type);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.debugShow(R.string.数据解析异常);
            }
        }
        // An effectively final copy is needed for the lambda to capture the result of the try
        // block.
        Object finalParams = params;
        handler.post(() -> {
            try {
                // InvocationTargetException wraps whatever the target method threw, so failures
                // inside WebInterface callbacks also end in this toast.
                invokeMethod(methodName, finalParams);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
                ToastUtil.debugShow(R.string.调用本地方法出错);
            }
        });
    }

    /**
     * Same decode-then-post path as appNativeMethod, but the name is given directly. It must be
     * non-null, because the switch on a null String throws NullPointerException.
     */
    public void NativeInvokeMethod(String methodName, String paramsValue) {
        Type type = getMethodParamType(methodName);
        Object params = null;
        if (type != null) {
            try {
                params = gson.fromJson(paramsValue, type);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.debugShow(R.string.数据解析异常);
            }
        }
        Object finalParams = params;
        handler.post(() -> {
            try {
                invokeMethod(methodName, finalParams);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
                ToastUtil.debugShow(R.string.调用本地方法出错);
            }
        });
    }

    /**
     * 动态调用本类的内部方法
     * 所以 js 内调用时 必须将参数转为json
     */
    public void invokeMethod(String methodName, Object params) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getDeclaredMethod searches only the runtime class's own methods, so on a subclass
        // instance the methods declared here would not be found.
        Class myBridgeClass = getClass();
        Method method;
        if (params != null) {
            // The lookup matches the exact runtime class of params. Gson builds an ArrayList for
            // the list tokens, so targets such as appConfigNativeNavigationBarButton must declare
            // ArrayList rather than List.
            method = myBridgeClass.getDeclaredMethod(methodName, params.getClass());
        } else {
            method = myBridgeClass.getDeclaredMethod(methodName);
        }
        // Needed because several targets, such as appNativeGetWebTopInfo, are private.
        method.setAccessible(true);
        if (params == null) {
            method.invoke(this);
        } else {
            method.invoke(this, params);
        }

    }

    /**
     * Reached reflectively through the HuodongWebModel case, like the other targets below.
     */
    public void appNativePushToShopDetailHuoDon(HuodongWebModel huodongWebModel) {
        if (webInterface != null) {
            webInterface.appNativePushToShopDetailHuoDon(huodongWebModel);
        }
    }

    /**
     * Returns null when the "function_name" key is absent, and the caller treats that as a missing
     * method name.
     */
    private String getMethodName(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        JsonElement jsonElement = jsonObject.get("function_name");
        if (jsonElement != null) {
            return jsonElement.getAsString();
        }
        return null;
    }

    /**
     * 设置各个方法的参数类型
     */
    public Type getMethodParamType(String methodName) {
        Type type;
        switch (methodName) {
            case "appNativeGetWebTopInfo":
                type = WebMenuJsonBean.class;
                break;
            case "appNativeShareWithType":
                type = ShareTypeBean.class;
                break;
            case "appNativePushToShopHomePage":
                type = ShopInfoBean.class;
                break;
            case "appNativePushToProductDetail":
                type = GoodsInfoBean.class;
                break;
            case "appNativeOrderAction":
                // A TypeToken of a non-generic class yields the same Type as the class literal, so
                // this case behaves like the .class cases.
                type = new TypeToken<NativOrderMethodBean>() {
                }.getType();
                break;
            case "appNativeShareInfo":
                type = new TypeToken<WebShareInfoBean>() {
                }.getType();
                break;
            case "appNativePayOrderWithInfo":
                type = new TypeToken<PaymentInfoBean>() {
                }.getType();
                break;
            case "appConfigNativeNavigationBarButton":
                // A TypeToken is needed so Gson knows the element type; with a raw list, the
                // elements would be decoded as maps and would not be RightButtonConfigBean.
                type = new TypeToken<ArrayList<RightButtonConfigBean>>() {
                }.getType();
                break;
            case "appNativePreviewImages":
                type = new TypeToken<ArrayList<String>>() {
                }.getType();
                break;
            case "appNativePushToShopYellowPage":
                type = ShopInfoBean.class;
                break;
            case "appNativePushToShopDetail":
                type = ShopInfoBean.class;
                break;
            case "appNativeLoadLinkUrl":
                type = new TypeToken<UrlBean>() {
                }.getType();
                break;
            case "appNativePayByCode":
                type = new TypeToken<WebPaymentJson>() {
                }.getType();
                break;
            case "appNativeGoToCreateOrder":
                type = ProductInfo.class;
                break;
            case "appNativeCreateOrder":
                type = CreateOrderInfo.class;
                break;
            case "appNativePushToShopHongbaoList":
                type = HuodongWebModel.class;
                break;
            case "appNativePushToShopDetailHuoDon":
                type = HuodongWebModel.class;
                break;
            case "appNativeSetTitle":
                // params must be a JSON string value for this to decode into String.
                type = String.class;
                break;
            default:
                // Null means the target is called with no argument.
                type = null;
                break;
        }
        return type;
    }


    /*************************************************各方法的具体执行******************************************************/
    /**
     * 从Web获取顶部菜单信息
     */
    private void appNativeGetWebTopInfo(WebMenuJsonBean webMenuJsonBean) {
        Log.d(TAG, "appNativeGetWebTopInfo: " + webMenuJsonBean);
        if (webInterface != null) {
            webInterface.appNativeGetWebTopMenuInfo(webMenuJsonBean);
        }
    }

    /**
     * 跳转商家黄页
     */
    private void appNativePushToShopYellowPage(ShopInfoBean shopInfoBean) {
        if (webInterface != null) {
            webInterface.appNativePushToShopYellowPage(shopInfoBean);
        }
    }

    /**
     * 跳转商家详情
     */
    private void appNativePushToShopDetail(ShopInfoBean shopInfoBean) {
        if (webInterface != null) {
            webInterface.appNativePushToShopDetail(shopInfoBean);
        }
    }

    /**
     * 按类型分享
     */
    private void appNativeShareWithType(ShareTypeBean shareTypeBean) {
        if (webInterface != null) {
            webInterface.appNativeShareWithType(shareTypeBean);
        }
    }

    /**
     * 跳转商家主页
     */
    private void appNativePushToShopHomePage(ShopInfoBean shopInfoBean) {
        if (webInterface != null) {
            webInterface.appNativePushToShopHomePage(shopInfoBean);
        }
    }

    /**
     * 跳转到商品详情
     */
    private void appNativePushToProductDetail(GoodsInfoBean goodsInfoBean) {
        if (webInterface != null) {
            webInterface.appNativePushToProductDetail(goodsInfoBean);
        }
    }

    /**
     * 订单相关操作
     */
    private void appNativeOrderAction(NativOrderMethodBean nativOrderMethodBean) {
        // Reached through invokeMethod, the bean is non-null, because a null params selects the
        // no-argument lookup instead.
        Log.e(TAG, "appNativeOrderAction: " + nativOrderMethodBean.order_function);
        if (webInterface != null) {
            webInterface.mallOrderOperation(nativOrderMethodBean);
        }
    }

    /**
     * 设置导航栏右按钮
     *
     * @param rightButtonConfigBeans 按钮列表
     */
    public void appConfigNativeNavigationBarButton(ArrayList<RightButtonConfigBean> rightButtonConfigBeans) {
        // Logs only the button count. The list itself is passed to configRightButton unchanged.
        Log.e(TAG, "appConfigNativeNavigationBarButton: " + rightButtonConfigBeans.size());
        if (webInterface != null) {
            webInterface.configRightButton(rightButtonConfigBeans);
        }
    }

    /**
     * 原生分享页面使用同一入口
     *
     * @param webShareInfoBean 分享的内容
     */
    public void appNativeShareInfo(WebShareInfoBean webShareInfoBean) {
        // Via reflection the argument is never null, so this null check only matters for direct
        // Java callers.
        if (webInterface != null && webShareInfoBean != null) {
            webInterface.appNativeShareInfo(webShareInfoBean);
        }
        Log.e(TAG, "appNativeShareInfo: ");
    }

    /**
     * 支付接口，使用有订单编号的支付明细
     *
     * @param paymentInfoBean 支付的内容
     */
    public void appNativePayOrderWithInfo(PaymentInfoBean paymentInfoBean) {
        if (webInterface != null) {
            webInterface.appNativePayOrderWithInfo(paymentInfoBean);
        }
        Log.e(TAG, "appNativePayOrderWithInfo: ");
    }

    /**
     * 回到原生页面
     */
    public void appNativeGoBackToNativePage() {
        if (webInterface != null) {
            webInterface.appNativeGoBackToNativePage();
        }
        Log.e(TAG, "appNativeGoBackToNativePage: ");
    }

    /**
     * 回到首页
     */
    public void appNativeGoBackToHomePage() {
        if (webInterface != null) {
            webInterface.appNativeGoBackToHomePage();
        }
        Log.e(TAG, "appNativeGoBackToHomePage: ");
    }

    /**
     * 重新加载当前页面WebView
     */
    public void appNativeReloadWebViewCurrentPage() {
        if (webInterface != null) {
            webInterface.appNativeReloadWebViewCurrentPage();
        }
        Log.e(TAG, "appNativeReloadWebViewCurrentPage: ");
    }

    /**
     * 获取原生当前位置
     */
    public void appNativeGetLocation() {
        if (webInterface != null) {
            webInterface.appNativeGetLocation();
        }
        Log.e(TAG, "appNativeGetLocation: ");
    }

    /**
     * 预览图片
     *
     * @param images 图片地址数组
     */
    public void appNativePreviewImages(ArrayList<String> images) {
        if (webInterface != null) {
            webInterface.appNativePreviewImages(images);
        }
        Log.e(TAG, "appNativePreviewImages: " + images.size());
    }

    /**
     * 加载链接地址
     *
     * @param urlBean 地址
     */
    public void appNativeLoadLinkUrl(UrlBean urlBean) {
        if (webInterface != null) {
            // Only the url field is forwarded, not the whole bean.
            webInterface.appNativeLoadLinkUrl(urlBean.url);
        }
        Log.e(TAG, "appNativeLoadLinkUrl: " + urlBean);
    }

    /**
     * 强制登录跳转
     */
    public void appNativeLoginApp() {
        if (webInterface != null) {
            webInterface.appNativeLoginApp();
        }
    }

    /**
     * 原生设置标题
     *
     * @param title 标题
     */
    public void appNativeSetTitle(String title) {
        if (webInterface != null) {
            webInterface.appNativeSetTitle(title);
        }
    }

    /**
     * 支付
     *
     * @param paymentJson 支付内容
     */
    public void appNativePayByCode(WebPaymentJson paymentJson) {
        if (webInterface != null && paymentJson != null) {
            webInterface.appNativePayByCode(paymentJson);
        }
    }

    /**
     * 跳转到创建订单
     */
    public void appNativeGoToCreateOrder(ProductInfo productInfo) {
        if (webInterface != null && productInfo != null) {
            webInterface.appNativeGoToCreateOrder(productInfo);
        }
    }

    /**
     * 创建订单
     */
    public void appNativeCreateOrder(CreateOrderInfo createOrderInfo) {
        if (webInterface != null && createOrderInfo != null) {
            webInterface.appNativeCreateOrder(createOrderInfo);
        }
    }


    /**
     * 调用js中的jsGobackBeforePage方法返回上一页  必须在主线程中调用
     */
    public void jsGobackBeforePage(WebView webView) {
        // The callback is null, so any value the script returns is discarded.
        webView.evaluateJavascript("javascript:jsGobackBeforePage()", null);
    }

    /**
     * 跳转商家红包列表
     */
    public void appNativePushToShopHongbaoList(HuodongWebModel huodongWebModel) {
        if (webInterface != null && huodongWebModel != null) {
            webInterface.appNativePushToShopHongbaoList(huodongWebModel);
        }
    }


    /**
     * 把位置传给js
     *
     * @param lng 经度
     * @param lat 纬度
     */
    public void appSetJSLocation(WebView webView, String lng, String lat) {
        // lng and lat are inserted unquoted, so they must be numeric text. For example, "116.4"
        // and "39.9" give javascript:appSetJSLocation(116.4,39.9).
        webView.evaluateJavascript(String.format("javascript:appSetJSLocation(%s,%s)", lng, lat), null);
    }
}

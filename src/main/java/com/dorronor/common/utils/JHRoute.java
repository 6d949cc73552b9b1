/*
 * Turns a link string into a screen launch. route strips the configured Api.ROUTE_URL prefix with
 * splitDomainName, then splitParameter cuts the rest into a path and a parameter. isNative checks
 * the path against a fixed list, and navigationTo starts the matching activity. When the path is
 * not on that list, route tries the mall patterns on the full link, and failing those it opens the
 * link in WebActivity. Every launch goes through the application context, so each Intent carries
 * FLAG_ACTIVITY_NEW_TASK or gets it from the helper that builds it.
 */
package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorronor.mall.activity.BargainGoodsDetailsActivity;
import com.dorronor.mall.activity.CommonActivityListActivity;
import com.dorronor.mall.activity.IndexActivity;
import com.dorronor.mall.activity.MallActivity;
import com.dorronor.mall.activity.MallShopHomeActivity;
import com.dorronor.mall.activity.MallShopListActivity;
import com.dorronor.mall.activity.PintuanGoodsDetailsActivity;
import com.dorronor.mall.activity.QiangGouGoodsDetailActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.mall.activity.YellowPageActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.LiveActivity;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.MessageActivity;
import com.dorronor.waimai.activity.BusinessListActivity;
import com.dorronor.waimai.activity.OrderDetailsActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.mine.activity.ReceiveAddressActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
waimai/index   外卖首页
waimai/shop/detail   商家页面
 */
public class JHRoute {
    /**
     * 跳转
     *
     * @param url
     * @return true 原生页面 false h5页面
     */
    public static boolean route(String url) {
        // An empty or null link opens nothing and returns false, the same value as the web-page
        // case.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Log.e("route", url);
        // Example: ROUTE_URL + "waimai/shop/detail-123.html" becomes "waimai/shop/detail-123",
        // then splits into {"waimai/shop/detail", "123"}, so ShopActivity opens with shop id
        // "123".
        String[] linkAndParam = splitParameter(splitDomainName(url));
        if (isNative(linkAndParam[0])) {
            navigationTo(MyApplication.getContext(), linkAndParam);
            return true;
        } else if (matchMallLink(url)) {
            return true;
        } else {
            jumpToWeb(MyApplication.getContext(), url);
            return false;
        }

    }

    /**
     * Unlike route(url), this has no empty check and never opens a web page; for a non-native path
     * it just returns isStartH5 and leaves the choice to the caller.
     */
    public static boolean route(String url, boolean isStartH5) {
        Log.e("route", url);
        String[] linkAndParam = splitParameter(splitDomainName(url));
        if (isNative(linkAndParam[0])) {
            navigationTo(MyApplication.getContext(), linkAndParam);
            return true;
        } else {
            return isStartH5;
        }
    }

    private static boolean matchMallLink(String url) {
        // Cutting at ".html" leaves the id at the very end, which the "$"-anchored patterns below
        // depend on.
        url = url.split("\\.html")[0];

        // All five candidates are built first; the if-chain below then picks the first non-null
        // one, in the order product, shop, home, shop list, product list.
        Intent productIntent = matchMallProduct(url);
        Intent shopIntent = matchMallShop(url);
        Intent mallIntent = matchMallHome(url);
        Intent shopListIntent = matchMallShopList(url);
        Intent mallListIntent = matchMallProductList(url);

        if (productIntent != null) {
            // Starting an activity from the application context rather than an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            productIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(productIntent);

            return true;
        } else if (shopIntent != null) {
            shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(shopIntent);

            return true;
        } else if (mallIntent != null) {
            mallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(mallIntent);

            return true;
        } else if (shopListIntent != null) {
            shopListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(shopListIntent);

            return true;
        } else if (mallListIntent != null) {
            mallListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(mallListIntent);
            return true;
        }

        return false;
    }


    private static Intent matchMallProduct(String url) {
        // Group 1 is the word after "/willing/", up to a required "?"; group 2 is the run of
        // digits ending the link. Example: "/willing/bProduct?id=456" gives type "bProduct" and id
        // "456".
        Matcher matcher = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$").matcher(url);
        if (matcher.find()) {
            String type = matcher.group(1);
            String id = matcher.group(2);

            // Any other type falls through and returns null, which leaves the link to the later
            // matchers.
            switch (type) {
                case "product":
                case "qProduct":
                    return QiangGouGoodsDetailActivity.buildIntent(MyApplication.getContext(), id, null);
                case "bProduct":
                    return BargainGoodsDetailsActivity.buildIntent(MyApplication.getContext(), id, null);
                case "tProduct":
                    return PintuanGoodsDetailsActivity.buildIntent(MyApplication.getContext(), id, null, null);
            }
        }

        return null;
    }


    private static Intent matchMallShop(String url) {
        // Same pattern as matchMallProduct. Example: "/willing/shop?shop_id=9" opens
        // MallShopHomeActivity with shopId "9".
        Matcher matcher = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$").matcher(url);
        if (matcher.find()) {
            String type = matcher.group(1);
            String id = matcher.group(2);


            Intent intent = null;
            if ("shopEnter".equals(type)) {
                intent = new Intent(MyApplication.getContext(), YellowPageActivity.class);
                intent.putExtra("shopId", id);
                return intent;
            } else if ("shop".equals(type)) {
                intent = new Intent(MyApplication.getContext(), MallShopHomeActivity.class);
                intent.putExtra("shopId", id);
                return intent;
            }
        }

        return null;
    }

    private static Intent matchMallProductList(String url) {
        // Here the "?" is optional and group 2 takes the whole rest of the link, so param can be
        // empty but never null.
        Matcher matcher = Pattern.compile("/willing/(\\w*)\\??(.*)$").matcher(url);
        if (matcher.find()) {
            String path = matcher.group(1);
            String param = matcher.group(2);

            String cateId = null;
            String type = null;

            // The "=" is optional and only the first occurrence counts; cateId and type stay null
            // when absent.
            Matcher cateSubMatcher = Pattern.compile("cate_id=?(\\d+)").matcher(param);
            Matcher typeSubMatcher = Pattern.compile("type=?(\\w+)").matcher(param);
            if (cateSubMatcher.find()) {
                cateId = cateSubMatcher.group(1);
            }

            if (typeSubMatcher.find()) {
                type = typeSubMatcher.group(1);
            }

            // "productList" is accepted even without cate_id, and IndexActivity then gets a null
            // category.
            if ("productList".equals(path)) {
                return IndexActivity.buildIntent(MyApplication.getContext(), cateId);
            } else if ("list".equals(path)) {
                // "list" without a type yields no Intent.
                if (!TextUtils.isEmpty(type)) {
                    String listType = "rushToBuy";
                    // Example: "/willing/list?type=cut&cate_id=7" gives "bargainList" with cateId
                    // "7"; "tuan" gives "groupBuy"; any other type keeps "rushToBuy".
                    switch (type) {
                        case "tuan":
                            listType = "groupBuy";
                            break;
                        case "cut":
                            listType = "bargainList";
                            break;
                    }


                    return CommonActivityListActivity.buildItent(MyApplication.getContext(), listType, cateId);
                }
            }


        }


        return null;
    }

    private static Intent matchMallShopList(String url) {
        // Example: "/willing/shopList?cate_id=3" opens MallShopListActivity with cateId "3".
        Matcher matcher = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$").matcher(url);
        if (matcher.find()) {
            String type = matcher.group(1);
            String id = matcher.group(2);


            Intent intent = null;
            if ("shopList".equals(type)) {
                intent = new Intent(MyApplication.getContext(), MallShopListActivity.class);
                intent.putExtra("cateId", id);
                return intent;
            }

        }

        return null;
    }

    private static Intent matchMallHome(String url) {
        boolean isIndex = false;
        // Only links containing one of these three markers count as a mall home page.
        if (url.contains("waimai/micropage/detail") || url.contains("shoppingHome?micropage_id") || url.contains("life/pages/index")) {
            isIndex = true;
        }

        // Takes the trailing alphanumeric run, at most its last 40 characters. Example:
        // "...micropage/detail?id=ab12" gives pageId "ab12"; a link ending in "/" or "=" gives no
        // match and so null.
        Matcher homeMatcher = Pattern.compile("[A-Za-z0-9]{1,40}$").matcher(url);
        Intent intent = null;
        if (homeMatcher.find() && isIndex) {
            intent = new Intent(MyApplication.getContext(), MallActivity.class);
            String id = homeMatcher.group();
            intent.putExtra("pageId", id);
            return intent;
        }
        return null;
    }

    /**
     * 分割域名
     *
     * @param url
     * @return
     */
    public static String splitDomainName(String url) {
        // A link without the prefix becomes "", which isNative rejects, so route falls through to
        // mall matching or the web page.
        if (url.startsWith(Api.ROUTE_URL)) {
            url = url.substring(Api.ROUTE_URL.length(), url.length());
        } else {
            url = "";
        }

        return url;
    }

    /**
     * 分割参数
     *
     * @param url
     * @return
     */
    public static String[] splitParameter(String url) {
        url = url.split("\\.html")[0];

        // Deletes every run of '#', ',' and '?' characters. Example: "waimai/index#?" becomes
        // "waimai/index".
        Matcher matcher = Pattern.compile("[#,?]+").matcher(url);

        url = matcher.replaceAll("");

        String[] linkAndParam = new String[2];
        if (url.contains("-")) {
            // The limit -1 keeps empty pieces, so "a-" gives the parameter "". Pieces after the
            // second '-' are dropped.
            String[] urls = url.split("-", -1);
            linkAndParam[0] = splitLastSlash(urls[0]);
            linkAndParam[1] = urls[1];
            Log.e("params", linkAndParam[1]);
        } else {
            // With no '-', linkAndParam[1] stays null and is passed on as the parameter.
            linkAndParam[0] = splitLastSlash(url);
        }
        return linkAndParam;
    }

    /**
     * 去掉/
     *
     * @param url
     * @return
     */
    public static String splitLastSlash(String url) {
        // Removes at most one trailing '/', so "waimai/index/" matches the switch in isNative.
        Matcher matcher = Pattern.compile("/$").matcher(url);
        return matcher.replaceAll("");
    }

    /**
     * 是否是原生链接
     *
     * @param url
     * @return
     */
    public static boolean isNativeLink(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        // Same trimming as route, so the answer agrees with the branch route would take.
        String[] params = splitParameter(splitDomainName(url));

        return isNative(params[0]);
    }

    /**
     * 是否为native
     *
     * @param url
     * @return
     */

    public static boolean isNative(String url) {
        Log.e("isNative", url);
        // Matching is exact and case-sensitive on the trimmed path; any other path is non-native.
        switch (url) {
            //登录
            case "passport/login":
                //外卖
            case "waimai/index":
                //直播
            case "life/live/pages/index/index":

                //商店
            case "waimai/shop/detail":

                //店铺列表
            case "waimai/shoplist/index":

                //微页面
            case "waimai/micropage/detail":
            case "shoppingHome?micropage_id":
                //产品首页
            case "willing/productList":

            case "shoplist/index":
            case "waimai/ucenter/msg/index":
            case "waimai/ucenter/addr/index":
            case "waimai/ucenter/order/detail":
                return true;
            default:
                return false;
        }
    }

    public static void navigationTo(Context context, String[] linkAndParam) {
        String link = linkAndParam[0];
        Log.e("link", link);
        // Arrays from splitParameter always have two slots, but the second can be null when the
        // link had no '-'; that null then goes into the extras below.
        String params = linkAndParam.length > 1 ? linkAndParam[1] : "";
        Intent intent = new Intent();
        // Set once on the shared Intent, so every branch that uses it inherits the flag needed for
        // a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A path with no case here starts nothing and gives no error.
        switch (link) {
            case "waimai/index":
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                break;
            case "shoplist/index":
                intent.setClass(context, BusinessListActivity.class);
                intent.putExtra("cate_id", params);
                context.startActivity(intent);
                break;
            case "waimai/shop/detail":
                intent.setClass(context, ShopActivity.class);
                intent.putExtra(ShopActivity.SHOP_ID, params);
                context.startActivity(intent);
                break;
            case "waimai/shoplist/index":
                intent.setClass(context, BusinessListActivity.class);
                intent.putExtra("cate_id", params);
                context.startActivity(intent);
                break;
            case "passport/login":
                // The login Intent comes from Utils, which adds NEW_TASK itself for a context that is
                // not an activity.
                context.startActivity(Utils.getLoginIntent(context));
                break;

            case "waimai/micropage/detail":
                intent.setClass(context, MallActivity.class);
                intent.putExtra("pageId", params);
                context.startActivity(intent);
                break;
            case "life/live/pages/index/index":
                intent.setClass(context, LiveActivity.class);
                context.startActivity(intent);
                break;


            case "waimai/ucenter/msg/index":

                // These account pages need a session; without one the user goes to the login
                // screen.
                if (Auth.hasLogin()) {
                    intent.setClass(context, MessageActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(Utils.getLoginIntent(context));
                }
                break;
            case "waimai/ucenter/addr/index":
                if (Auth.hasLogin()) {
                    intent.setClass(context, ReceiveAddressActivity.class);
                    intent.putExtra("is_mine", true);
                    context.startActivity(intent);
                } else {
                    context.startActivity(Utils.getLoginIntent(context));
                }
                break;

            case "willing/productList":
                intent.setClass(context, IndexActivity.class);
                context.startActivity(intent);
                break;

            case "waimai/ucenter/order/detail":
                if (Auth.hasLogin()) {
                    intent.setClass(context, OrderDetailsActivity.class);
                    intent.putExtra(OrderDetailsActivity.ORDER_ID, params);
                    context.startActivity(intent);
                } else {
                    context.startActivity(Utils.getLoginIntent(context));
                }
                break;
        }
    }


    public static void jumpToWeb(Context context, String url) {

        // Opens the full, untrimmed link.
        context.startActivity(WebActivity.buildIntent(context, url));
    }
}

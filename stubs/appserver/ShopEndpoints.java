/*
 * Part of the app's server stand-in (see AppServer): a shop's page and details, its red packets,
 * and placing an order with it (the preview of the order, then the order itself).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class ShopEndpoints {
    /** Minutes an order placed unpaid can be paid in, and a paid one refunded in once the shop took it. */
    private static final String PAY_MINUTES = "15";
    private static final String REFUND_MINUTES = "30";
    /** The platform's customer service and group lines that every order names. */
    private static final String KEFU_PHONE = "400-800-0000";
    private static final String GROUP_PHONE = "0571-88889999";

    static void register(AppServer server) {
        // the shop page: the shop, its menu's categories, its products and the ids of its hot products
        server.on("client/waimai/shop/detail", (s, body, token) -> {
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(body, "shop_id"));
            JsonObject head = new JsonObject();
            for (String field : new String[]{"shop_id", "title", "logo", "yy_status", "notice", "min_amount", "freight",
                    "pei_time", "is_ziti", "quota", "addr", "lat", "lng", "live_link", "replay_link", "huodong"}) {
                head.add(field, shop.get(field));
            }
            head.add("hongbao", shop.has("hongbao_id") ? s.find("hongbaos", "hongbao_id", AppServer.text(shop, "hongbao_id")) : null);
            head.add("exclusive_hongbao", shop.has("exclusive_hongbao_id") ? s.find("hongbaos", "hongbao_id", AppServer.text(shop, "exclusive_hongbao_id")) : null);
            head.add("coupons", coupons(s, shop));
            JsonObject data = new JsonObject();
            data.add("shop", head);
            data.add("cates", rows(s, "product_cates", "shop_id", AppServer.text(shop, "shop_id")));
            data.add("products", rows(s, "products", "shop_id", AppServer.text(shop, "shop_id")));
            data.add("hot", shop.get("hot"));
            return data;
        });
        // the shop's details page
        server.on("client/waimai/shop/info", (s, body, token) -> {
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(body, "shop_id"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"phone", "spare_phone", "lat", "lng", "addr", "huodong", "yy_peitime", "peiType",
                    "verify", "album", "is_sunshine", "sunshine_photo", "sunshine_video"}) {
                detail.add(field, shop.get(field));
            }
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            return data;
        });
        // the signed-in customer takes a shop's red packet: a copy of it becomes theirs
        server.on("client/waimai/hongbao/lingqu", (s, body, token) -> {
            String uid = uid(s, token);
            JsonObject offered = s.find("hongbaos", "hongbao_id", AppServer.text(body, "hongbao_id"));
            for (JsonElement row : s.table("hongbaos")) {
                JsonObject hongbao = row.getAsJsonObject();
                if (uid.equals(AppServer.text(hongbao, "uid")) && AppServer.text(offered, "hongbao_id").equals(AppServer.text(hongbao, "from_id"))) {
                    throw new AppServer.ApiError("已领取过该红包");
                }
            }
            JsonObject mine = offered.deepCopy();
            mine.addProperty("hongbao_id", String.valueOf(nextId(s, "hongbaos", "hongbao_id")));
            mine.addProperty("from_id", AppServer.text(offered, "hongbao_id"));
            mine.addProperty("uid", uid);
            s.table("hongbaos").add(mine);
            return mine;
        });
        // the order before it is placed: its products and fees, and the customer's choices
        server.on("client/waimai/order/preinfo", (s, body, token) -> {
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(body, "shop_id"));
            String uid = token == null ? "" : uidOrEmpty(s, token);
            JsonObject data = price(s, shop, body);
            data.remove("order_products");
            JsonObject head = new JsonObject();
            for (String field : new String[]{"shop_id", "title", "addr", "lat", "lng", "is_ziti", "pei_time"}) {
                head.add(field, shop.get(field));
            }
            data.add("shop", head);
            data.addProperty("first_order", isFirstOrder(s, shop, uid) ? AppServer.text(shop, "first_amount") : "0");
            data.addProperty("tip", AppServer.text(shop, "order_tip"));
            data.add("addrs", rows(s, "addresses", "uid", uid));
            data.add("times", times(shop));
            double productAmount = data.get("product_amount").getAsDouble();
            JsonArray hongbaos = new JsonArray();
            for (JsonElement row : s.table("hongbaos")) {
                JsonObject hongbao = row.getAsJsonObject();
                if (!uid.isEmpty() && uid.equals(AppServer.text(hongbao, "uid"))
                        && ("0".equals(AppServer.text(hongbao, "shop_id")) || AppServer.text(shop, "shop_id").equals(AppServer.text(hongbao, "shop_id")))) {
                    hongbaos.add(usable(hongbao, productAmount));
                }
            }
            data.add("hongbaos", hongbaos);
            JsonArray coupons = new JsonArray();
            for (JsonElement coupon : coupons(s, shop)) {
                coupons.add(usable(coupon.getAsJsonObject(), productAmount));
            }
            data.add("coupons", coupons);
            data.add("vip_card", s.table("vip_cards").size() > 0 ? s.table("vip_cards").get(0) : null);
            return data;
        });
        // places the order: worked out again from the products and choices, stored unpaid
        server.on("client/waimai/order/create", (s, body, token) -> {
            String uid = uid(s, token);
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(body, "shop_id"));
            if (!"1".equals(AppServer.text(shop, "yy_status"))) {
                throw new AppServer.ApiError("商家休息中");
            }
            JsonObject priced = price(s, shop, body);
            double productAmount = priced.get("product_amount").getAsDouble();
            boolean ziti = "1".equals(AppServer.text(body, "is_ziti"));
            JsonObject order = new JsonObject();
            if (ziti) {
                if (!"1".equals(AppServer.text(shop, "is_ziti"))) {
                    throw new AppServer.ApiError("该商家不支持到店自取");
                }
            } else {
                if (productAmount < Double.parseDouble(AppServer.text(shop, "min_amount"))) {
                    throw new AppServer.ApiError("未达到起送价");
                }
                JsonObject address = s.find("addresses", "addr_id", AppServer.text(body, "addr_id"));
                if (!uid.equals(AppServer.text(address, "uid"))) {
                    throw new AppServer.ApiError("请选择收货地址");
                }
                for (String field : new String[]{"contact", "mobile", "addr", "house", "lat", "lng"}) {
                    order.add(field, address.get(field));
                }
            }
            double freight = ziti || !AppServer.text(body, "buy_card").isEmpty() ? 0 : priced.get("freight").getAsDouble();
            double card = AppServer.text(body, "buy_card").isEmpty() ? 0
                    : Double.parseDouble(AppServer.text(s.find("vip_cards", "card_id", AppServer.text(body, "buy_card")), "price"));
            double youhui = 0;
            JsonArray youhuis = new JsonArray();
            for (String field : new String[]{"hongbao_id", "coupon_id"}) {
                if (!AppServer.text(body, field).isEmpty()) {
                    JsonObject hongbao = s.find("hongbaos", "hongbao_id", AppServer.text(body, field));
                    boolean coupon = "coupon".equals(AppServer.text(hongbao, "from"));
                    boolean shops = AppServer.text(shop, "shop_id").equals(AppServer.text(hongbao, "shop_id"));
                    boolean mine = coupon ? shops : uid.equals(AppServer.text(hongbao, "uid"))
                            && (shops || "0".equals(AppServer.text(hongbao, "shop_id")));
                    if (!mine || !"1".equals(AppServer.text(usable(hongbao, productAmount), "is_canuse"))) {
                        throw new AppServer.ApiError("红包不可用");
                    }
                    youhui += Double.parseDouble(AppServer.text(hongbao, "amount"));
                    youhuis.add(youhui(AppServer.text(hongbao, "title"), Double.parseDouble(AppServer.text(hongbao, "amount"))));
                    if (!coupon) {
                        hongbao.addProperty("is_canuse", "0");
                        hongbao.addProperty("reason", "已使用");
                    }
                }
            }
            if ("1".equals(AppServer.text(body, "use_first")) && isFirstOrder(s, shop, uid)) {
                youhui += Double.parseDouble(AppServer.text(shop, "first_amount"));
                youhuis.add(youhui("首单立减", Double.parseDouble(AppServer.text(shop, "first_amount"))));
            }
            double total = productAmount + priced.get("package_price").getAsDouble() + freight + card;
            double amount = Math.max(0.01, total - youhui);
            String orderId = String.valueOf(Math.max(20001, nextId(s, "orders", "order_id")));
            order.addProperty("order_id", orderId);
            order.addProperty("uid", uid);
            order.addProperty("shop_id", AppServer.text(shop, "shop_id"));
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            order.addProperty("order_status", "0");
            order.addProperty("pay_status", "0");
            order.addProperty("online_pay", AppServer.text(body, "online_pay"));
            order.addProperty("pei_type", ziti ? "3" : "1");
            order.addProperty("pei_time", peiTime(AppServer.text(body, "pei_time")));
            order.addProperty("dateline", now);
            order.addProperty("time", now);
            // what every order has before the shop, a rider or the customer acts on it
            for (String[] field : new String[][]{{"staff_id", "0"}, {"refund", "-1"}, {"is_third_pei", "0"}, {"cui_time", "0"},
                    {"expect_show", "0"}, {"expect_msg", ""}, {"can_change", ziti ? "0" : "1"}, {"spend_status", "0"},
                    {"spend_number", ziti ? orderId.substring(orderId.length() - 4) : ""}, {"hongbao_num", "0"},
                    {"comment_status", "0"}, {"comment_id", "0"}, {"complaint", "0"}, {"shop_jiedan_time", "0"},
                    {"pay_ltime", PAY_MINUTES}, {"refund_ltime", REFUND_MINUTES}, {"default_shop_score", "5"},
                    {"default_peisong_score", "5"}, {"kefu_phone", KEFU_PHONE}, {"group_phone", GROUP_PHONE},
                    {"link", "/waimai/order/status?order_id=" + orderId}, {"refund_url", "/waimai/order/refund?order_id=" + orderId},
                    {"jifen_total", String.valueOf((int) amount)}}) {
                order.addProperty(field[0], field[1]);
            }
            order.addProperty("remind_count", 0);
            JsonObject share = new JsonObject();
            share.addProperty("title", AppServer.text(shop, "title") + "送你红包");
            share.addProperty("imgUrl", "");
            share.addProperty("link", "/waimai/hongbao/share");
            share.addProperty("desc", "下单立减");
            order.add("hongbao", share);
            order.add("youhui", youhuis);
            order.addProperty("freight", money(freight));
            order.addProperty("package_price", priced.get("package_price").getAsString());
            order.addProperty("total_price", money(total));
            order.addProperty("amount", money(amount));
            order.addProperty("intro", AppServer.text(body, "intro"));
            order.addProperty("hongbao_id", AppServer.text(body, "hongbao_id"));
            order.addProperty("coupon_id", AppServer.text(body, "coupon_id"));
            order.addProperty("huodong_id", AppServer.text(body, "huodong_id"));
            order.addProperty("is_baohu", AppServer.text(body, "is_baohu"));
            JsonObject basket = new JsonObject();
            basket.addProperty("basket_title", "1号篮子");
            basket.add("product", priced.get("order_products"));
            JsonArray baskets = new JsonArray();
            baskets.add(basket);
            order.add("products", baskets);
            s.table("orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", orderId);
            data.addProperty("amount", money(amount));
            return data;
        });
    }

    private static JsonObject youhui(String title, double amount) {
        JsonObject youhui = new JsonObject();
        youhui.addProperty("title", title);
        youhui.addProperty("amount", money(amount));
        return youhui;
    }

    /** The chosen delivery time as the order keeps it: "0" for as soon as possible, else the next such time of day in epoch seconds. */
    private static String peiTime(String chosen) {
        if (!chosen.matches("\\d{1,2}:\\d{2}")) {
            return "0";
        }
        Calendar time = Calendar.getInstance();
        String[] hourMinute = chosen.split(":");
        time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        time.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        time.set(Calendar.SECOND, 0);
        if (time.getTimeInMillis() < System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        return String.valueOf(time.getTimeInMillis() / 1000);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JsonArray rows(AppServer s, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : s.table(table)) {
            if (value.equals(AppServer.text(row.getAsJsonObject(), field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static long nextId(AppServer s, String table, String field) {
        long max = 0;
        for (JsonElement row : s.table(table)) {
            try {
                max = Math.max(max, Long.parseLong(AppServer.text(row.getAsJsonObject(), field)));
            } catch (NumberFormatException notNumeric) {
                // ids that aren't numbers don't count
            }
        }
        return max + 1;
    }

    private static String uidOrEmpty(AppServer s, String token) {
        for (JsonElement row : s.table("users")) {
            if (token.equals(AppServer.text(row.getAsJsonObject(), "token"))) {
                return AppServer.text(row.getAsJsonObject(), "uid");
            }
        }
        return "";
    }

    private static String uid(AppServer s, String token) throws AppServer.ApiError {
        String uid = token == null ? "" : uidOrEmpty(s, token);
        if (uid.isEmpty()) {
            throw new AppServer.ApiError("401", "请先登录");
        }
        return uid;
    }

    /** The shop's coupons, which every customer can use. */
    private static JsonArray coupons(AppServer s, JsonObject shop) {
        JsonArray coupons = new JsonArray();
        for (JsonElement row : rows(s, "hongbaos", "shop_id", AppServer.text(shop, "shop_id"))) {
            if ("coupon".equals(AppServer.text(row.getAsJsonObject(), "from"))) {
                coupons.add(row);
            }
        }
        return coupons;
    }

    /** A red packet or coupon as the order can use it: not used, not expired, and the products come to its minimum. */
    private static JsonObject usable(JsonObject hongbao, double productAmount) {
        JsonObject copy = hongbao.deepCopy();
        if ("0".equals(AppServer.text(hongbao, "is_canuse"))) {
            return copy;
        }
        boolean expired = Long.parseLong(AppServer.text(hongbao, "ltime")) < System.currentTimeMillis() / 1000;
        double min = Double.parseDouble(AppServer.text(hongbao, "min_amount"));
        copy.addProperty("is_canuse", !expired && productAmount >= min ? "1" : "0");
        copy.addProperty("reason", expired ? "已过期" : productAmount >= min ? "" : "未满" + AppServer.text(hongbao, "min_amount") + "元");
        return copy;
    }

    private static boolean isFirstOrder(AppServer s, JsonObject shop, String uid) {
        if (uid.isEmpty()) {
            return false;
        }
        for (JsonElement row : s.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (uid.equals(AppServer.text(order, "uid")) && AppServer.text(shop, "shop_id").equals(AppServer.text(order, "shop_id"))) {
                return false;
            }
        }
        return true;
    }

    /** "As soon as possible", then the next half hours from the shop's delivery time on. */
    private static JsonArray times(JsonObject shop) {
        JsonArray times = new JsonArray();
        times.add("立即送出");
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, Integer.parseInt(AppServer.text(shop, "pei_time")) + 30 - time.get(Calendar.MINUTE) % 30);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (int i = 0; i < 4; i++) {
            times.add(format.format(time.getTime()));
            time.add(Calendar.MINUTE, 30);
        }
        return times;
    }

    private static JsonObject spec(JsonObject product, String specId) {
        for (JsonElement spec : product.getAsJsonArray("specs")) {
            if (specId.equals(AppServer.text(spec.getAsJsonObject(), "spec_id"))) {
                return spec.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The products of the request (a JSON list of product_id, spec_id, number) priced: discounted units
     * at their price up to the shop's quota, the biggest saving first, the rest at the old price; with
     * the package fees and the shop's delivery fee.
     */
    private static JsonObject price(AppServer s, JsonObject shop, JsonObject body) throws AppServer.ApiError {
        JsonArray items = JsonParser.parseString(AppServer.text(body, "products")).getAsJsonArray();
        if (items.size() == 0) {
            throw new AppServer.ApiError("请选择商品");
        }
        int quota = AppServer.text(shop, "quota").isEmpty() || "0".equals(AppServer.text(shop, "quota"))
                ? Integer.MAX_VALUE : Integer.parseInt(AppServer.text(shop, "quota"));
        // each item's product and the row that prices it (its spec when it names one), checked once
        JsonObject[] productOf = new JsonObject[items.size()];
        JsonObject[] pricesOf = new JsonObject[items.size()];
        int[] counts = new int[items.size()];
        double[] saving = new double[items.size()];
        List<Integer> bySaving = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject product = s.find("products", "product_id", AppServer.text(item, "product_id"));
            if (!AppServer.text(shop, "shop_id").equals(AppServer.text(product, "shop_id"))) {
                throw new AppServer.ApiError("商品不属于该商家");
            }
            counts[i] = Integer.parseInt(AppServer.text(item, "number"));
            if (counts[i] > product.get("sale_sku").getAsInt()) {
                throw new AppServer.ApiError(AppServer.text(product, "title") + "库存不足");
            }
            String specId = AppServer.text(item, "spec_id");
            JsonObject prices = specId.isEmpty() || "0".equals(specId) ? product : spec(product, specId);
            if (prices == null) {
                throw new AppServer.ApiError("没有该规格");
            }
            productOf[i] = product;
            pricesOf[i] = prices;
            // what a discounted unit saves (oldprice - price, the diffprice the app sorts its cart by); -1 without a discount
            saving[i] = "1".equals(AppServer.text(prices, "is_discount"))
                    ? Double.parseDouble(AppServer.text(prices, "oldprice")) - Double.parseDouble(AppServer.text(prices, "price")) : -1;
            bySaving.add(i);
        }
        // the quota goes to the units that save the most first, as the app's cart bar works it out (SaveCommodityUtils)
        bySaving.sort(Comparator.comparingDouble(i -> -saving[i]));
        int[] discounted = new int[items.size()];
        for (int i : bySaving) {
            if (saving[i] >= 0) {
                discounted[i] = Math.min(counts[i], quota);
                quota -= discounted[i];
            }
        }
        JsonArray products = new JsonArray();
        JsonArray orderProducts = new JsonArray();
        int number = 0;
        double productAmount = 0;
        double packagePrice = 0;
        for (int i = 0; i < items.size(); i++) {
            JsonObject product = productOf[i];
            JsonObject prices = pricesOf[i];
            int count = counts[i];
            String title = AppServer.text(product, "title");
            JsonArray specification = new JsonArray();
            if (prices != product) {
                JsonObject val = new JsonObject();
                val.addProperty("val", AppServer.text(prices, "spec_name"));
                specification.add(val);
                title = title + "(" + AppServer.text(prices, "spec_name") + ")";
            }
            double price = Double.parseDouble(AppServer.text(prices, "price"));
            double oldprice = Double.parseDouble(AppServer.text(prices, "oldprice"));
            double amount;
            if ("1".equals(AppServer.text(prices, "is_discount"))) {
                amount = discounted[i] * price + (count - discounted[i]) * oldprice;
            } else {
                amount = count * price;
            }
            number += count;
            productAmount += amount;
            packagePrice += count * Double.parseDouble(AppServer.text(product, "package_price"));
            JsonObject row = new JsonObject();
            row.addProperty("title", title);
            row.addProperty("number", String.valueOf(count));
            row.addProperty("amount", money(amount));
            products.add(row);
            JsonObject orderProduct = new JsonObject();
            orderProduct.addProperty("product_id", AppServer.text(product, "product_id"));
            orderProduct.addProperty("product_name", title);
            orderProduct.addProperty("product_number", String.valueOf(count));
            orderProduct.addProperty("product_prices", money(amount));
            orderProduct.addProperty("product_oldprices", money(count * oldprice));
            orderProduct.addProperty("product_photo", AppServer.text(product, "photo"));
            orderProduct.addProperty("is_discount", AppServer.text(prices, "is_discount"));
            orderProduct.addProperty("huangou_id", "0");
            orderProduct.add("specification", specification);
            orderProducts.add(orderProduct);
        }
        JsonObject data = new JsonObject();
        data.add("products", products);
        data.add("order_products", orderProducts);
        data.addProperty("product_number", String.valueOf(number));
        data.addProperty("product_amount", money(productAmount));
        data.addProperty("package_price", money(packagePrice));
        data.addProperty("freight", "1".equals(AppServer.text(body, "is_ziti")) ? "0.00" : money(Double.parseDouble(AppServer.text(shop, "freight"))));
        return data;
    }
}

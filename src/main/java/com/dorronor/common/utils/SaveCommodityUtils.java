/*
 * Keeps a shopping cart in a local LitePal database using three tables. Shop has one row per
 * store. Commodity has one row per product and shopcart_name, optionally split by ordering person.
 * CommodityRecord has one timestamped row per unit added. Adds go through addCommodity or
 * addExistedCommodity into modifyCommodityNum, which checks stock, raises the count and writes
 * records. Removals go through minusCommodity, removeCommodity or deleteCommodity; the
 * Commodity-based deleteCommodity overloads drop the Shop row once the shop's total count reaches
 * zero. Two static maps hold per-shop quota strings and a per-shop "opposite" commodity id in
 * memory, separate from the database. Discount pricing walks the commodities and lets
 * getCommodityPriceAfterDiscount split each count into discounted and full-price units.
 */
package com.dorronor.common.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorronor.common.model.Data_WaiMai_ShopDetail;
import com.dorronor.common.model.ShopDetail;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.litepal.CommodityRecord;
import com.dorronor.waimai.litepal.Shop;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.dorronor.waimai.model.Type;
import com.yida.waimai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SaveCommodityUtils {
    /**
     * Maps shop_id to the quota string taken from ShopDetail. It is created lazily by
     * addShopInfo(ShopDetail) and read by getXianGou, and being static it lasts for the process
     * rather than in the database.
     */
    private static HashMap<String, String> xiangouCountofShop;

    /**
     * Maps shop_id to the commodity_id that caculateDiscountedPrice picked as the shop's single
     * discounted "opposite" item. checkDiscountCountByGoodsSelf skips its warning for any other
     * commodity of that shop. A later put for the same shop replaces the earlier id.
     */
    private static HashMap<String, String> shopOppositeRecord;

    /**
     * 记录商铺的限购数量
     *
     * @param shopDetail
     */
    public static void addShopInfo(ShopDetail shopDetail) {
        // A null detail is ignored, so the quota map may stay uncreated.
        if (shopDetail == null) {
            return;
        }

        if (xiangouCountofShop == null) {
            xiangouCountofShop = new HashMap<>();
        }

        // Blank quotas are not stored, so getXianGou finds no entry and treats the shop as
        // unlimited. Any earlier non-blank value for the same shop stays in place.
        if (!TextUtils.isEmpty(shopDetail.quota)) {
            xiangouCountofShop.put(shopDetail.shop_id, shopDetail.quota);
        }
    }

    /**
     * Records the given commodity as its shop's opposite item for later quota warnings. A null
     * commodity is ignored.
     */
    public static void addOppositeRecord(Commodity commodity) {
        if (commodity == null) {
            return;
        }
        LogUtil.i("addOppositeRecord--->" + commodity.getCommodity_id());
        LogUtil.i("addOppositeRecord--->" + commodity.getShopcart_name());

        if (shopOppositeRecord == null) {
            shopOppositeRecord = new HashMap<>();
        }

        shopOppositeRecord.put(commodity.getShop_id(), commodity.getCommodity_id());
    }

    /**
     * 获得限购数量
     *
     * @return
     */
    public static int getXianGou(String shopId) {
        // The map is created only by addShopInfo(ShopDetail), so that method must have run with a
        // non-null detail before this lookup.
        String count = xiangouCountofShop.get(shopId);
        // A missing entry, a blank string, "0" or a value that parses to 0 each mean no limit and
        // return Integer.MAX_VALUE. For example, "3" returns 3 and "0" returns MAX_VALUE.
        if (TextUtils.isEmpty(count)) {
            return Integer.MAX_VALUE;
        }

        if ("0".equals(count)) {
            return Integer.MAX_VALUE;
        }

        int xiangou = Utils.parseInt(count);
        if (xiangou == 0) {
            xiangou = Integer.MAX_VALUE;
        }
        return xiangou;
    }

    /**
     * 修改加入购物者中的商品的数量
     *
     * @param commodity
     */
    private static boolean modifyCommodityNum(Commodity commodity) {
        LogUtil.i("shopCartAttrName--->" + commodity.getShopcart_name());
        LogUtil.i("product_id--->" + commodity.getProduct_id());
        // Looks the row up by shopcart_name and product_id across every ordering person. Callers
        // pass a commodity that is already in the cart.
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ?" +
                        "and product_id=?"

                , commodity.getShopcart_name(), commodity.getProduct_id()).find(Commodity.class);
        // Takes the first matching row and expects at least one to exist.
        Commodity oldPreCommodity = commoditys.get(0);
        // The stock check sums count over every row of this product in the shop, across shopcart
        // names and persons, so sale_sku limits the product as a whole. For example, sale_sku 5
        // with rows of count 2 and 3 gives 5, and the add is refused.
        int existCommodityCount = getGoodsNum(oldPreCommodity.getShop_id(), oldPreCommodity.getProduct_id());
        // Uses <=, so adding is refused once the cart holds the whole stock.
        if (oldPreCommodity.getSale_sku() <= existCommodityCount) {
            ToastUtil.show("库存不足");
            return false;
        }
        // Both totals are computed from count + 1 before setCount, so they match the new count.
        // The unit price comes from the passed commodity, not from the stored row. For example,
        // count 2 and price "4.5" give a total of 13.5.
        oldPreCommodity.setTotalAmount((oldPreCommodity.getCount() + 1) * Double.parseDouble(commodity.getPrice()));
        oldPreCommodity.setTotalPackagePrice((oldPreCommodity.getCount() + 1) * commodity.getPackage_price());
        oldPreCommodity.setCount(oldPreCommodity.getCount() + 1);
        // updateAll writes to every row with this product and shopcart name, whatever the ordering
        // person. The method then returns the row's isSaved state, not the number of rows updated.
        oldPreCommodity.updateAll("product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
        LogUtil.i("modifyCommodityNum--->" + oldPreCommodity.isSaved() + "\n" +
                " commodity.getCount()--->" + oldPreCommodity.getCount() + "\n" +
                "TotalAmount--->" + oldPreCommodity.getTotalAmount() + "\n" +
                "TotalPackagePrice" + oldPreCommodity.getTotalPackagePrice());
        return oldPreCommodity.isSaved();
    }

    /**
     * Legacy increment without an ordering person. Discounted items first get the shop-wide quota
     * warning, which only shows a toast and never blocks the add.
     */
    public static boolean addExistedCommodity(Commodity commodity) {
        if ("1".equals(commodity.getIs_discount())) {
            checkDiscountGoodsAmount(commodity.getShop_id());
        }

        return modifyCommodityNum(commodity);
    }

    /**
     * 清空购物车
     *
     * @param shopId
     */
    public static void clearShopCart(String shopId) {
        // Commodity and record rows are removed only when exactly one Shop row was deleted. If no
        // Shop row exists for the id, the cart rows stay.
        int rowNum = DataSupport.deleteAll(Shop.class, "shop_id=? ", shopId);
        if (rowNum == 1) {
            DataSupport.deleteAll(Commodity.class, "shop_id = ?", shopId);
            DataSupport.deleteAll(CommodityRecord.class, "shop_id = ?", shopId);
        }

    }

    /**
     * 删除所有数据
     */
    public static void clearAllShopCart() {
        // Unconditionally empties all three tables for every shop and person.
        DataSupport.deleteAll(Shop.class);
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(CommodityRecord.class);
    }

    /**
     * 从数据库删除商品，每删除一个后，判断数据库中存在的数量
     *
     * @param commodity
     */
    public static int deleteCommodity(Commodity commodity) {
        // Deletes by product and shopcart name across persons, while deleteCommodityRecord filters
        // by the commodity's own orderingPersonId. When a row was removed and the shop's total
        // count is now 0, clearShopCart also drops the Shop row.
        int rowNum =
                DataSupport.deleteAll(Commodity.class, "product_id=? and shopcart_name=?", commodity.getProduct_id(),
                        commodity.getShopcart_name());

        deleteCommodityRecord(commodity);

        if (rowNum == 1) {
            int count = getShopCartCommCount(commodity.getShop_id());
            if (count == 0) {
                clearShopCart(commodity.getShop_id());
            }
        }
        return rowNum;
    }

    /**
     * Every Commodity row of the shop, for all ordering persons.
     */
    public static List<Commodity> getCommodityList(String shopID) {
        List<Commodity> commodityList = DataSupport.where("shop_id = ?", shopID).find(Commodity.class);
        return commodityList;
    }

    /**
     * Only the rows stored under this ordering person; callers pass an id already normalized by
     * validateOrderingPersonId.
     */
    public static List<Commodity> getCommodityList(String shopID, String orderingPersonId) {

        List<Commodity> commodityList = DataSupport.where("shop_id = ? and orderingPersonId = ?", shopID, orderingPersonId).find(Commodity.class);
        return commodityList;
    }

    /**
     * Records come back oldest first by save_time. getCanCalcQuota depends on this order so that
     * the earliest-added units fill the quota. The list is also printed to standard output as
     * JSON.
     */
    public static List<CommodityRecord> getCommodityRecordList(String shopID, String commodityId, String orderingPersonId) {
        List<CommodityRecord> commodityRecordList = DataSupport.where("shop_id = ? and commodity_id = ? and orderingPersonId = ?", shopID, commodityId, orderingPersonId)
                .order("save_time asc")
                .find(CommodityRecord.class);
        System.out.println("getCommodityRecordList : " + commodityRecordList.size());
        System.out.println("getCommodityRecordList : " + JSON.toJSONString(commodityRecordList));
        return commodityRecordList;
    }

    /**
     * Filters by shop, product and person; a null result is turned into an empty list for callers
     * that loop over it.
     */
    public static List<Commodity> getCommodityList(String shopID, String product_id, String orderingPersonId) {

        List<Commodity> commodityList = DataSupport.where("shop_id = ? and product_id = ? and orderingPersonId = ?", shopID, product_id, orderingPersonId).find(Commodity.class);
        if (commodityList == null) {
            return new ArrayList<>();
        }
        return commodityList;
    }

    /**
     * Sorts the passed list in place, ascending by diffprice, and then prices each commodity. For
     * shops flagged opposite, the first discounted commodity in that order becomes the only one
     * that gets a discount. Every other commodity gets zero discounted units, so it is priced at
     * oldprice.
     */
    public static List<Commodity> caculateDiscountedPrice(List<Commodity> commodityList, int quota, boolean shopIsOpposite) {
        LogUtil.i("caculateDiscountedPrice---> shopIsOpposite：" + shopIsOpposite);
        commodityList = sortCommodityList(commodityList);
        String oppositeGoodsId = "";
        for (int i = 0; i < commodityList.size(); i++) {
            Commodity commodity = commodityList.get(i);
            List<CommodityRecord> commodityRecordList = getCommodityRecordList(commodity.getShop_id(), commodity.getCommodity_id(),
                    commodity.getOrderingPersonId());
            // oppositeGoodsId is set at most once, by the first commodity with is_discount "1". It
            // is also written to shopOppositeRecord for later add-time warnings.
            if (shopIsOpposite && TextUtils.isEmpty(oppositeGoodsId)) {
                if ("1".equals(commodity.getIs_discount())) {
                    oppositeGoodsId = commodity.getCommodity_id();
                    addOppositeRecord(commodity);
                }
            }

            /**
             * 如果当前已经存在异性商品，且当前的商品不是该异性商品。那么这个商品不享受相关的优惠
             */
            int alreadyDisCountedCount;
            // For example, with opposite item X, a discounted commodity Y gets 0 here.
            // getCommodityPriceAfterDiscount then prices all of Y's units at oldprice.
            if (!TextUtils.isEmpty(oppositeGoodsId) && !oppositeGoodsId.equals(commodity.getCommodity_id())) {
                alreadyDisCountedCount = 0;
            } else {
                // This is the number of this commodity's unit records that fall inside its own
                // quota.
                alreadyDisCountedCount = getCanCalcQuota(commodityRecordList, commodity);
            }
            // The discounted-unit count is passed as the quota argument, so at most that many
            // units use the discount price. For example, count 3 with 2 in-quota records, price 8
            // and oldprice 10 gives 2 × 8 + 1 × 10 = 26.
            MethodResult<Double, Integer> methodResult = getCommodityPriceAfterDiscount(commodity, alreadyDisCountedCount);
            commodity.setTotalPrice(methodResult.getV());

            // The undiscounted total is kept next to the discounted one so the two can be
            // compared.
            commodity.setOldTotalPrice(commodity.getCount() * commodity.getOldprice());

            commodity.setTotalPackagePrice(commodity.getCount() * commodity.getPackage_price());

            // A half-price item replaces the discounted total: half of one oldprice is subtracted
            // once when count is above 1. For example, count 3 at oldprice 10 gives 30 − 5 = 25,
            // and count 1 stays 10.
            if ("1".equals(commodity.getIs_half())) {
                double save = 0;
                if (commodity.getCount() > 1) {
                    save = commodity.getOldprice() / 2.00;
                }
                commodity.setTotalPrice(commodity.getOldTotalPrice() - save);
            }

            quota = methodResult.getT();
        }

        return commodityList;
    }

    /**
     * The commodity's quota is truncated to int, and only the first quota records (oldest first,
     * as supplied) are examined. Of those, only the ones whose product_id and shopcart_name match
     * are counted. Because the records are fetched by commodity_id, other specs of the same
     * commodity can use up quota slots. For example, quota 3 and records [A, B, A, A] give [A, B,
     * A], which is 2 for A.
     */
    private static int getCanCalcQuota(List<CommodityRecord> commodityRecordList, Commodity commodity) {
        int quota = (int) commodity.getQuota();
        int alreadyDisCountedCount = 0;
        List<CommodityRecord> tempList = new ArrayList<>();
        if (commodityRecordList.size() <= quota) {
            tempList.addAll(commodityRecordList);
        } else {
            tempList.addAll(commodityRecordList.subList(0, quota));
        }

        for (CommodityRecord record : tempList) {
            if (record.getProduct_id().equals(commodity.getProduct_id())
                    && record.getShopcart_name().equals(commodity.getShopcart_name())) {
                alreadyDisCountedCount++;
            }
        }
        return alreadyDisCountedCount;
    }

    /**
     * Sorts the list in place, ascending by diffprice, with equal values left as a tie, and
     * returns the same list.
     */
    private static List<Commodity> sortCommodityList(List<Commodity> commodityList) {
        Collections.sort(commodityList, (o1, o2) -> {
            if (o1.getDiffprice() > o2.getDiffprice()) {
                return 1;
            }

            if (o1.getDiffprice() < o2.getDiffprice()) {
                return -1;
            }

            return 0;
        });

        return commodityList;
    }

    /**
     * Orders the rows by diffprice, highest first. In getShopCartTotalAmountAfterDiscount this
     * lets the largest differences use the shared quota first.
     */
    public static List<Commodity> getSortedCommodityList(String shopID) {
        return DataSupport.where("shop_id = ?", shopID).order("diffprice desc").find(Commodity.class);
    }

    /**
     * Sums count over the shop's is_discount "1" rows for all persons.
     */
    public static int getDiscountGoodsAmount(String shopId) {
        return DataSupport.where("shop_id = ? and is_discount=?", shopId, "1")
                .sum(Commodity.class, "count", Integer.class);
    }

    /**
     * Warns when the unit about to be added would go past the shop-wide quota. For example, a
     * quota of 3 with 3 discounted units already in the cart gives 2 < 3, and the toast is shown.
     * With no limit, MAX_VALUE − 1 is never smaller. The method only shows a toast and never
     * blocks the add.
     */
    private static void checkDiscountGoodsAmount(String shopId) {
        int discountGoodsAmount = getDiscountGoodsAmount(shopId);
        int totalQuota = getXianGou(shopId);

        if ((totalQuota - 1) < discountGoodsAmount) {
            ToastUtil.show(R.string.超出限购的部分按照原价计算);
        }
    }

    /**
     * 根据商品数量和名称向数据库插入商品数据
     *
     * @param goods         商品item
     * @param shopcartName  商品主要属性
     * @param selectedAttrs 商品属性(规格，大、中、小，加辣，不加辣)
     * @return
     */
    @Deprecated
    public static boolean addCommodity(Goods goods, String shopcartName, String selectedAttrs) {
        // Legacy add flow that ignores ordering persons and matches rows by product and shopcart
        // name only.
        List<Commodity> commodityList = getCommodityList(goods.shop_id);
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods.shop_id);
        }
        // The first item of a shop creates its Shop row. addShopInfo(Goods) returns early when the
        // Shop row already exists.
        if (commodityList.size() == 0) {
            //添加商铺
            addShopInfo(goods);
        }
        // An existing row first receives the current sale_sku and is persisted. modifyCommodityNum
        // reloads the row from the database, so its stock check needs the refreshed value to be
        // stored already.
        for (Commodity commodity : commodityList) {
            if (commodity.getShopcart_name().equals(selectedAttrs) &&
                    commodity.getProduct_id().equals(goods.getProduct_id())) {
                //数据库里面有相关商品
                commodity.setSale_sku(goods.sale_sku);
                commodity.updateAll("product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
                boolean isSuccess = modifyCommodityNum(commodity);
                return isSuccess;
            }
        }

        // A new item with no stock is not saved. removeCommodity tries a decrement for this
        // product and shopcart name, then a toast is shown and false is returned.
        if (goods.sale_sku == 0) {
            removeCommodity(goods, selectedAttrs);
            ToastUtil.show(goods.name + "在购物车中的数量发生变化");
            return false;
        }

        // A new row starts at count 1, with totals for a single unit.
        Commodity commodity = new Commodity();
        commodity.setShop_id(goods.shop_id);
        commodity.setSpec_id(goods.spec_id);
        commodity.setProduct_id(goods.getProduct_id());
        commodity.setCommodity_id(goods.productId);
        commodity.setPrice(goods.price);
        commodity.setPackage_price(Double.parseDouble(goods.pagePrice));
        commodity.setSpec_photo(goods.logo);
        commodity.setSpec_name(goods.name);


        commodity.setAttr_name(shopcartName);
        commodity.setShopcart_name(selectedAttrs);
        commodity.setIs_spec(goods.is_spec);
        commodity.setSale_sku(goods.sale_sku);
        commodity.setIs_must(goods.getIs_must());
        commodity.setIs_discount(goods.is_discount);
        commodity.setOldprice(Utils.parseDouble(goods.oldprice));
        commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
        LogUtil.i("addCommodity--->" + goods.getIs_must());

        // Resolves typeId the same way getTypeId does: through the hot list and the matching
        // Api.GOOD_LIST entry, otherwise from goods.typeId.
        List<String> hotList = ShopActivity.getHotComm();
        if (hotList != null && hotList.size() > 0) {
            for (int i = 0; i < hotList.size(); i++) {
                if (goods.getProductId().equals(hotList.get(i))) {
                    for (int j = 0; j < Api.GOOD_LIST.size(); j++) {
                        if (Api.GOOD_LIST.get(j).getProductId().equals(goods.getProductId())) {
                            goods.setTypeId(Api.GOOD_LIST.get(j).typeId);
                            commodity.setTypeId(Api.GOOD_LIST.get(j).typeId);
                        }
                    }
                } else {
                    commodity.setTypeId(goods.typeId);
                }
            }
        } else {
            commodity.setTypeId(goods.typeId);
        }

        commodity.setTotalAmount(Double.parseDouble(goods.price));
        commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice));
        commodity.setCount(1);
        commodity.save();
        LogUtil.i("addCommodity--->" + commodity.isSaved());
        return commodity.isSaved();
    }

    /**
     * Adds one unit, or the start_selling amount, to the ordering person's cart. An existing row
     * goes through modifyCommodityNum. A new row is built, saved and given one record per unit.
     */
    public static boolean addCommodity(Goods goods, String shopcartName, String selectedAttrs, String orderingPersonId) {
        // A blank id becomes "-1", the value rows are stored under when no person is given, so
        // these queries match those rows.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        List<Commodity> commodityList = getCommodityList(goods.shop_id, orderingPersonId);
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods.shop_id);
        }
        if (commodityList.size() == 0) {
            //添加商铺
            addShopInfo(goods);
        }
        // For an existing row, sale_sku and start_selling are refreshed in every person's row for
        // this product and shopcart name. This happens before modifyCommodityNum reloads and
        // checks them.
        for (Commodity commodity : commodityList) {
            if (commodity.getShopcart_name().equals(selectedAttrs) &&
                    commodity.getProduct_id().equals(goods.getProduct_id()) && commodity.getOrderingPersonId().equals(orderingPersonId)) {
                //数据库里面有相关商品
                ContentValues contentValues = new ContentValues();
                contentValues.put("sale_sku", goods.sale_sku);
                contentValues.put("start_selling", goods.getStart_selling());

                DataSupport.updateAll(Commodity.class, contentValues, "product_id=? and shopcart_name=?"
                        , commodity.getProduct_id(), commodity.getShopcart_name());

                boolean isSuccess = modifyCommodityNum(commodity, orderingPersonId);
                return isSuccess;
            }

        }
        // A new row is refused when stock cannot cover the minimum sale amount. For example,
        // start_selling 3 with sale_sku 2 is refused, while sale_sku 0 with start_selling 0 passes
        // on to the next check.
        if (goods.sale_sku < goods.getStart_selling()) {
            ToastUtil.show(R.string.库存不足);
            return false;
        }

        if (goods.sale_sku == 0) {
            removeCommodity(goods, selectedAttrs);
            ToastUtil.show(goods.name + "在购物车中的数量发生变化");
            return false;
        }

        // buildCommodityByGoods sets count to start_selling when that is above 1, otherwise to 1.
        Commodity commodity = buildCommodityByGoods(goods);
        commodity.setAttr_name(shopcartName);
        commodity.setShopcart_name(selectedAttrs);
        commodity.setOrderingPersonId(orderingPersonId);
        commodity.save();
        // Each unit added writes one history record. getCanCalcQuota later uses these records to
        // decide which units are discounted.
        for (int i = 0; i < commodity.getCount(); i++) {
            addCommodityRecord(commodity, 1, orderingPersonId);
        }
        return commodity.isSaved();
    }

    /**
     * The quota warning runs before the record is saved, but the Commodity row is already stored,
     * so its count includes the new units. Callers pass count 1. save_time in milliseconds is the
     * key that orders records for both quota use and newest-first removal.
     */
    private static boolean addCommodityRecord(Commodity commodity, int count, String orderingPersonId) {
        checkDiscountCountByGoodsSelf(commodity, orderingPersonId);
        CommodityRecord commodityRecord = new CommodityRecord();
        commodityRecord.setCommodity_id(commodity.getCommodity_id());
        commodityRecord.setShop_id(commodity.getShop_id());
        commodityRecord.setProduct_id(commodity.getProduct_id());
        commodityRecord.setSpec_id(commodity.getSpec_id());
        commodityRecord.setShopcart_name(commodity.getShopcart_name());
        commodityRecord.setOrderingPersonId(commodity.getOrderingPersonId());
        commodityRecord.setSave_time(System.currentTimeMillis());
        commodityRecord.setCommodity_count(count);
        commodityRecord.save();
        return commodityRecord.isSaved();
    }

    /**
     * Deletes only the newest record for this product, spec name and person. Decrements therefore
     * remove the most recent unit, and older units keep their place in the quota.
     */
    private static void removeCommodityRecord(Commodity commodity) {

        List<CommodityRecord> commodityRecordList = DataSupport.where("shop_id = ? and " +
                        "commodity_id = ? and product_id = ? and shopcart_name = ? and orderingPersonId = ?",
                commodity.getShop_id(),
                commodity.getCommodity_id(),
                commodity.getProduct_id(),
                commodity.getShopcart_name(),
                commodity.getOrderingPersonId()).order("save_time desc").find(CommodityRecord.class);
        // With no records there is nothing to remove, and the method returns quietly.
        if (commodityRecordList == null || commodityRecordList.size() == 0) {
            return;
        }
        commodityRecordList.get(0).delete();
    }

    /**
     * Removes every record for this exact commodity and person combination.
     */
    private static void deleteCommodityRecord(Commodity commodity) {
        DataSupport.deleteAll(CommodityRecord.class, "shop_id = ? and " +
                        "commodity_id = ? and product_id = ? and shopcart_name = ? " +
                        "and orderingPersonId = ?",
                commodity.getShop_id(),
                commodity.getCommodity_id(),
                commodity.getProduct_id(),
                commodity.getShopcart_name(),
                commodity.getOrderingPersonId());
    }

    /**
     * Removes every record of the commodity id in the shop, across products, specs and persons.
     */
    private static void deleteCommodityRecord(String shopId, String commodityId) {
        DataSupport.deleteAll(CommodityRecord.class, "shop_id = ? and " +
                "commodity_id = ?", shopId, commodityId);
    }

    /**
     * Refreshes the person's stored rows from fresh Goods data. The update clause uses product and
     * shopcart name only, so matching rows of other persons are updated too.
     */
    public static void updateGoodsInfo(Goods goods, String orderingPersonId) {

        List<Commodity> commodityList = getCommodityList(goods.shop_id, goods.getProduct_id(), orderingPersonId);
        for (Commodity commodity : commodityList) {
            ContentValues contentValues = buildlUpdateInfo(goods, commodity);

            DataSupport.updateAll(Commodity.class, contentValues,
                    "product_id=? and shopcart_name=?"
                    , commodity.getProduct_id(), commodity.getShopcart_name());
        }
    }

    /**
     * Keys are column names, which SQLite matches without regard to case. Totals are recomputed
     * from the stored count and the new prices. For example, price "6" at count 3 gives 18.
     */
    private static ContentValues buildlUpdateInfo(Goods goods, Commodity commodity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("price", goods.price);
        contentValues.put("package_price", Utils.parseDouble(goods.pagePrice));
        contentValues.put("spec_photo", goods.logo);
        contentValues.put("spec_name", goods.name);
        contentValues.put("is_spec", goods.is_spec);
        contentValues.put("sale_sku", goods.sale_sku);
        contentValues.put("is_must", goods.getIs_must());
        contentValues.put("oldprice", Utils.parseDouble(goods.oldprice));
        contentValues.put("diffprice", Utils.parseDouble(goods.diffprice));
        contentValues.put("totalAmount", Utils.parseDouble(goods.price) * commodity.getCount());
        contentValues.put("totalPackagePrice", Utils.parseDouble(goods.pagePrice) * commodity.getCount());
        contentValues.put("cate_id", goods.getCate_id());
        contentValues.put("cat_id", goods.getCat_id());
        return contentValues;
    }


    /**
     * 清空购物车
     *
     * @param shopId
     * @param orderingPersonBean 是否为服务人员的
     */
    public static void clearShopCart(String shopId, OrderingPersonBean orderingPersonBean) {
        // In multi-person mode only this person's Commodity and record rows go, and the Shop row
        // stays. Otherwise it behaves like clearShopCart(String) and empties the whole shop.
        if (orderingPersonBean != null && orderingPersonBean.isMutiPersonOrdering()) {
            cleanShopCarForOrderingPersonId(shopId, orderingPersonBean.getOrderingPersonId());
        } else {
            /**
             * 如果不每个服务人员个购物车，那么就清空所有人的车
             */
            int rowNum = DataSupport.deleteAll(Shop.class, "shop_id=? ", shopId);
            if (rowNum == 1) {
                DataSupport.deleteAll(Commodity.class, "shop_id = ?", shopId);
                DataSupport.deleteAll(CommodityRecord.class, "shop_id = ?", shopId);
            }
        }

    }

    /**
     * Removes the shop's items and records for all persons but leaves the Shop row in place.
     */
    public static void deleteAllCommodities(String shopId) {
        DataSupport.deleteAll(Commodity.class, "shop_id = ?", shopId);
        DataSupport.deleteAll(CommodityRecord.class, "shop_id = ?", shopId);
    }

    /**
     * 以后都加入的是大于start_selling的商品，所以商品的添加 + 1 即可
     */
    private static boolean modifyCommodityNum(Commodity commodity, String orderingPersonId) {
        LogUtil.i("shopCartAttrName--->" + commodity.getShopcart_name());
        LogUtil.i("product_id--->" + commodity.getProduct_id());
        // Unlike the legacy overload, the lookup is limited to this person's row. It still expects
        // at least one row to exist.
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ? " +
                        "and product_id=? and orderingpersonid = ?"

                , commodity.getShopcart_name(), commodity.getProduct_id(), orderingPersonId).find(Commodity.class);
        Commodity oldPreCommodity = commoditys.get(0);
        // Stock is still checked against the product's count summed over every person and spec in
        // the shop.
        int existCommodityCount = getGoodsNum(oldPreCommodity.getShop_id(), oldPreCommodity.getProduct_id());
        // This check uses <=, so adding is refused once the cart holds the whole stock.
        if (oldPreCommodity.getSale_sku() <= existCommodityCount) {
            ToastUtil.show("库存不足");
            return false;
        }

        // oldCount is kept so the loop below writes exactly one record per unit added.
        int oldCount = oldPreCommodity.getCount();
        // 如果现在的数量小于起售数量，那么就增加起售数量，否则增加 1
        if (oldPreCommodity.getStart_selling() > oldPreCommodity.getCount()) {
            oldPreCommodity.setCount(oldPreCommodity.getCount() + oldPreCommodity.getStart_selling());
        } else {
            oldPreCommodity.setCount(oldPreCommodity.getCount() + 1);
        }
        // Totals follow the new count and use the passed commodity's price and package price.
        oldPreCommodity.setTotalAmount(oldPreCommodity.getCount() * Double.parseDouble(commodity.getPrice()));
        oldPreCommodity.setTotalPackagePrice(oldPreCommodity.getCount() * commodity.getPackage_price());
        // Writes only this person's row for the product and shopcart name.
        oldPreCommodity.updateAll("product_id=? and shopcart_name=? and orderingpersonid=?", commodity.getProduct_id(), commodity.getShopcart_name(), orderingPersonId);
        LogUtil.i("modifyCommodityNum--->" + oldPreCommodity.isSaved() + "\n" +
                " commodity.getCount()--->" + oldPreCommodity.getCount() + "\n" +
                "TotalAmount--->" + oldPreCommodity.getTotalAmount() + "\n" +
                "TotalPackagePrice" + oldPreCommodity.getTotalPackagePrice());

        // For example, going from 2 to 5 writes three records, each saved with its own timestamp.
        for (int i = oldCount; i < oldPreCommodity.getCount(); i++) {
            addCommodityRecord(oldPreCommodity, 1, orderingPersonId);
        }
        return oldPreCommodity.isSaved();
    }

    /**
     * Warns once per record when the person's units of this commodity_id exceed the commodity's
     * quota. For example, with quota 2, the third unit triggers the toast. Only is_discount "0"
     * skips the check.
     */
    private static void checkDiscountCountByGoodsSelf(Commodity commodity, String orderingPersonId) {
        if (commodity.getIs_discount().equals("0")) {
            return;
        }
        // Once a shop has an opposite item, every other commodity of that shop skips the warning.
        if (shopOppositeRecord != null && shopOppositeRecord.containsKey(commodity.getShop_id())) {
            if (!shopOppositeRecord.get(commodity.getShop_id()).equals(commodity.getCommodity_id())) {
                return;
            }
        }

        // Counts by commodity_id, so all of the person's product and shopcart variants under that
        // id are added together.
        int addedCount = getTotalGoodNum(commodity.getShop_id(), commodity.getCommodity_id(), orderingPersonId);
        LogUtil.i("checkDiscountCountByGoodsSelf---> addedCount: " + addedCount);
        LogUtil.i("checkDiscountCountByGoodsSelf---> quota: " + commodity.getQuota());
        if (commodity.getQuota() < addedCount) {
            ToastUtil.show(R.string.超出限购的部分按照原价计算);
        }
    }

    /**
     * Returns the typeId of the matching Api.GOOD_LIST entry when the product appears in the hot
     * list, otherwise goods.typeId. Every hot entry is visited, and the branch that runs last sets
     * the result.
     */
    private static String getTypeId(Goods goods) {
        String typeId = "";

        List<String> hotList = ShopActivity.getHotComm();
        if (hotList != null && hotList.size() > 0) {
            for (int i = 0; i < hotList.size(); i++) {
                if (goods.getProductId().equals(hotList.get(i))) {
                    for (int j = 0; j < Api.GOOD_LIST.size(); j++) {
                        if (Api.GOOD_LIST.get(j).getProductId().equals(goods.getProductId())) {
                            goods.setTypeId(Api.GOOD_LIST.get(j).typeId);
                            typeId = Api.GOOD_LIST.get(j).typeId;
                        }
                    }
                } else {
                    typeId = goods.typeId;
                }
            }
        } else {
            typeId = goods.typeId;
        }
        return typeId;
    }

    /**
     * Builds an unsaved Commodity from Goods. Callers set the shopcart name and person and then
     * save it.
     */
    private static Commodity buildCommodityByGoods(Goods goods) {
        Commodity commodity = new Commodity();
        commodity.setShop_id(goods.shop_id);
        commodity.setSpec_id(goods.spec_id);
        commodity.setProduct_id(goods.getProduct_id());
        commodity.setCommodity_id(goods.productId);
        commodity.setPrice(goods.price);
        commodity.setPackage_price(Double.parseDouble(goods.pagePrice));
        commodity.setSpec_photo(goods.logo);
        commodity.setSpec_name(goods.name);

        commodity.setIs_spec(goods.is_spec);
        commodity.setSale_sku(goods.sale_sku);
        commodity.setIs_must(goods.getIs_must());
        commodity.setIs_dandian(goods.getIs_dandian());
        commodity.setIs_discount(goods.is_discount);
        commodity.setOldprice(Utils.parseDouble(goods.oldprice));
        commodity.setDiffprice(Utils.parseDouble(goods.diffprice));

        // Totals use max(start_selling, 1) units, the same number count gets below. For example,
        // start_selling 4 at price "2.5" gives 10, and start_selling 0 gives one unit.
        commodity.setTotalAmount(Math.max(goods.getStart_selling(), 1) * Double.parseDouble(goods.price));
        commodity.setTotalPackagePrice(Math.max(goods.getStart_selling(), 1) * Double.parseDouble(goods.pagePrice));
        //第一次添加该商品的数量即为起售数量
        if (goods.getStart_selling() > 1) {
            commodity.setCount(goods.getStart_selling());
        } else {
            commodity.setCount(1);
        }

        commodity.setCate_id(goods.getCate_id());
        commodity.setCat_id(goods.getCat_id());

        commodity.setStart_selling(goods.getStart_selling());
        commodity.setIs_half(goods.getIs_half());

        // When Api.GOOD_LIST is null, typeId is not set at all.
        if (Api.GOOD_LIST != null) {

            String typeId = getTypeId(goods);

            commodity.setTypeId(typeId);
        }

        // The quota is copied from goods, and calculateQuota starts at 0 until a pricing pass
        // writes it.
        commodity.setQuota(goods.quota);
        commodity.setCalculateQuota(0);

        return commodity;
    }

    /**
     * Sums count for one cate_id in the shop across all persons. The select loads only the two
     * columns needed.
     */
    public static int getMarketGoodsCountByCateId(String shopId, String cateId) {
        List<Commodity> commodityList = DataSupport.select("cate_id", "count").where("shop_id = ? and cate_id=?", shopId, cateId).find(Commodity.class);
        int all = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (int i = 0; i < commodityList.size(); i++) {
                all = all + commodityList.get(i).getCount();
            }
        }

        return all;
    }


    /**
     * 保存商铺信息
     */
    public static boolean addShopInfo(Goods goods) {
        // Returns true without writing when the shop already has a row, so the call can be
        // repeated safely.
        List<Shop> shopList = DataSupport.where("shop_id=?", goods.shop_id).find(Shop.class);
        if (shopList != null && shopList.size() > 0) {
            return true;
        }

        Shop shop = new Shop();
        LogUtil.i("-------" + goods.getShop_name());
        shop.setShop_name(goods.getShop_name());
        shop.setShop_id(goods.shop_id);
        return shop.save();
    }

    /**
     * 获取所有加入过购买车的商铺
     *
     * @return
     */
    public static List<Shop> getShopList() {
        // Every shop that still has a Shop row, meaning its cart was not cleared.
        List<Shop> shopList = DataSupport.findAll(Shop.class);
        return shopList;
    }

    /**
     * 从数据库删除商品
     *
     * @param goods
     */

    public static boolean removeCommodity(Goods goods, String attrName) {
        // Legacy decrement that matches product and shopcart name across persons and uses the
        // first row found.
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ?" +
                "and product_id=?", attrName, goods.getProduct_id()).find(Commodity.class);
        if (commoditys != null && commoditys.size() > 0) {
            Commodity commodity = commoditys.get(0);
            int count = commodity.getCount() - 1;
            // Going from 1 to 0 deletes the row, its records and possibly the Shop row, and the
            // result is whether exactly one row was deleted.
            if (count == 0) {
                int rowNum = deleteCommodity(commodity);
                return rowNum == 1;

            } else {
                // Totals are recomputed from the goods price fields, so the passed Goods must
                // carry price and pagePrice. This path does not remove a CommodityRecord.
                commodity.setTotalAmount(count * Double.parseDouble(goods.price));
                commodity.setTotalPackagePrice(count * Double.parseDouble(goods.pagePrice));
                commodity.setCount(count);
                commodity.updateAll("product_id=? and shopcart_name=?", goods.getProduct_id(), attrName);
                LogUtil.i("removeCommodity--->" + commodity.isSaved() + " commodity.getCount()--->" + commodity.getCount());
            }
            return commodity.isSaved();
        } else {

            return false;
        }
    }


    /**
     * Wraps a stored row in a Goods object carrying only product_id, price and package price,
     * which are the fields removeCommodity reads. For example, package price 1.0 becomes "1.0" and
     * is parsed back.
     */
    public static boolean removeExistedCommodity(Commodity commData) {

        Goods goods = new Goods();
        goods.setProduct_id(commData.getProduct_id());
        goods.setPrice(commData.getPrice());
        goods.setPagePrice(String.valueOf(commData.getPackage_price()));
        return removeCommodity(goods, commData.getShopcart_name());

    }


    /**
     * 获取商铺购买总数量
     *
     * @return
     */
    public static int getShopCartCommCount(String shopId) {
        // Sums count over all of the shop's rows for every person, and gives 0 for an empty cart.
        // deleteCommodity uses this to decide whether to drop the Shop row.
        List<Commodity> commdityList = getCommodityList(shopId);
        int count = 0;
        if (commdityList != null && commdityList.size() > 0) {
            for (int i = 0; i < commdityList.size(); i++) {
                count = count + commdityList.get(i).getCount();
            }
        }
        return count;
    }

    /**
     * 获取商铺商品金额总数
     *
     * @return
     */
    public static double getShopCartTotalAmount(String shopId) {
        // Adds up the stored totalAmount values, which are price × count without any quota or
        // half-price adjustment.
        List<Commodity> commdityList = getCommodityList(shopId);
        double pagePrices = 0;
        if (commdityList != null && commdityList.size() > 0) {
            for (int i = 0; i < commdityList.size(); i++) {
                pagePrices = pagePrices + commdityList.get(i).getTotalAmount();
            }
        }
        LogUtil.i("pagePrices--->" + pagePrices);
        return pagePrices;
    }

    /**
     * The quota is shared across items, with the largest diffprice served first, and 0 means
     * unlimited. For example, with quota 3, item A (count 2, price 8, old 10) costs 16 and leaves
     * 1. Item B (count 2, price 4, old 6) then costs 4 + 6 = 10, for a total of 26. Items that are
     * not discounted cost oldprice and use no quota.
     */
    public static double getShopCartTotalAmountAfterDiscount(String shopId, int quota) {
        List<Commodity> commodityList = getSortedCommodityList(shopId);
        double totalPrice = 0;
        if (commodityList == null || commodityList.size() == 0) {
            return totalPrice;
        }
        if (quota == 0) {
            quota = Integer.MAX_VALUE;
        }
        for (int i = 0; i < commodityList.size(); i++) {
            Commodity commodity = commodityList.get(i);
            MethodResult<Double, Integer> methodResult = getCommodityPriceAfterDiscount(commodity, quota);
            totalPrice += methodResult.getV();
            quota = methodResult.getT();
        }


        return totalPrice;
    }

    /**
     * A small pair: v holds the computed amount and t holds the quota left for the next item.
     */
    static class MethodResult<V, T> {
        private V v;
        private T t;

        public MethodResult(V v, T t) {
            this.v = v;
            this.t = t;
        }

        public V getV() {
            return v;
        }

        public void setV(V v) {
            this.v = v;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    /**
     * Splits a commodity's count into discounted units, up to quota, and full-price units. It
     * returns the amount and the remaining quota. As a side effect it stores calculatequota on the
     * object and on every matching database row.
     */
    private static MethodResult<Double, Integer> getCommodityPriceAfterDiscount(Commodity commodity, Integer quota) {
        int currentmCount = commodity.getCount();
        double nowPrice = Utils.parseDouble(commodity.getPrice());
        double oldPrice = commodity.getOldprice();

        double disCountedAmount = 0;
        int alreadyCommodityCount = 0;

        // Only "0" takes this path, and it returns before calculatequota is written, so that value
        // stays as it was. Any other value, including null, is priced as discounted.
        if ("0".equals(commodity.getIs_discount())) {
            return new MethodResult<>(oldPrice * currentmCount, quota);
        } else if ((quota) < currentmCount) {
            // 限购以内按折扣价，超出部分按原价
            alreadyCommodityCount = quota;
            // For example, quota 2, count 5, price 8 and oldprice 10 give 16 + 30 = 46, and
            // nothing is left for later items.
            disCountedAmount += quota * nowPrice;
            disCountedAmount += (currentmCount - alreadyCommodityCount) * oldPrice;
            quota = 0;
        } else {
            // For example, quota 5 and count 3 price all three at the discount price and leave a
            // quota of 2.
            quota -= currentmCount;
            alreadyCommodityCount = currentmCount;
            disCountedAmount = currentmCount * nowPrice;
        }

        commodity.setCalculateQuota(alreadyCommodityCount);

        // Persists the discounted-unit count for rows with this product and shopcart name across
        // all persons.
        ContentValues contentValues = new ContentValues();
        contentValues.put("calculatequota", alreadyCommodityCount);
        DataSupport.updateAll(Commodity.class, contentValues,
                "product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());


        return new MethodResult<>(disCountedAmount, quota);
    }

    /**
     * 获取商铺的餐盒费
     *
     * @return
     */
    public static double getShopCartPagePrices(String shopId) {
        // Loads only the totalPackagePrice column. Rows with zero package price are filtered out,
        // which does not change the sum.
        List<Commodity> commodityList = DataSupport.select("totalPackagePrice").
                where("package_price > ? and shop_id = ?", "0", shopId).find(Commodity.class);
        double totalPrice = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity comm : commodityList) {
                totalPrice += comm.getTotalPackagePrice();
            }
        }

        LogUtil.i("pagePrices--->" + totalPrice);
        return totalPrice;
    }


    /**
     * 获取购物车单个商品总数量
     *
     * @return
     */
    public static int getTotalGoodNum(String shopId, String commodityid) {
        // Sums count for a commodity_id across persons, which gives different totals from the
        // product_id-based getGoodsNum.
        List<Commodity> commodityList = DataSupport.select("count").where("commodity_id = ? and shop_id = ?",
                commodityid, shopId).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity comm : commodityList) {
                accout = accout + comm.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + accout);
        return accout;
    }

    /**
     * 获取购物车单个商品总数量
     *
     * @return
     */
    public static int getGoodsNum(String shopId, String product_id, String orderingPersonId) {
        LogUtil.i("getGoodsNum----------》product_id" + product_id);
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        // The per-person form of product_id counting; a blank person id is first turned into "-1".
        List<Commodity> commodityList = DataSupport.select("count").where("product_id = ? and shop_id = ? and orderingpersonid=?",
                product_id, shopId, orderingPersonId).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity comm : commodityList) {
                accout = accout + comm.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + accout);
        return accout;
    }

    /**
     * The per-person total that checkDiscountCountByGoodsSelf compares against the commodity's
     * quota.
     */
    public static int getTotalGoodNum(String shopId, String commodityId, String orderingPersonId) {
        LogUtil.i("getGoodsNum : " + orderingPersonId);
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        List<Commodity> commodityList = DataSupport.select("count").where("commodity_id = ? and shop_id = ? and orderingpersonid=?",
                commodityId, shopId, orderingPersonId).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity comm : commodityList) {
                accout = accout + comm.getCount();
            }
        }
        LogUtil.i("getGoodsNum " + accout);
        return accout;
    }

    /**
     * 获取购物车单个商品总数量
     *
     * @return
     */
    public static int getGoodsNum(String shopId, String product_id) {
        LogUtil.i("getGoodsNum----------》product_id" + product_id);
        // Counts every person's units of the product in the shop. Both modifyCommodityNum
        // overloads use this as the basis for the stock check.
        List<Commodity> commodityList = DataSupport.select("count").where("product_id = ? and shop_id = ?",
                product_id, shopId).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity comm : commodityList) {
                accout = accout + comm.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + accout);
        return accout;
    }


    // 获取单个商品加入购物车的数量
    public static int getCommodityCount(String product_id, String shopCartAttrName) {
        // A blank shopcart name returns 0 without a query. Otherwise the count of the first row
        // across all persons is returned.
        if (!TextUtils.isEmpty(shopCartAttrName)) {
            List<Commodity> commodityList = DataSupport.where("shopcart_name = ? " +
                    "and product_id=?", shopCartAttrName, product_id).find(Commodity.class);
            LogUtil.i("shopcart_name =" + shopCartAttrName + ",product_id=" + product_id);
            if (commodityList != null && commodityList.size() > 0) {
                return commodityList.get(0).getCount();
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * 获取某个分类下面商品的总数
     *
     * @return
     */
    public static int getTypeCommodityCount(Type type) {
        // typeId can hold several ids separated by commas, and a match with cate_id adds that
        // row's count. For example, typeId "3,7" with cate_id "7" counts once, and "7,7" would
        // count twice.
        List<Commodity> commodityList = DataSupport.select("typeid", "count").where("shop_id = ?", type.itemsEntity.shop_id).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (int i = 0; i < commodityList.size(); i++) {
                String[] typeIdArr = commodityList.get(i).getTypeId().split(",");
                if (typeIdArr != null && typeIdArr.length > 0) {
                    for (int j = 0; j < typeIdArr.length; j++) {
                        if (type.itemsEntity.cate_id.equals(typeIdArr[j])) {
                            accout = accout + commodityList.get(i).getCount();
                        }
                    }
                }
            }
        }

        LogUtil.d("getTypeCommodityCount" + accout);
        return accout;
    }

    /**
     * 获取某个商铺的总的商品数量（不区分用户）
     */
    public static int getShopCartCommCount(String shopId, String orderingPersonId) {
        // Sums count over every Commodity row of the shop, giving the same total as
        // getShopCartCommCount(shopId).
        List<Commodity> commdityList = getCommodityList(shopId);
        int count = 0;
        if (commdityList != null && commdityList.size() > 0) {
            for (int i = 0; i < commdityList.size(); i++) {
                count = count + commdityList.get(i).getCount();
            }
        }
        return count;
    }

    /**
     * 从数据库获取商品，将商品曾经加入购物出的规格，分类添加
     *
     * @return
     */
    public static void addAgainCommodity(Goods goods, String shopcartName, String selectedAttrs, String oderingPersonId) {
        // Re-adds a previously ordered item by refreshing its data from the current Api.GOOD_LIST
        // entry. It then calls addCommodity repeatedly until the stored count reaches goods.count.
        oderingPersonId = validateOrderingPersonId(oderingPersonId);

        // Every list entry with the same productId is processed, so duplicates in the list repeat
        // the adds.
        for (int i = 0; i < Api.GOOD_LIST.size(); i++) {
            Goods shopGoods = Api.GOOD_LIST.get(i);
            if (shopGoods.getProductId().equals(goods.getProductId())) {
                goods.setStart_selling(shopGoods.getStart_selling());
                // When an item is sold out, a toast is shown and the whole method stops, including
                // for any later matching entries.
                if (goods.sale_sku == 0) {
                    ToastUtil.show(goods.name + "已售罄");
                    return;
                }
                // A wanted count or stock below start_selling skips this entry quietly and moves
                // on to the next match.
                if (goods.count < goods.getStart_selling() || goods.sale_sku < goods.getStart_selling()) {
                    continue;
                }

                // If the item now differs in having specs, a toast is shown and the re-add is
                // abandoned.
                if (!shopGoods.is_spec.equals(goods.is_spec)) {
                    ToastUtil.show(goods.name + "在购物车中的数量发生变化");
                    return;
                }
                // Items without specs take their prices and discount flag from the goods entry.
                // Items with specs take them from the spec whose spec_id matches, and keep their
                // old values when none matches.
                if ("0".equals(goods.spec_id) || TextUtils.isEmpty(goods.spec_id)) {
                    goods.setDiffprice(shopGoods.getDiffprice());
                    goods.setIs_discount(shopGoods.getIs_discount());
                    goods.setOldprice(shopGoods.getOldprice());
                    goods.setPrice(shopGoods.price);
                } else {
                    if (shopGoods.productsEntity != null) {
                        for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specs : shopGoods.productsEntity.specs) {
                            if (goods.spec_id.equals(specs.spec_id)) {
                                goods.setPrice(specs.price);
                                goods.setOldprice(specs.oldprice);
                                goods.setDiffprice(specs.diffprice);
                                goods.setIs_discount(specs.is_discount);
                            }
                        }
                    }
                }
                goods.setTypeId(shopGoods.typeId);
                goods.setLogo(shopGoods.logo);
                goods.setShop_name(shopGoods.getShop_name());
                LogUtil.d("addAgainCommodity===goods" + goods.count);
                // The first call creates the row at start_selling (at least 1), and each later call
                // adds 1. For example, count 5 with start_selling 2 gives n = 3 and 4 calls:
                // 2, 3, 4, 5.
                int n = goods.count - Math.max(goods.getStart_selling(), 1);
                // Each call goes through the full add flow, so stock checks, warnings and per-unit
                // records apply. A refused call returns false, but the loop keeps going.
                for (int j = 0; j < n + 1; j++) {
                    addCommodity(goods, shopcartName, selectedAttrs, oderingPersonId);
                }
            }
        }

    }

    /**
     * Writes only the new price to rows with this product and shopcart name across persons. The
     * stored totals are not recalculated here.
     */
    public static void modifyCommodity(Commodity commData, Goods goods) {
        commData.setPrice(goods.price);
        commData.updateAll("product_id=? and shopcart_name=?", commData.getProduct_id(), commData.getShopcart_name());
    }

    public static boolean getMustHaveProduct(String shopId) {
        // True when any row in the shop is flagged is_must "1", for any person.
        List<Commodity> commodities = DataSupport.where("is_must =?and shop_id =?", "1", shopId).find(Commodity.class);
        LogUtil.i("commodities--->" + commodities.size());
        boolean isMust = commodities != null && commodities.size() > 0;
        return isMust;
    }

    public static int getTypeCommodityCount(Type type, String orderingPersonId) {
        // The per-person form of getTypeCommodityCount, with typeId again treated as a list
        // separated by commas.
        List<Commodity> commodityList = DataSupport.select("typeid", "count").where("shop_id = ? and orderingpersonid=?", type.itemsEntity.shop_id, orderingPersonId).find(Commodity.class);
        int accout = 0;
        if (commodityList != null && commodityList.size() > 0) {
            for (int i = 0; i < commodityList.size(); i++) {
                String[] typeIdArr = commodityList.get(i).getTypeId().split(",");
                if (typeIdArr != null && typeIdArr.length > 0) {
                    for (int j = 0; j < typeIdArr.length; j++) {
                        if (type.itemsEntity.cate_id.equals(typeIdArr[j])) {
                            accout = accout + commodityList.get(i).getCount();
                        }
                    }
                }
            }
        }

        LogUtil.d("getTypeCommodityCount" + accout);
        return accout;
    }

    /**
     * Moves the shop's Commodity rows from one person id to another and returns the number of rows
     * changed.
     */
    public static int updateOrderingPersonId(String shopId, String oldOderingPersonId, String newOrderingPersonId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("orderingpersonid", newOrderingPersonId);
        return DataSupport.updateAll(Commodity.class, contentValues, "shop_id =? and orderingpersonid=?", shopId, oldOderingPersonId);

    }


    /**
     * Records are removed first, then the commodities. The return value is the number of Commodity
     * rows deleted, and the Shop row stays.
     */
    public static int cleanShopCarForOrderingPersonId(String shopId, String orderingPersonId) {
        DataSupport.deleteAll(CommodityRecord.class, "shop_id =? and orderingpersonid=?", shopId, orderingPersonId);
        return DataSupport.deleteAll(Commodity.class, "shop_id =? and orderingpersonid=?", shopId, orderingPersonId);
    }

    /**
     * 购物车中已有商品的数量减一
     *
     * @param commodity
     */
    public static boolean minusExistedCommodity(Commodity commodity, String orderingPersonId) {
        // Normalizes the person id and wraps the stored row in a Goods object with the fields
        // minusCommodity reads.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        Goods goods = new Goods();
        goods.setProduct_id(commodity.getProduct_id());
        goods.setPrice(commodity.getPrice());
        goods.setPagePrice(String.valueOf(commodity.getPackage_price()));
        return minusCommodity(goods, commodity.getShopcart_name(), orderingPersonId);
    }

    /**
     * Per-person increment. Discounted items first get the shop-wide warning, then
     * modifyCommodityNum adds one unit or the start_selling amount.
     */
    public static boolean addExistedCommodity(Commodity commodity, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        if ("1".equals(commodity.getIs_discount())) {
            checkDiscountGoodsAmount(commodity.getShop_id());
        }

        return modifyCommodityNum(commodity, orderingPersonId);
    }

    // 获取单个商品加入购物车的数量
    public static int getCommodityCount(String product_id, String shopCartAttrName, String orderingPersonId) {
        // Like the two-argument form, but only this person's row is read. A blank shopcart name
        // still returns 0.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        if (!TextUtils.isEmpty(shopCartAttrName)) {
            List<Commodity> commodityList = DataSupport.where("shopcart_name = ? " +
                    "and product_id=? and orderingpersonid=?", shopCartAttrName, product_id, orderingPersonId).find(Commodity.class);
            LogUtil.i("shopcart_name =" + shopCartAttrName + ",product_id=" + product_id);
            if (commodityList != null && commodityList.size() > 0) {
                return commodityList.get(0).getCount();
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }

    public static boolean minusCommodity(Goods goods, String shopcartName, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ? and product_id=? and orderingpersonid=?",
                shopcartName, goods.getProduct_id(), orderingPersonId).find(Commodity.class);
        if (commoditys != null && commoditys.size() > 0) {
            Commodity commodity = commoditys.get(0);
            int count = commodity.getCount() - 1;
            // The row is removed entirely when the count would reach 0 or is already at or below
            // start_selling, so it never drops below the minimum sale amount. For example,
            // start_selling 3 with count 3 deletes the row, and count 4 becomes 3.
            if (count == 0 || commodity.getCount() <= commodity.getStart_selling()) {
                int rowNum = deleteCommodity(commodity, commodity.getOrderingPersonId());
                return rowNum == 1;

            } else {
                // Totals are recomputed from the passed Goods price fields.
                commodity.setTotalAmount(count * Double.parseDouble(goods.price));
                commodity.setTotalPackagePrice(count * Double.parseDouble(goods.pagePrice));
                commodity.setCount(count);
                commodity.updateAll("product_id=? and shopcart_name=? and orderingpersonid=?",
                        goods.getProduct_id(), shopcartName, orderingPersonId);
                // Drops exactly one record, the newest, to match the single unit removed.
                removeCommodityRecord(commodity);
                LogUtil.i("removeCommodity--->" + commodity.isSaved() + " commodity.getCount()--->" + commodity.getCount());
            }
            return commodity.isSaved();
        } else {

            return false;
        }
    }

    /**
     * The Commodity row is deleted for the given person, while the records are deleted using the
     * commodity's own orderingPersonId. The Shop row goes once no units remain in the shop for
     * anyone.
     */
    public static int deleteCommodity(Commodity commodity, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        int rowNum =
                DataSupport.deleteAll(Commodity.class, "product_id=? and shopcart_name=? and orderingpersonid=?", commodity.getProduct_id(),
                        commodity.getShopcart_name(), orderingPersonId);

        deleteCommodityRecord(commodity);
        if (rowNum == 1) {
            int count = getShopCartCommCount(commodity.getShop_id());
            if (count == 0) {
                clearShopCart(commodity.getShop_id());
            }
        }
        return rowNum;
    }

    /**
     * 对OderingPersonId进行效验是否为空或者null
     *
     * @param orderingPersonId
     * @return
     */
    private static String validateOrderingPersonId(String orderingPersonId) {
        // Null and empty ids both become "-1", so rows saved without a person can be queried with
        // that same value.
        if (TextUtils.isEmpty(orderingPersonId)) {
            orderingPersonId = "-1";
        }

        return orderingPersonId;
    }

    /**
     * Deletes every row and record of the commodity id in the shop, across products, specs and
     * persons. It never touches the Shop row, even when the cart becomes empty.
     */
    public static int deleteCommodity(String shopId, String commodityId) {
        int rowNum =
                DataSupport.deleteAll(Commodity.class, "commodity_id=? and shop_id=? ", commodityId,
                        shopId);

        deleteCommodityRecord(shopId, commodityId);
        return rowNum;
    }
}

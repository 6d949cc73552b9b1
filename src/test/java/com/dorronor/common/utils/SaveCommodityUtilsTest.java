/*
 * Checks SaveCommodityUtils' cart bookkeeping in the LitePal database under Robolectric. Each test
 * builds Goods with the goods and discounted helpers and puts them in the cart through
 * addCommodity and related calls. It then reads counts, amounts, package fees and discounted
 * totals back through the utility's query methods. The last test fills the static Api.GOOD_LIST,
 * whose listing the re-added rows take their price and category from, and empties it again before
 * it ends.
 */
package com.dorronor.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorronor.common.model.ShopDetail;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.litepal.CommodityRecord;
import com.dorronor.waimai.litepal.ShopCarOperator;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.dorronor.waimai.model.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart on the app's SQLite, as the shop pages fill it. Each test has its own shop. */
@RunWith(RobolectricTestRunner.class)
public class SaveCommodityUtilsTest {

    /**
     * Builds a plain item, neither discounted nor spec-based, whose productId and product_id match
     * and whose pagePrice of 1 adds one to the package fee per unit. diffprice is oldprice minus
     * price, e.g. old 10 and price 8 give "2.0"; the favoured-item test sorts rows by it. typeId
     * lists c1 and c2 while cate_id is c2, and the category counts below look items up by c2.
     */
    private static Goods goods(String shopId, String productId, String price, String oldprice, int stock, int startSelling) {
        Goods goods = new Goods();
        goods.shop_id = shopId;
        goods.productId = productId;
        goods.product_id = productId;
        goods.name = "product " + productId;
        goods.price = price;
        goods.oldprice = oldprice;
        goods.diffprice = String.valueOf(Double.parseDouble(oldprice) - Double.parseDouble(price));
        goods.pagePrice = "1";
        goods.is_discount = "0";
        goods.is_spec = "0";
        goods.sale_sku = stock;
        goods.start_selling = startSelling;
        goods.typeId = "c1,c2";
        goods.cate_id = "c2";
        return goods;
    }

    /**
     * Marks the item discounted with a quota of 3 units, on 20 in stock and a start_selling of 1,
     * so quota rules and not stock limits decide the tests that use it.
     */
    private static Goods discounted(String shopId, String productId, String price, String oldprice) {
        Goods goods = goods(shopId, productId, price, oldprice, 20, 1);
        goods.is_discount = "1";
        goods.quota = 3;
        return goods;
    }

    /**
     * Asserts that every add succeeds, so a refused add fails the test where it happens instead of
     * showing up later as a short count.
     */
    private static void add(Goods goods, String person, int times) {
        for (int i = 0; i < times; i++) {
            assertTrue(SaveCommodityUtils.addCommodity(goods, "", goods.name, person));
        }
    }

    @Test
    public void addAddAgainAndTakeOffChangeCountAmountAndPackageFee() {
        // Price 8, stock 10, start_selling 2: the first add puts 2 units in at once, giving 2 × 8
        // = 16 and a package fee of 2 × 1 = 2.
        Goods goods = goods("1", "11", "8", "8", 10, 2);
        add(goods, null, 1);
        // a new row starts at start_selling
        assertEquals(2, SaveCommodityUtils.getShopCartCommCount("1"));
        assertEquals(16, SaveCommodityUtils.getShopCartTotalAmount("1"), 0.001);
        assertEquals(2, SaveCommodityUtils.getShopCartPagePrices("1"), 0.001);
        // A second add on the existing row adds a single unit: 3 units, 3 × 8 = 24, fee 3.
        add(goods, null, 1);
        assertEquals(3, SaveCommodityUtils.getGoodsNum("1", "11"));
        assertEquals(24, SaveCommodityUtils.getShopCartTotalAmount("1"), 0.001);
        assertEquals(3, SaveCommodityUtils.getShopCartPagePrices("1"), 0.001);
        // The same 3 units are seen by category (c2), by shop and category, and by the cart-wide
        // count that ShopCarOperator emits.
        Type type = new Type();
        type.itemsEntity = new Type.ItemsEntity();
        type.itemsEntity.shop_id = "1";
        type.itemsEntity.cate_id = "c2";
        assertEquals(3, SaveCommodityUtils.getTypeCommodityCount(type));
        assertEquals(3, SaveCommodityUtils.getMarketGoodsCountByCateId("1", "c2"));
        assertEquals(3, (int) ShopCarOperator.getInstance().getShopcarCommodityCount().blockingFirst());

        // Taking one off goes back to 2 units, 16 and a fee of 2.
        assertTrue(SaveCommodityUtils.minusCommodity(goods, goods.name, null));
        assertEquals(2, SaveCommodityUtils.getShopCartCommCount("1"));
        assertEquals(16, SaveCommodityUtils.getShopCartTotalAmount("1"), 0.001);
        assertEquals(2, SaveCommodityUtils.getShopCartPagePrices("1"), 0.001);
        // at start_selling the row goes whole, and the shop with it
        assertTrue(SaveCommodityUtils.minusCommodity(goods, goods.name, null));
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("1"));
        assertTrue(SaveCommodityUtils.getShopList().isEmpty());
    }

    @Test
    public void stockAndStartSellingRefusals() {
        // Stock 1 is below start_selling 2, so even the first add is refused with a toast and no
        // row is written.
        assertFalse(SaveCommodityUtils.addCommodity(goods("2", "21", "5", "5", 1, 2), "", "a", null));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("2"));

        // Clears the earlier toast, so the next check can only pass on the toast of the second
        // refusal.
        ShadowToast.reset();
        Goods goods = goods("2", "22", "5", "5", 3, 1);
        // Stock 3 with start_selling 1: three single adds use up the stock, the fourth is refused
        // and the count stays 3.
        add(goods, null, 3);
        assertFalse(SaveCommodityUtils.addCommodity(goods, "", goods.name, null));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(3, SaveCommodityUtils.getGoodsNum("2", "22"));
    }

    @Test
    public void commodityIdIsNotTakenForTheProductId() {
        Goods goods = goods("7", "71", "5", "5", 2, 1);
        // product_id now differs from productId ("71_1" against "71"); getGoodsNum is asked by
        // product_id and deleteCommodity by productId.
        goods.product_id = "71_1";
        add(goods, null, 2);
        // the single-person add counts the product's units, and the whole stock is in the cart
        assertFalse(SaveCommodityUtils.addExistedCommodity(SaveCommodityUtils.getCommodityList("7").get(0)));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SaveCommodityUtils.getGoodsNum("7", "71_1"));

        // Deletes the one row of shop 7, and the check after it shows the shop's CommodityRecord
        // rows are gone as well.
        assertEquals(1, SaveCommodityUtils.deleteCommodity("7", "71"));
        assertTrue(DataSupport.where("shop_id = ?", "7").find(CommodityRecord.class).isEmpty());
    }

    @Test
    public void startSellingStepsAreRecordedAndPricedWhole() {
        // Price 8 against old price 10, with start_selling raised to 3.
        Goods discounted = discounted("9", "91", "8", "10");
        discounted.start_selling = 3;
        add(discounted, null, 1);
        // three units at once, all within the item's quota of 3
        assertEquals(24, SaveCommodityUtils.caculateDiscountedPrice(SaveCommodityUtils.getCommodityList("9"), 0, false)
                .get(0).getTotalPrice(), 0.001);

        // The item goes in as one unit at start_selling 1; the second add, made after
        // start_selling is raised to 3, takes the row from 1 unit to 4. Total: 3 × 8 = 24 for the
        // discounted row plus 4 × 5 = 20.
        Goods goods = goods("9", "92", "5", "5", 10, 1);
        add(goods, null, 1);
        goods.start_selling = 3;
        add(goods, null, 1);
        assertEquals(4, SaveCommodityUtils.getGoodsNum("9", "92"));
        assertEquals(24 + 20, SaveCommodityUtils.getShopCartTotalAmount("9"), 0.001);
    }

    @Test
    public void orderingPersonsKeepTheirOwnRows() {
        // p1 adds 2 units and p2 adds 1 of the same product; each person's units stay on a row of
        // their own, so p1's count reads 2.
        Goods goods = goods("3", "31", "5", "5", 10, 1);
        add(goods, "p1", 2);
        add(goods, "p2", 1);
        assertEquals(2, SaveCommodityUtils.getGoodsNum("3", "31", "p1"));
        // Moves p2's rows to p3; the return value is the number of rows moved, here 1.
        assertEquals(1, SaveCommodityUtils.updateOrderingPersonId("3", "p2", "p3"));

        // A multi-person bean with id p1 limits clearShopCart to p1's rows, so p3's unit stays.
        OrderingPersonBean p1 = new OrderingPersonBean();
        p1.setOrderingPersonId("p1");
        p1.setMutiPersonOrdering(true);
        SaveCommodityUtils.clearShopCart("3", p1);
        assertTrue(SaveCommodityUtils.getCommodityList("3", "p1").isEmpty());
        assertEquals(1, SaveCommodityUtils.getGoodsNum("3", "31", "p3"));

        // A default bean clears every row of the shop.
        SaveCommodityUtils.clearShopCart("3", new OrderingPersonBean());
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("3"));
    }

    @Test
    public void discountQuotaOfTheShop() {
        // A shop-level quota of 3 is stored before any item is added.
        ShopDetail shop = new ShopDetail();
        shop.shop_id = "4";
        shop.quota = "3";
        SaveCommodityUtils.addShopInfo(shop);
        Goods goods = discounted("4", "41", "8", "10");
        add(goods, null, 3);
        // Three units stay within the quota, so no toast has been shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Units four and five pass the quota and bring up the toast about their full-price part.
        add(goods, null, 2);
        assertEquals("超出限购的部分按照原价计算", ShadowToast.getTextOfLatestToast());

        // count 5, quota 3, price 8, old price 10: 3*8 + 2*10
        assertEquals(44, SaveCommodityUtils.getShopCartTotalAmountAfterDiscount("4", 3), 0.001);
        List<Commodity> rows = SaveCommodityUtils.caculateDiscountedPrice(SaveCommodityUtils.getCommodityList("4"), 3, false);
        assertEquals(44, rows.get(0).getTotalPrice(), 0.001);
        // The old total counts all 5 units at 10: 5 × 10 = 50.
        assertEquals(50, rows.get(0).getOldTotalPrice(), 0.001);
    }

    @Test
    public void favouredDiscountedItemAndHalfPriceRows() {
        // Item 51: 2 units at 8 (old 10); item 52: 2 units at 7 (old 10); item 53: 3 half-price
        // units at 10.
        add(discounted("5", "51", "8", "10"), null, 2);
        add(discounted("5", "52", "7", "10"), null, 2);
        Goods half = goods("5", "53", "10", "10", 10, 1);
        half.is_half = "1";
        add(half, null, 3);

        // A copy of the list is passed in; with the true flag only one discounted item keeps its
        // price, as the rows checked below show.
        List<Commodity> rows = SaveCommodityUtils.caculateDiscountedPrice(new ArrayList<>(SaveCommodityUtils.getCommodityList("5")), 0, true);
        // sorted by diffprice: 53 (0), 51 (2), 52 (3); 51 is the favoured one, 52 pays its old price
        assertEquals("53", rows.get(0).getProduct_id());
        // The three half-price units at 10 come to 25 instead of 30.
        assertEquals(25, rows.get(0).getTotalPrice(), 0.001);
        // 51 keeps its discounted price: 2 × 8 = 16.
        assertEquals(16, rows.get(1).getTotalPrice(), 0.001);
        // 52 is charged its old price, 2 × 10 = 20, not 2 × 7.
        assertEquals(20, rows.get(2).getTotalPrice(), 0.001);
    }

    @Test
    public void orderAgainAddsTheEarlierCountAtTheShopsCurrentPrices() {
        // The shop's current listing of 61: price 6, old price 7, start_selling 2, category c9.
        Goods listed = goods("6", "61", "6", "7", 10, 2);
        listed.typeId = "c9";
        Api.GOOD_LIST = new ArrayList<>();
        Api.GOOD_LIST.add(listed);
        // The earlier order's copy of 61 holds a different price (9), a count of 5, no category
        // and a start_selling of 0.
        Goods ordered = goods("6", "61", "9", "9", 10, 0);
        ordered.count = 5;
        ordered.spec_id = "0";
        ordered.typeId = null;

        // The row takes the ordered count of 5 rather than the listing's start_selling of 2.
        SaveCommodityUtils.addAgainCommodity(ordered, "", ordered.name, null);
        assertEquals(5, SaveCommodityUtils.getGoodsNum("6", "61"));
        // no start_selling: the earlier count, not one more
        Api.GOOD_LIST.add(goods("6", "62", "3", "3", 10, 0));
        Goods again = goods("6", "62", "3", "3", 10, 0);
        again.count = 2;
        SaveCommodityUtils.addAgainCommodity(again, "", again.name, null);
        assertEquals(2, SaveCommodityUtils.getGoodsNum("6", "62"));
        // Priced from the listing, not the earlier order: 5 × 6 + 2 × 3 = 36.
        assertEquals(36, SaveCommodityUtils.getShopCartTotalAmount("6"), 0.001);
        Type type = new Type();
        type.itemsEntity = new Type.ItemsEntity();
        type.itemsEntity.shop_id = "6";
        type.itemsEntity.cate_id = "c9";
        // The re-added row is counted under c9, the listing's category, as the ordered copy
        // carried none.
        assertEquals(5, SaveCommodityUtils.getTypeCommodityCount(type, "-1"));
        // Empties the static list so no later test finds these goods.
        Api.GOOD_LIST = new ArrayList<>();
    }
}

/*
 * NOT a stand-in: the plainest SaveCommodityUtils, only so order details (issue 10) compiles while
 * the first commit's SaveCommodityUtils waits on the exclusion list for issue 4. Delete this file
 * when issue 4 is merged (a duplicate class error says so).
 */
package com.dorronor.common.utils;

public class SaveCommodityUtils {
    public static void clearShopCart(String shopId) {
    }
}

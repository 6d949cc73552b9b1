package com.dorronor.waimai.adapter

import com.dorronor.common.utils.Api
import com.dorronor.common.utils.Utils
import com.dorronor.waimai.model.CateNodeInfo
import com.dorronor.waimai.model.Goods

/**
 * The open shop's products (Api.GOOD_LIST) of the category, without its header row, in the order its
 * currentSortType asks for: 1 the biggest saving first, 2 the best sold first, 4 price low to high,
 * 5 price high to low, else as the shop lists them.
 */
fun sortData(cateNodeInfo: CateNodeInfo?): List<Goods> {
    // A product in several categories lists their ids comma-separated in typeId, so "3,7" matches
    // cate_id "7" but not "37". A null category matches nothing and gives an empty list.
    val goods = Api.GOOD_LIST.filter { cateNodeInfo != null && (it.typeId ?: "").split(",").contains(cateNodeInfo.cate_id) }
    return when (cateNodeInfo?.currentSortType) {
        // Kotlin's sorts are stable, so products with equal keys keep the shop's own order.
        1 -> goods.sortedByDescending { Utils.parseDouble(it.oldprice) - Utils.parseDouble(it.price) }
        2 -> goods.sortedByDescending { Utils.parseInt(it.productsEntity?.sales) }
        4 -> goods.sortedBy { Utils.parseDouble(it.price) }
        5 -> goods.sortedByDescending { Utils.parseDouble(it.price) }
        else -> goods
    }
}

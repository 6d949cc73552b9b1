package com.dorronor.mall.dialog

/** A mall order's pickup: the shop, what and how many, until when (milliseconds), its code, and whether it is picked up. */
data class PickCodeInfo(
    val shopTitle: String?,
    val number: Int,
    val stockName: String?,
    val pickEndTime: Long,
    val pickCode: String?,
    val isPicked: Boolean
)

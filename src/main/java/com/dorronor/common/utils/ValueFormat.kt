package com.dorronor.common.utils

import java.text.DecimalFormat

/** The server's numbers come as text: these read them, 0 for null or other text. */
fun String?.toDoubleValue(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/**
 * Text past Int's range, like "9999999999", gives 0 as well.
 */
fun String?.toIntValue(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toLongValue(): Long = this?.trim()?.toLongOrNull() ?: 0L

/** A price as shown: "¥12.50". */
fun String?.moneyFormat(): String = "¥" + DecimalFormat("0.00").format(toDoubleValue())

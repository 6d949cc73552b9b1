/*
 * Returns a new US-locale format on each call, so the decimal mark is always a dot; values round
 * to two places, so 3.456 gives "3.46".
 */
package com.dorronor.common.utils;

import java.text.NumberFormat;
import java.util.Locale;

/** Prices: two decimals, no grouping (e.g. 1234.5 -> "1234.50"). */
public class NumberFormatUtils {
    public static NumberFormat getInstance() {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        return nf;
    }
}

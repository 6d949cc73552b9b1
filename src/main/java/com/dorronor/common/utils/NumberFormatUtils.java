package com.dorronor.common.utils;

import java.text.NumberFormat;
import java.util.Locale;

/** Money as the app shows it: yuan with its sign and at most two decimals. */
public class NumberFormatUtils {
    public static NumberFormat getInstance() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        return format;
    }
}

/*
 * Colours parts of a TextView's text. setLightText wraps the full text in a SpannableString and
 * puts a foreground colour span over each match of the highlight text, then sets it on the view.
 */
package com.dorronor.waimai.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class RichTextUtils {

    /**
     * Shows fullText with every occurrence of lightText in the given colour; a null or empty
     * lightText shows it plain.
     */
    public static void setLightText(TextView textView, String lightText, String fullText, String colorHex) {
        // An empty fullText is shown as is too, and a null fullText reaches setText as null.
        if (TextUtils.isEmpty(lightText) || TextUtils.isEmpty(fullText)) {
            textView.setText(fullText);
            return;
        }
        SpannableString text = new SpannableString(fullText);
        // Color.parseColor throws IllegalArgumentException on a colour string it can't parse.
        int color = Color.parseColor(colorHex);
        // The search resumes after each match, so matches never overlap. For example, "aa" in
        // "aaa" colours only the first two characters.
        for (int start = fullText.indexOf(lightText); start >= 0; start = fullText.indexOf(lightText, start + lightText.length())) {
            text.setSpan(new ForegroundColorSpan(color), start, start + lightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}

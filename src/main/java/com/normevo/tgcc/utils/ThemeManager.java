/*
 * Styles a TextView in place: one method sets a bold 18sp heading, the other parses a colour
 * string; the app holds one shared instance in BaseApplication.themeManager.
 */
package com.normevo.tgcc.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class ThemeManager {

    /**
     * Heading 2: bold, 18sp.
     */
    public void applyH2TextStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Colours the text from a "#RRGGBB" string.
     */
    public void applyCustomFontColor(TextView textView, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, and the
        // exception reaches the caller.
        textView.setTextColor(Color.parseColor(color));
    }
}

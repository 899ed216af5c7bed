package com.gardeno.util;

import android.content.Context;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The colour the context's theme gives the attribute; 0 when it has none.
     */
    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        return ContextKtKt.fetchColorAttribute(context, attr);
    }
}

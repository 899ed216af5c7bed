package com.gardeno.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextKtKt {

    /**
     * One-slot attribute array shared by both methods. Each call overwrites slot 0 before the
     * lookup, so index 0 of the result always refers to attr.
     */
    private static final int[] attrBuffer = new int[1];

    /**
     * Return color state list for the specified color attribute.
     */
    @Nullable
    public static final ColorStateList fetchColorListAttribute(@NotNull Context $receiver, int attr) {
        ColorStateList colorStateList;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$fetchColorListAttribute");
        attrBuffer[0] = attr;
        try {
            // A null AttributeSet means the value comes only from the context's theme.
            TypedArray a = $receiver.obtainStyledAttributes((AttributeSet) null, attrBuffer);
            colorStateList = a.getColorStateList(0);
            a.recycle();
            return colorStateList;
        } catch (Exception e) {
            DebugLog.error("ContextKtx", "Can't fetch color list from attribute: " + attr, (Throwable) e);
            // Any failure is logged and reported as null, just as for an attribute with no value.
            return (ColorStateList) null;
        }
    }

    /**
     * Return the value of the specified color attribute.
     */
    @ColorInt
    public static final int fetchColorAttribute(@NotNull Context $receiver, int attr) {
        // Returns 0 both when the theme lacks the attribute and when the lookup throws, so callers
        // cannot tell either case from a transparent color.
        int color;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$fetchColorAttribute");

        // Save attribute ID to the shared buffer.
        attrBuffer[0] = attr;
        try {
            // Fetch color attribute from the current theme.
            TypedArray a = $receiver.obtainStyledAttributes(
                (AttributeSet) null, attrBuffer);
            // Read resulting color value.
            color = a.getColor(0, 0);
            a.recycle();
        } catch (Exception e) {
            // Something went wrong on a low level; fall back to 0
            color = 0;
            DebugLog.error("ContextKtx",
                "Can't fetch color from attribute: " + attr, e);
        }
        return color;
    }
}

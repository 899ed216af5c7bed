/*
 * Static logging helpers over android.util.Log, gated by the DEBUG constant. With DEBUG false, as
 * here, every call only checks its arguments for null and writes nothing. When enabled,
 * debug-level calls also need FORCE_LOG or Log.isLoggable for the tag, while error-level calls
 * check Log.isLoggable alone.
 */
package com.gardeno.util;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class DebugLog {
    private static final boolean DEBUG = false;
    public static final DebugLog INSTANCE;
    private static final boolean FORCE_LOG = false;

    @NotNull
    public static final String toLogTag(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        String baseTag;
        // Prefixes SNG_ and keeps at most 18 characters of inputs longer than 19. A 25-character
        // input becomes 22 characters, while a 19-character input stays whole, giving 23.
        if (str.length() > 19)
            baseTag = new StringBuilder().append("SNG_").append(str.substring(0, 18)).toString();
        else
            baseTag = new StringBuilder().append("SNG_").append(str).toString();
        return baseTag;
    }

    public static final void debug(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (DEBUG && (FORCE_LOG || Log.isLoggable(tag, Log.DEBUG)))
            Log.d(tag, message);
    }

    /**
     * The same as debug.
     */
    public static final void log(@NotNull String tag, @NotNull String message) {
        debug(tag, message);
    }

    /**
     * The message is built only when it would be written.
     */
    public static final void debug(@NotNull String tag, @NotNull Function0<String> message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (DEBUG && (FORCE_LOG || Log.isLoggable(tag, Log.DEBUG)))
            Log.d(tag, message.invoke());
    }

    public static final void error(@NotNull String tag, @NotNull String message, @NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Unlike the debug methods, FORCE_LOG does not bypass the isLoggable check here.
        if (DEBUG && Log.isLoggable(tag, Log.ERROR))
           Log.e(tag, message, e);
    }

    public static final void debugFormat(@NotNull String tag, @NotNull String format, @NotNull Object... args) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(format, "format");
        Intrinsics.checkParameterIsNotNull(args, "args");
        if (DEBUG && (FORCE_LOG || Log.isLoggable(tag, Log.DEBUG)))
            Log.d(tag, String.format(format, Arrays.copyOf(args, args.length)));
    }

    /**
     * Lets callers skip building costly messages, as the install receiver does around its extras
     * loop.
     */
    public static final boolean isEnabled() { return DEBUG; }

    public static final void logThrowable(@NotNull String tag, @NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (DEBUG && Log.isLoggable(tag, Log.ERROR))
            Log.e(tag, e.getMessage(), e);
    }

    public static final void logError(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (DEBUG && Log.isLoggable(tag, Log.ERROR))
            Log.e(tag, message);
    }

    private DebugLog() {}

    static {
        // Single instance; the private constructor keeps others from being created.
        INSTANCE = new DebugLog();
    }
}

package com.gardeno.logging;

import com.gardeno.util.DebugLog;

public final class Logger {

    private Logger() {
    }

    /**
     * Debug message, written only when DebugLog is enabled.
     */
    public static void log(String tag, String message) {
        DebugLog.debug(tag, message);
    }
}

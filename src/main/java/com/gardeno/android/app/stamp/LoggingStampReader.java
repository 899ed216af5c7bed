/*
 * Declares an empty public class with no fields or methods.
 */
package com.gardeno.android.app.stamp;

public class LoggingStampReader {
}

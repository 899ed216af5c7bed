/*
 * Holds the preorders repository's log tag string as a private constant.
 */
package com.gardeno.android.app.data;

public final class PreOrdersRepositoryImplKt {
   private static final String TAG = "PreOrdersRepositoryImpl";
}

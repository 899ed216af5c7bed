/*
 * Kotlin function object that maps a SyncStamp to its card id; the single shared INSTANCE feeds
 * the stamps repository's sequence pipeline.
 */
package com.gardeno.android.app.sync;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.gardeno.android.app.core.network.SyncStamp;

final class StampCardIdMapper extends Lambda implements Function1 {
  public static final StampCardIdMapper INSTANCE = new StampCardIdMapper();

  StampCardIdMapper() {
    super(1);
  }

  public final long invoke(SyncStamp it) {
    return it.getCardId();
  }

  @Override
  public Object invoke(Object o) {
    return invoke((SyncStamp)o);
  }
}

/*
 * Runs submitted commands on the main thread by posting them to a Handler bound to the main
 * looper. execute() returns at once, and the commands run later in posting order.
 */
package com.gardeno.android.app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
   private final Handler mainThreadHandler;

   public void execute(Runnable command) {
      Intrinsics.checkParameterIsNotNull(command, "command");
      this.mainThreadHandler.post(command);
   }

   MainThreadExecutor() {
      this.mainThreadHandler = new Handler(Looper.getMainLooper());
   }
}

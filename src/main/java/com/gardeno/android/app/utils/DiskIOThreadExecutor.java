package com.gardeno.android.app.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executor that runs tasks on a single background thread.
 */
public class DiskIOThreadExecutor implements Executor {
    private final Executor mDiskIO;

    public DiskIOThreadExecutor() {
        this.mDiskIO = Executors.newSingleThreadExecutor();
    }

    @Override
    public void execute(Runnable command) {
        mDiskIO.execute(command);
    }
}

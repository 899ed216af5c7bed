package com.gardeno.android.app.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import com.gardeno.android.app.App
import com.gardeno.android.app.di.AppComponent

/**
 * A worker that gets its dependencies injected from the app component when it is created, like
 * core/db/DaggerMigration. Worker.startWork is final, so the injection runs in the constructor,
 * before WorkManager calls doWork; subclass fields must be lateinit (no initializer to reset them).
 */
abstract class DaggerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Volatile
    private var needToInject = true

    init {
        injectIfNecessary()
    }

    /**
     * An implementation must cause setInjected to be called, or the constructor throws.
     */
    abstract fun setupWorkerInjection(appComponent: AppComponent)

    private fun injectIfNecessary() {
        if (needToInject) {
            setupWorkerInjection(App.getAppComponent())
            check(!needToInject) { "The AppComponent didn't inject to the $javaClass" }
        }
    }

    /**
     * Clears the flag. This is the only place it is set to false.
     */
    @Inject
    internal fun setInjected() {
        needToInject = false
    }
}

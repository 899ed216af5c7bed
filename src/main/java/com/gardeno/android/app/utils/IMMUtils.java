/*
 * Hides the soft keyboard through a view extension. Before Android 10, it also clears the input
 * method manager's served-view fields when the activity owning that view is destroyed. The fields
 * are opened by reflection once, and a lifecycle callback checks both on each activity
 * destruction.
 */
package com.gardeno.android.app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Input method helpers.
 */
public final class IMMUtils {

    private IMMUtils() {
    }

    public static void hideImm(View view) {
        ViewExtKt.hideKeyboard(view);
    }

    /**
     * Before Android 10 the InputMethodManager keeps its served views after their activity is
     * destroyed, which leaks the activity. This clears them when their activity is destroyed.
     */
    public static void fixFocusedViewLeak(Application application) {
        // From Android 10 on, nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        final InputMethodManager imm =
                (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        final Field servedView;
        final Field nextServedView;
        // If either field is missing or cannot be made accessible, the method returns before
        // registering anything, so no callback is left with an unusable field.
        try {
            servedView = InputMethodManager.class.getDeclaredField("mServedView");
            nextServedView = InputMethodManager.class.getDeclaredField("mNextServedView");
            servedView.setAccessible(true);
            nextServedView.setAccessible(true);
        } catch (NoSuchFieldException | RuntimeException e) {
            return;
        }
        // Only onActivityDestroyed does work; the other callbacks are required by the interface
        // and stay empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                clearIfOwned(imm, servedView, activity);
                clearIfOwned(imm, nextServedView, activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static void clearIfOwned(InputMethodManager imm, Field field, Activity activity) {
        try {
            // The read and the clear run while holding the manager's monitor, so they happen as
            // one step against other code that locks the same object.
            synchronized (imm) {
                Object view = field.get(imm);
                // instanceof also rejects null. Only a view whose context is this exact activity
                // is cleared; a view whose context wraps the activity does not match.
                if (view instanceof View && ((View) view).getContext() == activity) {
                    field.set(imm, null);
                }
            }
        } catch (IllegalAccessException e) {
            // left as it is
        }
    }
}

/*
 * Animates views in and out with a smooth interpolator, reads the device's Android ID, and tints
 * menu icons. fadeIn and fadeOut each cancel any running animation on the view first, so calling
 * one right after the other starts the new fade from the current alpha and the cancelled fade's
 * end action does not run. fadeOut shrinks to 0.4 scale when zooming, and a zooming fadeIn scales
 * back to 1.
 */
package com.gardeno.android.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.gardeno.android.app.ui.anim.SmoothInterpolator;
import com.gardeno.util.DebugLog;

/**
 * Helper class for UI tasks.
 */
public class UIUtils {

  private static final String TAG = DebugLog.toLogTag(UIUtils.class.getSimpleName());

  private static final int[] TEMP_ARRAY = new int[1];

  /**
   * Fade in a view.
   */
  public static void fadeIn(final View v, final boolean zoom, final boolean bringToTop) {
    if (v != null) {
      ViewCompat.animate(v).cancel();
      int vis = v.getVisibility();
      // A GONE view is faded in only when bringToTop is set; otherwise GONE fails the check below
      // and the call does nothing.
      if (bringToTop && vis == View.GONE) {
        v.setVisibility(View.VISIBLE);
        vis = View.VISIBLE;
      }
      // Animates only when there is something to change: the view is INVISIBLE, or it is VISIBLE
      // but not fully opaque or, with zoom, not at full scale.
      if (vis == View.INVISIBLE || (vis == View.VISIBLE && (v.getAlpha() != 1.0f
          || (zoom && (v.getScaleX() != 1.0f || v.getScaleY() != 1.0f))))) {
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(v)
            .alpha(1f)
            .setInterpolator(new SmoothInterpolator())
            .withStartAction(new Runnable() {
              @Override
              public void run() {
                v.setVisibility(View.VISIBLE);
              }
            })
            .withEndAction(new Runnable() {
              @Override
              public void run() {
                // Forces the final state, so a view that started at, say, scale 0.4 without zoom
                // still ends at full scale and opacity.
                v.setVisibility(View.VISIBLE);
                v.setAlpha(1f);
                v.setScaleX(1f);
                v.setScaleY(1f);
              }
            });
        if (zoom) {
          anim.scaleX(1f).scaleY(1f);
        }
        anim.start();
      }
    }
  }

  /**
   * Fade out a view.
   */
  public static void fadeOut(final View v, final boolean zoom, final boolean goneAfter) {
    // Only a VISIBLE view fades out; an INVISIBLE or GONE view is left as it is.
    if (v != null && v.getVisibility() == View.VISIBLE) {
      ViewCompat.animate(v).cancel();
      ViewPropertyAnimatorCompat anim = ViewCompat.animate(v)
          .alpha(0f)
          .setInterpolator(new SmoothInterpolator())
          .withEndAction(new Runnable() {
            @Override
            public void run() {
              // goneAfter chooses whether the hidden view keeps its layout space (INVISIBLE) or
              // gives it up (GONE).
              v.setVisibility(goneAfter ? View.GONE : View.INVISIBLE);
            }
          });

      if (zoom) {
        anim.scaleX(0.4f).scaleY(0.4f);
      }
      anim.start();
    }
  }

  /**
   * Get the Android device ID.
   */
  public static String getDeviceId(Context c) {
    String androidId =
        Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    DebugLog.debug(TAG, "Android ID: " + androidId);
    return androidId;
  }

  public static void tintMenuItemIcon(int color, MenuItem item) {
    if (item == null) {
      return;
    }
    Drawable drawable = item.getIcon();
    if (drawable == null) {
      return;
    }
    // Wraps and mutates the icon so the tint applies to this drawable alone and not to other
    // drawables sharing its constant state.
    drawable = DrawableCompat.wrap(drawable);
    drawable.mutate();
    DrawableCompat.setTint(drawable, color);
    item.setIcon(drawable);
  }
}

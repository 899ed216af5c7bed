package com.gardeno.android.app.ui.anim;

import android.view.animation.Interpolator;

/**
 * Eases in and out along the smoothstep curve 3t² − 2t³: starts and ends at rest, fastest midway.
 */
public class SmoothInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input * (3f - 2f * input);
    }
}

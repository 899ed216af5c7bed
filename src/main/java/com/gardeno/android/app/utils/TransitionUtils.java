/*
 * Holds a no-op TransitionListener base class. Subclasses override just the callbacks they need;
 * the rest do nothing.
 */
package com.gardeno.android.app.utils;

import android.transition.Transition;

public final class TransitionUtils {

    private TransitionUtils() {
    }

    /**
     * Transition listener whose callbacks do nothing; override only the ones needed.
     */
    public static class TransitionListenerAdapter implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}

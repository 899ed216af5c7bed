package com.gardeno.android.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.gardeno.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog on SafeDismissDFragment (InformDFragment, as StampScanActivity shows it): shown once per
 * tag, and a dismissal asked for after the state was saved waits for the next resume instead of
 * failing, then reaches the host's OnDismissListener.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeDismissDFragmentTest {

    /** A host that hears its dialogs' dismissals. */
    public static class Host extends AppCompatActivity implements SafeDismissDFragment.OnDismissListener {
        final List<String> dismissed = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDismiss(String tag) {
            dismissed.add(tag);
        }
    }

    @Test
    public void showsOncePerTagAndDismissesSafelyAfterStateSave() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        FragmentManager manager = host.getSupportFragmentManager();

        InformDFragment dialog = InformDFragment.Companion.create("Stamp saved", null, null, null, null);
        dialog.showSafely(manager, "verify_succeed");
        shadowOf(Looper.getMainLooper()).idle();
        // a second dialog under the same tag is not stacked on the first
        InformDFragment.Companion.create("again", null, null, null, null).showSafely(manager, "verify_succeed");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, manager.findFragmentByTag("verify_succeed"));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Stamp saved", ((TextView) dialog.requireView().findViewById(R.id.txt_message)).getText().toString());

        controller.pause().saveInstanceState(new Bundle()).stop();
        dialog.safeDismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, manager.findFragmentByTag("verify_succeed"));
        assertTrue(host.dismissed.isEmpty());

        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentByTag("verify_succeed"));
        assertEquals(Collections.singletonList("verify_succeed"), host.dismissed);
    }
}

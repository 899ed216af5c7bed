package com.gardeno.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl;
import com.gardeno.android.app.ui.base.BaseActivity;
import com.gardeno.backend.BackendServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.LazyKt;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: the backend replacement, the test's own salts, waiting. */
public final class ScreenTests {
    private static BackendServer backend;

    private ScreenTests() {}

    /** Starts the backend once and points the app at it; call before the app's graph makes a request. */
    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start("stubs/backend/seed.json");
            System.setProperty("gardeno.api.url", backend.url());
        }
        return backend;
    }

    /** The real salts stay sealed: the session gets the test's own. */
    public static void giveSalts(Session session) throws Exception {
        for (String name : new String[]{"hashSalt$delegate", "signSalt$delegate"}) {
            Field field = SessionImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(session, LazyKt.lazyOf("test-" + name));
        }
    }

    /** Opens the screen as the system does, its session holding the test's salts before any request. */
    public static <T extends BaseActivity> ActivityController<T> open(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        giveSalts(controller.get().session);
        return controller.start().postCreate(null).resume().visible();
    }

    /** An account made on the backend directly, as another device would. */
    public static void register(String email, String password) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend().url() + "/users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("email=" + java.net.URLEncoder.encode(email, "UTF-8") + "&password=" + password).getBytes("UTF-8"));
        if (c.getResponseCode() != 200) throw new AssertionError("register: " + c.getResponseCode());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }
}

package com.gardeno.android.app;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeViewModel;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.ui.base.BaseActivity;
import com.gardeno.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.inject.Provider;

import kotlin.LazyKt;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;

import ru.terrakok.cicerone.Router;

/**
 * What the tests share: the backend replacement and requests to it, the test's own salts, the app's
 * graph and database, the sync as the system runs it, home's screens, waiting.
 */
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

    /** A form POST to the backend, as another device of the user would make it; the answer if it is an object. */
    public static JsonObject post(String backendUrl, String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backendUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            JsonElement answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return answer.isJsonObject() ? answer.getAsJsonObject() : null;
        }
    }

    /** An account made on the backend directly, as another device would. */
    public static void register(String email, String password) throws Exception {
        post(backend().url(), "/users", null, "email", email, "password", password);
    }

    /** A singleton of the app's Dagger graph (the component's provider field of that name). */
    @SuppressWarnings("unchecked")
    public static <T> T graph(String provider) {
        try {
            Object component = App.getAppComponent();
            Field field = component.getClass().getDeclaredField(provider);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's database (the graph's singleton). */
    public static SupportSQLiteDatabase db() {
        return ScreenTests.<GardeNoDb>graph("provideDatabaseProvider").getOpenHelper().getWritableDatabase();
    }

    /** The first column of the first row, or null. */
    public static String query(String sql, Object... args) {
        try (Cursor c = db().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** What the sync framework does with a request: binds SyncService, starts its adapter, waits for the end. */
    public static SyncResult sync(Bundle extras) throws Exception {
        IBinder binder = Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter"));
        while (true) {
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<SyncResult> result = new AtomicReference<>();
            ISyncContext syncContext = new ISyncContext.Stub() {
                @Override
                public void sendHeartbeat() {
                }

                @Override
                public void onFinished(SyncResult syncResult) {
                    result.set(syncResult);
                    done.countDown();
                }
            };
            ShadowBinder.setCallingUid(Process.SYSTEM_UID);
            try {
                ISyncAdapter.Stub.asInterface(binder).startSync(syncContext, "com.gardeno.android.app.provider", SyncUtils.getAccount(), extras);
            } finally {
                ShadowBinder.reset();
            }
            assertTrue("sync did not finish", done.await(30, TimeUnit.SECONDS));
            // the previous sync's thread reports before it ends; the framework then tries again
            if (!result.get().syncAlreadyInProgress) return result.get();
            Thread.sleep(20);
        }
    }

    /** The screen home shows. */
    public static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Home's router. */
    public static Router router(HomeActivity home) throws Exception {
        Field field = HomeViewModel.class.getDeclaredField("router");
        field.setAccessible(true);
        return (Router) field.get(new ViewModelProvider(home).get(HomeViewModel.class));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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

    /** The first value of a LiveData. */
    public static <T> T value(LiveData<T> live) throws InterruptedException {
        return value(live, v -> true);
    }

    /** The first value of a LiveData that accept takes: its query runs on Room's thread, delivery on the main looper. */
    public static <T> T value(LiveData<T> live, Predicate<T> accept) throws InterruptedException {
        List<T> last = new ArrayList<>();
        Observer<T> observer = v -> { last.clear(); last.add(v); };
        live.observeForever(observer);
        try {
            await("a value", () -> !last.isEmpty() && accept.test(last.get(0)));
        } finally {
            live.removeObserver(observer);
        }
        return last.get(0);
    }
}

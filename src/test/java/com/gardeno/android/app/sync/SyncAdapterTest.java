package com.gardeno.android.app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.db.Plastic;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.android.app.domain.entity.StampData;
import com.gardeno.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The sync adapter that SyncService hands out, started through its binder as the sync framework
 * starts it, with the extras SyncUtils puts on its requests, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {
    private static final String AUTHORITY = "com.gardeno.android.app.provider";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private String oldUrl;
    private IBinder binder;
    private GardeNoDb db;
    private Session session;

    @Before
    public void setUp() throws Exception {
        // A backend of this test's own (stamp codes are spent once per server)
        backend = BackendServer.start("stubs/backend/seed.json");
        oldUrl = System.setProperty("gardeno.api.url", backend.url());
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        binder = service.onBind(new Intent("android.content.SyncAdapter"));
        db = field(service.mSyncAdapter, "gardeNoDb");
        session = field(service.mSyncAdapter, "session");
        ScreenTests.giveSalts(session);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        if (oldUrl == null) System.clearProperty("gardeno.api.url"); else System.setProperty("gardeno.api.url", oldUrl);
    }

    @Test
    public void manualSyncPullsEverythingUploadsLocalChangesThenAsksOnlyForChanges() throws Exception {
        // Signed in, with a card of two stamps and two plastic cards made on another device
        JsonObject signUp = post("/users", null, "email", "sync@mail.example", "password", "pw1");
        long uid = signUp.getAsJsonObject("user").get("id").getAsLong();
        String token = signUp.get("access_token").getAsString();
        String me = "/users/" + uid;
        post(me + "/stamps", token, "card_sync_hash", "server-card", "offer_id", "1", "count", "2",
                "id", "5002", "h", "b81e44", "c", "2", "r", "0c9a");
        long keptId = post(me + "/cards/plastic", token, "sync_hash", "p-kept", "merchant_name", "Gym", "number", "111").get("id").getAsLong();
        long goneId = post(me + "/cards/plastic", token, "sync_hash", "p-gone", "merchant_name", "Pool", "number", "333").get("id").getAsLong();
        SharedUserPreferences userPrefs = new SharedUserPreferences(app);
        userPrefs.setUser(new User(uid, "sync@mail.example", null, null, null, null, null, null, null, true));
        userPrefs.setAccessToken(token);

        SyncUtils.createSyncAccount(app);
        SyncResult first = sync(lastRequestExtras());
        assertFalse(first.hasError());
        assertEquals(2, count("categories", ""));
        assertEquals(2, count("companies", ""));
        assertEquals(3, count("places", ""));
        assertTrue(count("opening_hours", "") > 0);
        assertEquals(4, count("offers", ""));
        assertEquals(6, count("offer_places", ""));
        assertEquals(6, count("products", ""));
        assertEquals(2, count("stamps", "card_sync_hash = 'server-card'"));
        assertEquals(1, count("cards", "card_sync_hash = 'server-card' AND card_id IS NOT NULL"));
        assertEquals(2, count("plastics", ""));
        assertTrue(count("chats", "") > 0);
        assertEquals(1700000300L, app.getSharedPreferences("sync", 0).getLong("offers_next_update_time", 0));
        assertTrue(app.getSharedPreferences("sync", 0).getBoolean("pref_data_bootstrap_done", false));

        // Local changes: a renamed category (must not be fetched again), a stamp scanned offline on
        // a new card, an empty card without id, and created, edited and deleted plastic cards
        sql().execSQL("UPDATE categories SET name = ? WHERE category_id = ?", new Object[]{"Local", 1});
        long now = System.currentTimeMillis() / 1000;
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        io.submit(() -> {
            Card card = new Card(null, "local-card", 1, 0, 6, now);
            card.setHash(card.createHash(session.getHashSalt()));
            db.cardsDao().insert(card);
            Card empty = new Card(null, "empty-card", 3, 0, 3, now);
            empty.setHash(empty.createHash(session.getHashSalt()));
            db.cardsDao().insert(empty);
            List<Stamp> stamps = new StampData(1, "local-card", "https://loyalty.example/s?id=5001&h=a3f1c9&c=1&r=7d21", 1).createStamps();
            for (Stamp stamp : stamps) stamp.setHash(stamp.createHash(session.getHashSalt()));
            db.stampsDao().insert(stamps);
            db.plasticsDao().insert(new Plastic("p-new", null, null, "Library", "222", null, null, null, null, false, false, now));
            db.plasticsDao().update(new Plastic("p-kept", keptId, null, "Gym+", "111", null, null, null, null, false, true, now));
            db.plasticsDao().update(new Plastic("p-gone", goneId, null, "Pool", "333", null, null, null, null, true, false, now));
        }).get();
        io.shutdown();
        // ...and a plastic card added on the other device since
        post(me + "/cards/plastic", token, "sync_hash", "p-other", "merchant_name", "Shop", "number", "444");

        SyncUtils.requestManualSync(false);
        assertFalse(sync(lastRequestExtras()).hasError());
        assertEquals("Local", string("SELECT name FROM categories WHERE category_id = 1"));
        assertEquals(1, count("plastics", "plastic_sync_hash = 'p-other'"));
        // the offline stamp was verified by the server and now carries its id and the card's
        assertEquals(1, count("stamps", "card_sync_hash = 'local-card' AND stamp_id IS NOT NULL AND card_id IS NOT NULL"));
        assertTrue(backend.stored(BackendServer.Stamp.class).stream().anyMatch(s -> "5001".equals(s.code) && s.userId == uid));
        assertEquals(0, count("cards", "card_sync_hash = 'empty-card'"));
        assertEquals(0, count("plastics", "plastic_sync_hash = 'p-gone'"));
        assertEquals(1, count("plastics", "plastic_sync_hash = 'p-new' AND plastic_id IS NOT NULL"));
        assertEquals(0, count("plastics", "is_updated = 1"));
        List<BackendServer.Plastic> onServer = backend.stored(BackendServer.Plastic.class);
        assertTrue(onServer.stream().anyMatch(p -> "p-new".equals(p.syncHash) && "Library".equals(p.merchantName)));
        assertTrue(onServer.stream().anyMatch(p -> p.id == keptId && "Gym+".equals(p.merchantName)));
        assertTrue(onServer.stream().anyMatch(p -> p.id == goneId && p.isDeleted));
    }

    @Test
    public void nonManualSyncsAreThrottledForFiveMinutesButManualOnesAreNot() throws Exception {
        // A periodic sync (as SyncUtils schedules it: no extras) runs the first time, as a guest
        assertEquals(0, sync(new Bundle()).delayUntil);
        assertEquals("Coffee", string("SELECT name FROM categories WHERE category_id = 1"));
        assertEquals(0, count("chats", ""));

        // Were the next one to run, it would fetch the categories again and undo the rename
        sql().execSQL("UPDATE categories SET name = ? WHERE category_id = ?", new Object[]{"Local", 1});
        app.getSharedPreferences("sync", 0).edit().putLong("categories_next_update_time", 0).commit();
        long before = System.currentTimeMillis() / 1000;
        long delayUntil = sync(new Bundle()).delayUntil;
        // retried after the rest of the five minutes plus 10-40 s
        assertTrue(delayUntil > before + 240 && delayUntil <= before + 341);
        assertEquals("Local", string("SELECT name FROM categories WHERE category_id = 1"));

        SyncUtils.requestManualSync(false);
        assertEquals(0, sync(lastRequestExtras()).delayUntil);
        assertEquals("Coffee", string("SELECT name FROM categories WHERE category_id = 1"));
    }

    // ------------------------------------------------------------------ helpers

    /** What the sync framework does with a request: starts the adapter's binder, waits for the end. */
    private SyncResult sync(Bundle extras) throws Exception {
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
                ISyncAdapter.Stub.asInterface(binder).startSync(syncContext, AUTHORITY, SyncUtils.getAccount(), extras);
            } finally {
                ShadowBinder.reset();
            }
            assertTrue("sync did not finish", done.await(30, TimeUnit.SECONDS));
            // the previous sync's thread reports before it ends; the framework then tries again
            if (!result.get().syncAlreadyInProgress) return result.get();
            Thread.sleep(20);
        }
    }

    private static Bundle lastRequestExtras() {
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(SyncUtils.getAccount(), AUTHORITY);
        assertNotNull(status);
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        return status.syncExtras;
    }

    private SupportSQLiteDatabase sql() {
        return db.getOpenHelper().getWritableDatabase();
    }

    private int count(String table, String where) {
        try (Cursor c = sql().query("SELECT COUNT(*) FROM " + table + (where.isEmpty() ? "" : " WHERE " + where))) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String string(String query) {
        try (Cursor c = sql().query(query)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A form POST to the backend, as another device of the user would make it. */
    private JsonObject post(String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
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

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}

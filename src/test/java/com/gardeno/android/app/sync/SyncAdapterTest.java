/*
 * Runs the sync adapter through ScreenTests.sync with the extras a sync request carried, against a
 * private BackendServer. The results are read from the local database, the "sync" shared
 * preferences and the backend's store. setUp points the app at the backend, takes the database and
 * session from the dependency graph and gives the session its salts. The first test bootstraps a
 * signed-in account, changes data locally and checks that a second manual sync uploads the changes
 * and fetches only what changed. The second test checks that syncs without the manual flag are
 * deferred within five minutes of the last one, while manual syncs run at once.
 */
package com.gardeno.android.app.sync;

import static com.gardeno.android.app.ScreenTests.graph;
import static com.gardeno.android.app.ScreenTests.post;
import static com.gardeno.android.app.ScreenTests.query;
import static com.gardeno.android.app.ScreenTests.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.SyncResult;
import android.os.Bundle;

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
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sync adapter that SyncService hands out, started through its binder as the sync framework
 * starts it, with the extras SyncUtils puts on its requests, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {
    /**
     * Authority the sync requests are recorded under; lastRequestExtras looks up the status with
     * it.
     */
    private static final String AUTHORITY = "com.gardeno.android.app.provider";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private String oldUrl;
    private GardeNoDb db;
    private Session session;

    @Before
    public void setUp() throws Exception {
        // A backend of this test's own (stamp codes are spent once per server)
        backend = BackendServer.start("stubs/backend/seed.json");
        oldUrl = System.setProperty("gardeno.api.url", backend.url());
        // graph returns what the named provider gives, so the test works on the database and
        // session the adapter uses.
        db = graph("provideDatabaseProvider");
        session = graph("bindSessionProvider");
        // The salts must be in the session before setHash is called on the locally made cards and
        // stamps below.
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
        JsonObject signUp = post(backend.url(), "/users", null, "email", "sync@mail.example", "password", "pw1");
        // The sign-up reply carries the user object and an access token. Both are needed to post
        // the server-side data and to sign the app in.
        long uid = signUp.getAsJsonObject("user").get("id").getAsLong();
        String token = signUp.get("access_token").getAsString();
        String me = "/users/" + uid;
        // Two stamps on a card this device has never seen, posted straight to the backend as
        // another device would.
        post(backend.url(), me + "/stamps", token, "card_sync_hash", "server-card", "offer_id", "1", "count", "2",
                "id", "5002", "h", "b81e44", "c", "2", "r", "0c9a");
        long keptId = post(backend.url(), me + "/cards/plastic", token, "sync_hash", "p-kept", "merchant_name", "Gym", "number", "111").get("id").getAsLong();
        long goneId = post(backend.url(), me + "/cards/plastic", token, "sync_hash", "p-gone", "merchant_name", "Pool", "number", "333").get("id").getAsLong();
        SharedUserPreferences userPrefs = new SharedUserPreferences(app);
        // Storing the user and token in the app's preferences makes the sync run as this user
        // rather than as a guest.
        userPrefs.setUser(new User(uid, "sync@mail.example", null, null, null, null, null, null, null, true));
        userPrefs.setAccessToken(token);

        // After the account is created a manual sync request is recorded, so its extras can be
        // read back and passed to the adapter.
        SyncUtils.createSyncAccount(app);
        SyncResult first = sync(lastRequestExtras());
        assertFalse(first.hasError());
        // The first sync pulls the whole seed. These counts follow the seed file, and the two
        // server-side stamps arrive together with their card, which gets a card_id.
        assertEquals("2", query("SELECT COUNT(*) FROM categories"));
        assertEquals("2", query("SELECT COUNT(*) FROM companies"));
        assertEquals("3", query("SELECT COUNT(*) FROM places"));
        assertNotEquals("0", query("SELECT COUNT(*) FROM opening_hours"));
        assertEquals("4", query("SELECT COUNT(*) FROM offers"));
        assertEquals("6", query("SELECT COUNT(*) FROM offer_places"));
        assertEquals("6", query("SELECT COUNT(*) FROM products"));
        assertEquals("2", query("SELECT COUNT(*) FROM stamps WHERE card_sync_hash = 'server-card'"));
        assertEquals("1", query("SELECT COUNT(*) FROM cards WHERE card_sync_hash = 'server-card' AND card_id IS NOT NULL"));
        assertEquals("2", query("SELECT COUNT(*) FROM plastics"));
        assertNotEquals("0", query("SELECT COUNT(*) FROM chats"));
        // The next update time for offers is stored in the "sync" preferences, and the bootstrap
        // flag marks the full pull as done.
        assertEquals(1700000300L, app.getSharedPreferences("sync", 0).getLong("offers_next_update_time", 0));
        assertTrue(app.getSharedPreferences("sync", 0).getBoolean("pref_data_bootstrap_done", false));

        // Local changes: a renamed category (must not be fetched again), a stamp scanned offline on
        // a new card, an empty card without id, and created, edited and deleted plastic cards
        ScreenTests.db().execSQL("UPDATE categories SET name = ? WHERE category_id = ?", new Object[]{"Local", 1});
        long now = System.currentTimeMillis() / 1000;
        // get() on the submitted task blocks until all inserts are done and rethrows any failure
        // from them.
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        io.submit(() -> {
            // A card with a null id exists only locally. Its hash is computed from the session's
            // salt before insert.
            Card card = new Card(null, "local-card", 1, 0, 6, now);
            card.setHash(card.createHash(session.getHashSalt()));
            db.cardsDao().insert(card);
            Card empty = new Card(null, "empty-card", 3, 0, 3, now);
            empty.setHash(empty.createHash(session.getHashSalt()));
            db.cardsDao().insert(empty);
            // createStamps turns the scanned link into stamp rows for local-card, and each row
            // gets its hash from the same salt.
            List<Stamp> stamps = new StampData(1, "local-card", "https://loyalty.example/s?id=5001&h=a3f1c9&c=1&r=7d21", 1).createStamps();
            for (Stamp stamp : stamps) stamp.setHash(stamp.createHash(session.getHashSalt()));
            db.stampsDao().insert(stamps);
            db.plasticsDao().insert(new Plastic("p-new", null, null, "Library", "222", null, null, null, null, false, false, now));
            // The last two flags mark p-kept as updated and p-gone as deleted, matching the
            // is_updated and is_deleted checks after the sync.
            db.plasticsDao().update(new Plastic("p-kept", keptId, null, "Gym+", "111", null, null, null, null, false, true, now));
            db.plasticsDao().update(new Plastic("p-gone", goneId, null, "Pool", "333", null, null, null, null, true, false, now));
        }).get();
        io.shutdown();
        // ...and a plastic card added on the other device since
        post(backend.url(), me + "/cards/plastic", token, "sync_hash", "p-other", "merchant_name", "Shop", "number", "444");

        // This manual request replaces the recorded extras that lastRequestExtras returns.
        SyncUtils.requestManualSync(false);
        assertFalse(sync(lastRequestExtras()).hasError());
        assertEquals("Local", query("SELECT name FROM categories WHERE category_id = 1"));
        assertEquals("1", query("SELECT COUNT(*) FROM plastics WHERE plastic_sync_hash = 'p-other'"));
        // the offline stamp was verified by the server and now carries its id and the card's
        assertEquals("1", query("SELECT COUNT(*) FROM stamps WHERE card_sync_hash = 'local-card' AND stamp_id IS NOT NULL AND card_id IS NOT NULL"));
        assertTrue(backend.stored(BackendServer.Stamp.class).stream().anyMatch(s -> "5001".equals(s.code) && s.userId == uid));
        // The empty card had no stamps and no id; after the sync no row of it is left.
        assertEquals("0", query("SELECT COUNT(*) FROM cards WHERE card_sync_hash = 'empty-card'"));
        assertEquals("0", query("SELECT COUNT(*) FROM plastics WHERE plastic_sync_hash = 'p-gone'"));
        assertEquals("1", query("SELECT COUNT(*) FROM plastics WHERE plastic_sync_hash = 'p-new' AND plastic_id IS NOT NULL"));
        // No plastic card is still marked as updated once the upload is done.
        assertEquals("0", query("SELECT COUNT(*) FROM plastics WHERE is_updated = 1"));
        List<BackendServer.Plastic> onServer = backend.stored(BackendServer.Plastic.class);
        assertTrue(onServer.stream().anyMatch(p -> "p-new".equals(p.syncHash) && "Library".equals(p.merchantName)));
        assertTrue(onServer.stream().anyMatch(p -> p.id == keptId && "Gym+".equals(p.merchantName)));
        assertTrue(onServer.stream().anyMatch(p -> p.id == goneId && p.isDeleted));
    }

    @Test
    public void nonManualSyncsAreThrottledForFiveMinutesButManualOnesAreNot() throws Exception {
        // A periodic sync (as SyncUtils schedules it: no extras) runs the first time, as a guest
        assertEquals(0, sync(new Bundle()).delayUntil);
        assertEquals("Coffee", query("SELECT name FROM categories WHERE category_id = 1"));
        assertEquals("0", query("SELECT COUNT(*) FROM chats"));

        // Were the next one to run, it would fetch the categories again and undo the rename
        ScreenTests.db().execSQL("UPDATE categories SET name = ? WHERE category_id = ?", new Object[]{"Local", 1});
        // Resets the categories' next update time so that, were this sync to run, categories would
        // be due and the rename overwritten.
        app.getSharedPreferences("sync", 0).edit().putLong("categories_next_update_time", 0).commit();
        long before = System.currentTimeMillis() / 1000;
        long delayUntil = sync(new Bundle()).delayUntil;
        // retried after the rest of the five minutes plus 10-40 s
        assertTrue(delayUntil > before + 240 && delayUntil <= before + 341);
        assertEquals("Local", query("SELECT name FROM categories WHERE category_id = 1"));

        SyncUtils.requestManualSync(false);
        // The manual flag skips the throttle: delayUntil is 0 and the categories are fetched
        // again, which brings back the seed name.
        assertEquals(0, sync(lastRequestExtras()).delayUntil);
        assertEquals("Coffee", query("SELECT name FROM categories WHERE category_id = 1"));
    }

    // ------------------------------------------------------------------ helpers

    private static Bundle lastRequestExtras() {
        // Robolectric's ShadowContentResolver records requested syncs per account and authority,
        // and the status holds the extras of the latest one.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(SyncUtils.getAccount(), AUTHORITY);
        assertNotNull(status);
        // Fails the test unless the recorded request is manual, so extras from any other kind of
        // request are not passed on.
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        return status.syncExtras;
    }
}

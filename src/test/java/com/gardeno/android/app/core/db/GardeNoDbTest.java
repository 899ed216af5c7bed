/*
 * Checks the Room database that DbModule.provideDatabase builds, under Robolectric, in three
 * settings: a fresh file, a file left at an older version, and round trips through the DAOs. Each
 * test opens the database through open(), which also keeps it in the db field so that tearDown can
 * close it. tearDown then shuts down the single background executor. Blocking DAO calls go through
 * io(), which hands the work to that executor and waits for it, while LiveData queries are read
 * with ScreenTests.value. The three DAO tests first call seed() inside io(), so every later read
 * depends on the rows that seed writes.
 */
package com.gardeno.android.app.core.db;

import static com.gardeno.android.app.ScreenTests.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardeno.android.app.core.model.CartItemAddon;
import com.gardeno.android.app.core.model.DetailCartItem;
import com.gardeno.android.app.core.model.DetailParticipant;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.OfferDistance;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.core.model.ProductAddon;
import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.di.DbModule;
import com.gardeno.android.app.model.PlaceLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The Room database as di/DbModule builds it: its schema, the destructive path with its callback,
 * and each DAO giving back what was written.
 */
@RunWith(RobolectricTestRunner.class)
public class GardeNoDbTest {
    /**
     * Robolectric's application for this test. Both the Room builder and the raw SQLite file path
     * below resolve against its database directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * There is one thread, so io() blocks run one after another in the order they were submitted.
     * tearDown shuts the thread down so that it does not outlive the test.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    /**
     * Only open() sets this field. It stays null when a test fails before opening, which is why
     * tearDown checks it.
     */
    private GardeNoDb db;

    @After
    public void tearDown() {
        if (db != null) db.close();
        background.shutdown();
    }

    private GardeNoDb open() {
        // Assigns and returns in one expression, so a test can ignore the result and still use db
        // afterwards.
        return db = new DbModule().provideDatabase(app);
    }

    /** Room refuses blocking queries on the main thread, which is the test thread here. */
    private <T> T io(Callable<T> work) throws Exception {
        // The timeout turns a hung query into a TimeoutException instead of a stuck run. An
        // exception thrown by the work surfaces wrapped in an ExecutionException.
        return background.submit(work).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void opensFreshAtVersion33WithItsIdentity() throws Exception {
        open();
        // Getting the writable database forces Room to create or open the file, and that has to
        // happen off the main thread. Reading the database name needs no open connection.
        SupportSQLiteDatabase sql = io(() -> db.getOpenHelper().getWritableDatabase());
        assertEquals("gardeno.db", db.getOpenHelper().getDatabaseName());
        assertEquals(33, sql.getVersion());
        // Room keeps the schema's identity hash in room_master_table. Comparing it catches any
        // entity change that is not matched by a new version number.
        try (Cursor c = sql.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            assertTrue(c.moveToFirst());
            assertEquals("88ee4b0cb0cda4f8dfcf44094836c5ff", c.getString(0));
        }
    }

    @Test
    public void destructiveUpgradeRecreatesTablesAndDropsOldTriggers() throws Exception {
        // Starts with no file, so the version-17 database built below is the one Room finds.
        app.deleteDatabase("gardeno.db");
        File file = app.getDatabasePath("gardeno.db");
        // openOrCreateDatabase needs the parent folder, and the database directory may not exist
        // yet.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `company` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `offer` (`id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `company_name` TEXT, PRIMARY KEY(`id`))");
        // Two triggers link offer to company. After the upgrade, the test expects none of them to
        // be left in sqlite_master.
        old.execSQL("CREATE TRIGGER offer_after_insert AFTER INSERT ON offer BEGIN "
                + "UPDATE offer SET company_name = (SELECT name FROM company WHERE id = NEW.company_id) WHERE id = NEW.id; END");
        old.execSQL("CREATE TRIGGER company_after_update_of_name AFTER UPDATE OF name ON company BEGIN "
                + "UPDATE offer SET company_name = NEW.name WHERE company_id = NEW.id; END");
        // Version 17 is older than the schema's 33, so open() has to upgrade this file. The
        // asserts below expect the destructive route.
        old.setVersion(17);
        old.close();

        open();
        SupportSQLiteDatabase sql = io(() -> db.getOpenHelper().getWritableDatabase());
        assertEquals(33, sql.getVersion());
        try (Cursor c = sql.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            assertEquals(0, c.getCount());
        }
        // The old file had only company and offer tables, so this cards query works only if Room
        // recreated its own tables.
        assertEquals(0, (int) io(() -> db.cardsDao().getEmptyCardsWithoutId().size()));
    }

    /** A company with one place, one offer at it, and products with an add-on sold there. */
    private void seed() {
        db.categoriesDao().insert(new Category(1, "Food"));
        db.companiesDao().insert(new Company(10, 1, "Cafe", "logo.png", "DE", "EUR", true));
        // Place 100 has both coordinates, so it is the only place that getPlaceLocations returns
        // in the test below.
        db.placesDao().insert(new Place(100, 10, "Main", null, "Street 1", "123", 52.5, 13.4, 900, true, true, false, 15));
        // Longitude without latitude: no location to measure from.
        db.placesDao().insert(new Place(101, 10, "Half", null, null, null, null, 13.4, 700, true, false, false, 10));
        db.openingHoursDao().insert(new OpeningHours(100, "8-18", null, null, null, null, null, null));
        // The type string "stampcard" is read back as Offer.Type.SIMPLE in the tests below.
        db.offersDao().insert(new Offer(1000, 10, "Coffee card", "every 8th free", new Image("o.png", 1, 2, 3),
                "coffee", "stampcard", null, 8, 0, -1, true, Integer.MAX_VALUE));
        // Links offer 1000 to place 100 only. Both loadPlaceOffers(100) and the place's hasOffers
        // flag come from this link.
        db.offerPlacesDao().insert(new OfferPlace(1000, 100));
        // 2001 and 2003 carry 2000 in their second argument, and loadProductAddons(2000) returns
        // them. The 2003 in 2001's third argument comes back as its group id, and 2003 is the
        // product flagged as a group. 2002 has its last flag false.
        db.productsDao().insert(Arrays.asList(
                new Product(2000, null, null, false, 5, 10, "Latte", "milk", new Image("p.png", 0, 0, 0), "3.5", true),
                new Product(2001, 2000L, 2003L, false, 5, 10, "Syrup", null, new Image(null, 0, 0, 0), "0.5", true),
                new Product(2003, 2000L, null, true, 5, 10, "Extras", null, new Image(null, 0, 0, 0), "0", true),
                new Product(2002, null, null, false, 5, 10, "Retired", null, new Image(null, 0, 0, 0), "1", false)));
        // Only 2000 and 2002 are linked to place 100. The add-ons are reached through their
        // parent, not through place links.
        db.productPlacesDao().insert(Arrays.asList(new ProductPlace(2000, 100), new ProductPlace(2002, 100)));
    }

    @Test
    public void placesOffersAndProductsComeBackWithDistancesHoursAndAddons() throws Exception {
        open();
        // Seeding and the distance writes run in one block on the background thread, so they are
        // finished before any LiveData read below.
        List<PlaceLocation> locations = io(() -> {
            seed();
            List<PlaceLocation> located = db.placesDao().getPlaceLocations();
            // Sets a known distance so that the place and offer reads below can assert 42.
            for (PlaceLocation l : located) l.distance = 42;
            db.placesDao().updatePlaceDistances(located);
            // Offer distances are read from the places just updated, so this call must come after
            // updatePlaceDistances. Offer 1000 then carries place 100's 42.
            List<OfferDistance> offerDistances = db.placesDao().getOfferDistances();
            db.offersDao().updateOfferDistances(offerDistances);
            return located;
        });
        // Place 101 has no latitude, so only place 100 comes back.
        assertEquals(1, locations.size());
        assertEquals(100, locations.get(0).placeId);

        // The detail place carries its opening hours, its company name, and flags for offers and
        // products, all asserted below.
        DetailPlace place = value(db.placesDao().loadPlace(100));
        assertEquals(42, place.getDistance());
        assertEquals("8-18", place.getMon());
        assertEquals("Cafe", place.getCompanyName());
        assertTrue(place.getHasOffers());
        assertTrue(place.getHasProducts());
        assertEquals(15, place.getPreOrderLeadTime());
        // getOffer is a blocking call, so it goes through io(), unlike the LiveData reads.
        assertEquals(42, io(() -> db.offersDao().getOffer(1000)).getDistance());

        List<PlaceOffer> offers = value(db.offersDao().loadPlaceOffers(100));
        assertEquals(1, offers.size());
        assertEquals("Coffee card", offers.get(0).getTitle());
        assertEquals(Offer.Type.SIMPLE, offers.get(0).getType());

        // The retired product and the add-ons stay out of the place's list.
        List<PlaceProduct> products = value(db.productsDao().loadPlaceProducts(100));
        assertEquals(1, products.size());
        assertEquals("Latte", products.get(0).getTitle());
        assertEquals("EUR", products.get(0).getCurrency());
        assertEquals("p.png", products.get(0).getPromo().getUrl());

        DetailProduct latte = value(db.productsDao().loadDetailProduct(2000));
        assertEquals("3.5", latte.getPrice());
        assertEquals("EUR", latte.getCurrency());
        // An unknown id gives a null value, not an error.
        assertNull(value(db.productsDao().loadDetailProduct(9999)));

        List<ProductAddon> addons = value(db.productsDao().loadProductAddons(2000));
        // Group 2003 is listed as an add-on of 2000 next to 2001, which points at 2003 as its
        // group.
        assertEquals(2, addons.size());
        for (ProductAddon addon : addons) {
            if (addon.getId() == 2001) assertEquals(Long.valueOf(2003), addon.getGroupId());
            else assertTrue(addon.isGroup());
        }
        // loadProducts looks up by id alone, so 2002 comes back even though the place list hides
        // it.
        assertEquals(2, value(db.productsDao().loadProducts(new long[]{2000, 2002})).size());

        // An update overwrites by id; a delete cascades to the product's place links.
        io(() -> db.productsDao().update(new Product(2000, null, null, false, 5, 10, "Flat white", null,
                new Image("p.png", 0, 0, 0), "3.9", true)));
        assertEquals("Flat white", value(db.productsDao().loadDetailProduct(2000)).getTitle());
        // Only the id matches the stored row. Every other field here differs, and the delete still
        // removes the product.
        io(() -> db.productsDao().delete(new Product(2000, null, null, false, 5, 10, "", null, null, "", true)));
        // Place 100 has lost 2000 and still hides 2002, so its list is empty.
        assertEquals(0, value(db.productsDao().loadPlaceProducts(100)).size());
    }

    @Test
    public void cardsWithStampsAndPlasticsFillTheWallet() throws Exception {
        open();
        io(() -> {
            seed();
            // The card for offer 1000, keyed by the sync hash card-1. Stamps and the later getCard
            // call refer to it by that hash.
            db.cardsDao().insert(new Card(null, "card-1", 1000, 2, 8, 111L));
            // Of the two stamps, only this one comes back from getUnverifiedStamps. tx-2 differs
            // from it in its first argument and carries no receipt.
            Stamp pending = new Stamp(null, "tx-1", 1000, 100L, null, "card-1", 5L);
            pending.setReceipt("receipt-1");
            pending.setHash("hash-1");
            db.stampsDao().insert(Arrays.asList(pending, new Stamp(7L, "tx-2", 1000, 100L, null, "card-1", 3L)));
            // pl-1 is the plastic that getCreatedPlastics returns. pl-2 has its first flag true,
            // and it is the one that getDeletedPlastics returns and loadPlastics leaves out.
            db.plasticsDao().insert(new Plastic("pl-1", null, null, "Gym", "123", "blue card", null, null, null, false, false, 9L));
            db.plasticsDao().insert(new Plastic("pl-2", 4L, null, "Old", "456", null, null, null, null, true, false, 8L));
            return null;
        });

        // Receipt and hash are stored with the stamp: the upload reads them back.
        List<Stamp> unverified = io(() -> db.stampsDao().getUnverifiedStamps());
        assertEquals(1, unverified.size());
        assertEquals("receipt-1", unverified.get(0).getReceipt());
        assertEquals("hash-1", unverified.get(0).getHash());
        assertEquals(2, value(db.stampsDao().loadStamps("card-1")).size());

        List<WalletCard> cards = value(db.cardsDao().loadCards());
        assertEquals(1, cards.size());
        WalletCard card = cards.get(0);
        assertEquals("card-1", card.getSyncHash());
        assertEquals("Cafe", card.getCompanyName());
        // The card's description is offer 1000's title, and its company name comes from company 10
        // through that offer.
        assertEquals("Coffee card", card.getDescription());
        assertEquals(Offer.Type.SIMPLE, card.getType());
        // The counts 2 and 8 are the ones passed to the Card constructor above.
        assertEquals(2, card.getStamps());
        assertEquals(8, card.getStampsCount());

        // Deleted plastics stay out of the wallet but are kept for the upload.
        List<WalletPlastic> plastics = value(db.plasticsDao().loadPlastics());
        assertEquals(1, plastics.size());
        WalletItem plastic = plastics.get(0);
        assertEquals("Gym", plastic.getCompanyName());
        assertEquals("blue card", plastic.getDescription());
        assertEquals(Offer.Type.PLASTIC, plastic.getType());
        // Cards and plastics both appear as WalletItem, so the test checks that their ids differ.
        assertFalse(plastic.getId().equals(card.getId()));
        assertEquals("pl-2", io(() -> db.plasticsDao().getDeletedPlastics()).get(0).getSyncHash());
        assertEquals("pl-1", io(() -> db.plasticsDao().getCreatedPlastics()).get(0).getSyncHash());

        // Deleting the card takes its stamps with it.
        io(() -> db.cardsDao().delete(db.cardsDao().getCard("card-1")));
        assertNull(io(() -> db.stampsDao().getStamp("tx-2")));
    }

    @Test
    public void cartItemsAndChatsComeBackWithAddonsAndParticipants() throws Exception {
        open();
        io(() -> {
            seed();
            // c-2 names c-1 as its parent, so it comes back as c-1's add-on line rather than as an
            // item of its own. c-1 has no parent.
            db.cartItemsDao().insert(Arrays.asList(new CartItem("c-2", "c-1", 100, 2001, 2003, 1),
                    new CartItem("c-1", null, 100, 2000, 0, 2)));
            db.chatsDao().insert(new Chat(1, "Cafe", "text", "Hi", 5, 99));
            db.entityParticipantsDao().insert(new EntityParticipant(5, 10, "company", "Cafe", "logo.png"));
            // Links participant 5 to chat 1. loadParticipants(1) reads the name and the read flag
            // through this row.
            db.chatParticipantsDao().insert(new ChatParticipant(5, 1, false, true, false));
            return null;
        });

        List<DetailCartItem> items = value(db.cartItemsDao().loadDetailCartItems(100));
        assertEquals(1, items.size());
        assertEquals("Latte", items.get(0).getTitle());
        assertEquals("EUR", items.get(0).getCurrency());
        // The quantity 2 is c-1's own. The add-on line keeps its own quantity of 1.
        assertEquals(2, items.get(0).getQuantity());
        List<CartItemAddon> addons = value(db.cartItemsDao().loadCartItemAddons("c-1"));
        assertEquals(1, addons.size());
        assertEquals("Syrup", addons.get(0).getTitle());

        assertEquals("Hi", value(db.chatsDao().loadChats()).get(0).getLastMessageContent());
        List<DetailParticipant> participants = value(db.entityParticipantsDao().loadParticipants(1));
        assertEquals(1, participants.size());
        assertEquals("Cafe", participants.get(0).getName());
        assertTrue(participants.get(0).isRead());

        // Deleting the chat removes its memberships.
        io(() -> db.chatsDao().delete(new Chat(1, null, "text", null, 5, 0)));
        // A lookup by participant id finds no membership left for 5.
        assertEquals(0, io(() -> db.chatParticipantsDao().getByParticipantIds(new long[]{5})).size());
        // Cart row c-2 is still present after the chat delete.
        assertNotNull(io(() -> db.cartItemsDao().getCartItem("c-2")));
    }
}

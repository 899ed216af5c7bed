/*
 * Builds the screen repositories over a real Room database from DbModule, with a session, real
 * preferences, and Retrofit APIs aimed at an unused local address, then checks what each
 * repository returns. Writes go through io() on a single background thread. Reads are LiveData
 * drained by await, which keeps waiting until its predicate accepts a value. seedCatalog writes
 * two companies in different countries, with the offer and the products only at the German place.
 * The session's salt is replaced with a fixed one when the field is built, and the last stamp test
 * replaces it again to show that rows written under the first salt no longer load.
 */
package com.gardeno.android.app.data

import android.app.Application
import androidx.lifecycle.LiveData
import com.gardeno.android.app.ScreenTests
import com.gardeno.android.app.core.ExecutorProviderImpl
import com.gardeno.android.app.core.db.Category
import com.gardeno.android.app.core.db.Chat
import com.gardeno.android.app.core.db.ChatParticipant
import com.gardeno.android.app.core.db.Company
import com.gardeno.android.app.core.db.Country
import com.gardeno.android.app.core.db.EntityParticipant
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.core.db.OfferPlace
import com.gardeno.android.app.core.db.Place
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.core.db.Product
import com.gardeno.android.app.core.db.ProductPlace
import com.gardeno.android.app.core.model.CartItemAddon
import com.gardeno.android.app.core.model.DetailCartItem
import com.gardeno.android.app.core.network.ItemsApi
import com.gardeno.android.app.core.network.MessengerApi
import com.gardeno.android.app.core.network.OffersApi
import com.gardeno.android.app.core.network.StampsApi
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.pref.SessionImpl
import com.gardeno.android.app.core.pref.SharedAppPreferences
import com.gardeno.android.app.core.pref.SharedSyncPreferences
import com.gardeno.android.app.core.pref.SharedUserPreferences
import com.gardeno.android.app.di.DbModule
import com.gardeno.android.app.domain.entity.StampData
import com.gardeno.android.app.domain.interactor.StampsInteractor
import com.gardeno.android.app.domain.repository.CartsRepository
import com.gardeno.android.app.domain.repository.PlasticsRepository
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Either
import com.gardeno.synchronization.SyncManager
import com.gardeno.synchronization.SyncModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.concurrent.Executors

/**
 * The screen repositories over the Room database as di/DbModule builds it.
 */
// A plain Application: these jobs do not start in App, whose onCreate sets process-wide singletons.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own database, and tearDown closes it.
     */
    private val db = DbModule().provideDatabase(app)
    private val executors = ExecutorProviderImpl()
    private val userPrefs = SharedUserPreferences(app)
    /**
     * The salt is replaced by reflection right after construction, before any repository uses the
     * session.
     */
    private val session = SessionImpl(app, userPrefs).also {
        // The real salts stay sealed; the test brings its own.
        SessionImpl::class.java.getDeclaredField("hashSalt\$delegate").apply { isAccessible = true }.set(it, lazyOf("test-salt"))
    }
    private val background = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        db.close()
        background.shutdown()
    }

    /**
     * get() has no timeout and waits for the block to finish. A failure in the block comes back
     * wrapped in an ExecutionException.
     */
    private fun io(block: () -> Unit) = background.submit(block).get()

    /** An API that is never called here (no request leaves the test). */
    private inline fun <reified T> api(): T = Retrofit.Builder().baseUrl("http://localhost:1/").build().create(T::class.java)

    /** Waits for a value that [accept]s, letting Room's threads and the main looper run. */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { it != null }): T = ScreenTests.value(this) { accept(it) }

    private val promo = Image("https://img.example/1.png", 4, 3, 0)

    private fun seedCatalog() = io {
        db.categoriesDao().insert(Category(1, "Cafes"))
        db.companiesDao().insert(Company(10, 1, "Bean Co", "bean.png", "DE", "EUR", true))
        db.companiesDao().insert(Company(20, 1, "Pain Co", null, "FR", "EUR", true))
        // Place 100 belongs to German company 10 and place 200 to French company 20, so
        // loadItems("de") should list only the first.
        db.placesDao().insert(Place(100, 10, "Bean Mitte", null, "Main St 1", null, 52.5, 13.4, 300, true, true, false, 15))
        db.placesDao().insert(Place(200, 20, "Pain Marais", null, "Rue 2", null, 48.8, 2.3, 900, true, false, false, 10))
        db.offersDao().insert(Offer(1000, 10, "Tenth coffee free", null, promo, null, "stampcard", null, 10, 0, 1, true, 300))
        db.offerPlacesDao().insert(OfferPlace(1000, 100))
        db.productsDao().insert(listOf(
                Product(5000, null, null, false, 7, 10, "Latte", null, promo, "3.50", true),
                Product(5001, 5000, null, false, 7, 10, "Oat milk", null, promo, "0.50", true)))
        db.productPlacesDao().insert(ProductPlace(5000, 100))
    }

    @Test
    fun catalogScreensListWhatACountryOffers() {
        seedCatalog()
        val places = PlacesRepositoryImpl(db, api<ItemsApi>(),
                SharedAppPreferences(app), executors)
        // Pain Marais belongs to a French company, so the "de" list leaves it out.
        assertEquals(listOf("Bean Mitte"), places.loadItems("de").await().map { it.name })
        assertEquals(listOf("Tenth coffee free"), OffersRepositoryImpl(executors, db).loadItems("de").await().map { it.title })
        assertEquals(listOf(1000L), OffersRepositoryImpl(executors, db).loadPlaceOffers(100).await().map { it.id })
        assertEquals("Bean Co", CompaniesRepositoryImpl(db).loadCompany(10).await().name)
    }

    @Test
    fun productsComeWithTheirAddons() {
        seedCatalog()
        val products = ProductsRepositoryImpl(db, api<ItemsApi>(),
                SharedSyncPreferences(app), executors)
        assertEquals(listOf("Latte"), products.loadPlaceProducts(100).await().map { it.title })
        val latte = products.loadDetailProduct(5000).await()!!
        assertEquals("EUR", latte.currency)
        // The detail carries the company's currency and the products that name 5000 as their
        // parent.
        assertEquals(listOf("Oat milk"), latte.addons.map { it.title })
    }

    @Test
    fun cartKeepsItemsWithTheirAddons() {
        seedCatalog()
        val carts: CartsRepository = CartsRepositoryImpl_Factory.newCartsRepositoryImpl(db, executors)
        // Add-on line a1 belongs to cart item c1 and points at product 5001, Oat milk.
        val milk = CartItemAddon("a1", "c1", 5001, 0, 1, null, null)
        val item = DetailCartItem("c1", 100, 5000, 2, null, null, null, listOf(milk))
        // putCartItem writes the item together with its add-ons and reports success as
        // Either.Right.
        assertTrue(carts.putCartItem(item).await() is Either.Right)
        // Waits for a non-empty list, because the first value delivered may still be the empty
        // one.
        val stored = carts.loadDetailCartItems(100).await { it.isNotEmpty() }.single()
        assertEquals(2, stored.quantity)
        assertEquals(listOf("Oat milk"), stored.addons.map { it.title })

        // An add-on set to zero leaves the item.
        carts.putCartItem(item.copy(quantity = 3, addons = listOf(milk.copy(quantity = 0)))).await()
        // Waits for quantity 3 so that the read reflects the second put rather than the first.
        assertEquals(emptyList<CartItemAddon>(), carts.loadDetailCartItem("c1").await { it?.quantity == 3 }!!.addons)
        carts.removeCartItem("c1").await()
        assertEquals(0, carts.loadDetailCartItems(100).await().size)
    }

    @Test
    fun chatsListNamesEachChatFromItsOwnParticipants() {
        // Makes user 7 the signed-in user. Participant 70 below has entity 7 and type user, and
        // participant 71 is the place.
        userPrefs.setUser(User(7, "me@mail.example", null, null, null, null, null, null, null, true))
        io {
            db.chatsDao().insert(listOf(Chat(1, null, "text", "Hi", 70, 20), Chat(2, null, "image", null, 70, 10)))
            db.entityParticipantsDao().insert(listOf(EntityParticipant(70, 7, "user", "Me", null), EntityParticipant(71, 100, "place", "Bean Mitte", "bean.png")))
            db.chatParticipantsDao().insert(listOf(ChatParticipant(70, 1, true, false, false), ChatParticipant(71, 1, false, true, false)))
        }
        val chats = ChatsRepositoryImpl(db, api<MessengerApi>(),
                session, executors, object : SyncManager {
                    override fun <T : SyncModel> sync(modelClass: Class<T>) = throw UnsupportedOperationException()
                })
                .loadChats().await()
        assertEquals(listOf(1L, 2L), chats.map { it.id })
        // Chat 1 is named after participant 71, the place, not after participant 70, "Me".
        assertEquals("Bean Mitte", chats[0].name)
        assertTrue(chats[0].isMuted)
        // The second chat has no participant rows: nothing is carried over from the first.
        assertNull(chats[1].name)
        assertEquals(false, chats[1].isMuted)
    }

    @Test
    fun plasticsAreAddedListedAndDeletedLocally() {
        val plastics: PlasticsRepository = PlasticsRepositoryImpl_Factory.newPlasticsRepositoryImpl(db, executors, session)
        // Only the named updateTime is given; the remaining parameters keep their defaults.
        val card = Plastic("p1", null, null, "Library", "12345", updateTime = 1)
        assertTrue(plastics.addPlastic(card).await() is Either.Right)
        // Adding the same sync hash a second time is refused as Either.Left.
        assertTrue(plastics.addPlastic(card).await() is Either.Left)
        assertEquals(listOf("p1"), plastics.loadItems(0).await { it.isNotEmpty() }.map { it.syncHash })
        plastics.deletePlastic("p1").await()
        // Waits for the empty list so that the delete has taken effect before the size is checked.
        assertEquals(0, plastics.loadItems(0).await { it.isEmpty() }.size)
    }

    @Test
    fun anOfflineScanFillsACardOnceAndRowsUnderAnotherSaltAreDropped() {
        seedCatalog()
        val stamps = StampsRepositoryImpl(api<StampsApi>(), db, executors, session)
        val places = PlacesRepositoryImpl(db, api<ItemsApi>(), SharedAppPreferences(app), executors)
        val interactor = StampsInteractor(OffersRepositoryImpl(executors, db), places, stamps, executors)
        // A scan of offer 1000 into card-1 with a link carrying all its query parameters and a
        // count of 2.
        val scan = StampData(1000, "card-1", "https://loyalty.example/s?id=5&h=ab&c=2&r=9", 2)
        // StampsApi points nowhere, yet the call succeeds, so the scan is stored locally.
        assertTrue(interactor.postponeVerifyStampData(scan).await() is Either.Right)
        val wallet = stamps.loadItems(0).await { it.isNotEmpty() }.single()
        assertEquals(2, wallet.stamps)
        // The 10 comes from offer 1000, not from the scan.
        assertEquals(10, wallet.stampsCount)
        val card = interactor.loadCard("card-1").await()!!
        // A scan with a count of 2 gives two stamp rows.
        assertEquals(2, interactor.loadStamps(card).await { it.size == 2 }.size)
        // The same link again, and a link missing its parameters, are refused.
        assertTrue((interactor.postponeVerifyStampData(scan).await() as Either.Left).value is ConflictFailure.Duplicate)
        // This link carries only the id parameter, so the interactor refuses it as a stub.
        val stub = StampData(1000, "card-1", "https://loyalty.example/s?id=5", 1)
        assertTrue((interactor.postponeVerifyStampData(stub).await() as Either.Left).value is ConflictFailure.Stub)

        // Rows written under another salt are not trusted.
        SessionImpl::class.java.getDeclaredField("hashSalt\$delegate").apply { isAccessible = true }.set(session, lazyOf("other-salt"))
        // await { true } takes the first value, null included, so a card that cannot be read shows
        // up as null instead of being waited for.
        assertNull(stamps.loadCard("card-1").await { true })
    }

    @Test
    fun countriesComeFromTheDatabaseWhileFresh() {
        io { db.countriesDao().insert(Country("DE", "Germany", "EUR")) }
        val syncPrefs = SharedSyncPreferences(app)
        // Marks the countries list as just updated. The time is given in seconds.
        syncPrefs.setNextUpdateTime("countries", System.currentTimeMillis() / 1000)
        // No request is made while the stored list is under a day old.
        val countries = CountriesRepositoryImpl(db, api<OffersApi>(), syncPrefs, executors).loadCountries().await()
        // The name comes from the row inserted above, since no request is made.
        assertEquals(listOf("Germany"), countries.getOrNull()!!.map { it.name })
    }
}

/*
 * Runs the sync manager against a fake repository that serves timestamped items two per page and
 * can fail a chosen page offset or row id. The provider's factory hands out the same Server for
 * every model class. All the state the assertions read (resume time, requested since values, saved
 * ids) therefore lives on that one Server.
 */
package com.gardeno.synchronization

import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ListData
import com.gardeno.common.Providable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paging engine's rules: where the stored time stops when a page or a row fails, and which
 * counter each kind of change lands in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimpleSyncManagerTest {

    /**
     * In sixItems, item k has update time 10·k. setActive and setDeleted do nothing, so the gone
     * flag alone marks a deletion.
     */
    data class Item(private var key: Long, private var time: Long, private val gone: Boolean = false) : DelSyncModel {
        override fun getId() = key
        override fun getUpdateTime() = time
        override fun setId(id: Long) { key = id }
        override fun setUpdateTime(time: Long) { this.time = time }
        override fun isActive() = !gone
        override fun isDeleted() = gone
        override fun setActive(active: Boolean) {}
        override fun setDeleted(deleted: Boolean) {}
    }

    /** Two items a page; a page or a row listed as failing answers with that failure. */
    class Server(
        private val items: List<Item>,
        private val failingOffset: Int = -1,
        private val failingRow: Long = -1,
        private val known: Set<Long> = emptySet()
    ) : SyncRepository<Item> {
        var storedTime = 0L
        val asked = mutableListOf<Long>()
        val saved = mutableListOf<Long>()

        override fun getModelClass() = Item::class.java

        override fun getModels(since: Long, limit: Int, offset: Int): Either<Failure, ListData<Item>> {
            asked += since
            // The failure is chosen by offset alone, so failingOffset = 2 fails the second page.
            if (offset == failingOffset) return Either.left(IOFailure.NetworkError)
            val page = items.filter { it.getUpdateTime() > since }
            // count is the size of the whole changed set, which tells the manager when to stop:
            // six items give pages at offsets 0, 2 and 4.
            return Either.right(ListData(page.drop(offset).take(2), page.size, 2, offset))
        }

        override fun getNextUpdateTime(): Either<Failure, Long> = Either.right(storedTime)

        override fun setNextUpdateTime(updateTime: Long): Either<Failure, kotlin.Unit> {
            storedTime = updateTime
            return Either.right(kotlin.Unit)
        }

        override fun insertModels(models: List<Item>): Either<Failure, List<Item>> {
            if (models.any { it.getId() == failingRow }) return Either.left(IOFailure.StorageError)
            // Ids in known are left out of the result as already stored. The last test expects
            // them to be counted as updates.
            val fresh = models.filter { it.getId() !in known }
            saved += fresh.map { it.getId() }
            return Either.right(fresh)
        }

        override fun updateModels(models: List<Item>): Either<Failure, Int> = Either.right(models.size)

        override fun deleteModels(models: List<Item>): Either<Failure, Int> = Either.right(models.size)
    }

    private fun sync(server: Server) = SimpleSyncManager(SyncRepositoryProvider(object : SyncProvider.Factory<SyncRepository<*>> {
        override fun <M : SyncModel> create(modelClass: Class<M>): SyncRepository<*> = server
    })).sync(Item::class.java)

    private val sixItems = (1L..6L).map { Item(it, it * 10) }

    @Test
    fun pagesUntilTheCountAndOnlyAsksForWhatChangedSince() {
        val server = Server(sixItems)
        val result = sync(server)
        // All three pages are asked with since 0, so the since value does not move during a run.
        assertEquals(listOf(0L, 0L, 0L), server.asked)
        // 60 is item 6's time, the newest.
        assertEquals(60L, server.storedTime)
        assertEquals(6, result.insertCount)

        sync(server)
        // The next run resumes from the stored 60.
        assertEquals(60L, server.asked.last())
    }

    @Test
    fun aPageThatFailsMidwayKeepsTheTimeOfTheLastGoodPage() {
        val server = Server(sixItems, failingOffset = 2)
        val result = sync(server)
        // The first page's items 1 and 2 are saved, and the time stops at item 2's 20. Nothing
        // after the failed page is saved.
        assertEquals(20L, server.storedTime)
        assertEquals(1, result.failures.networkErrors)
        assertEquals(listOf(1L, 2L), server.saved)
    }

    @Test
    fun aRowThatFailsStopsTheTimeBeforeIt() {
        // The page is retried row by row; the rows after the failed one are saved, but the next
        // sync must start before the failed row.
        val server = Server(sixItems, failingRow = 4)
        val result = sync(server)
        // 30 is item 3's time, the last before failed row 4. Rows 5 and 6 do not move it.
        assertEquals(30L, server.storedTime)
        assertEquals(1, result.failures.storageErrors)
        assertEquals(listOf(1L, 2L, 3L, 5L, 6L), server.saved)
    }

    @Test
    fun deletesInsertsAndUpdatesAreCountedAsSuch() {
        val items = listOf(Item(1, 10, gone = true), Item(2, 20), Item(3, 30), Item(4, 40))
        val result = sync(Server(items, known = setOf(3L, 4L)))
        // Item 1 is gone, so it counts as a delete. insertModels returns only item 2, and known
        // items 3 and 4 land as updates.
        assertEquals(1, result.deleteCount)
        assertEquals(1, result.insertCount)
        assertEquals(2, result.updateCount)
    }
}

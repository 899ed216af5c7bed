/*
 * Pulls pages of changed models from a repository and writes each page back through it as deletes,
 * inserts or updates, then stores a new update time. sync drives the paging loop, fetchModels
 * loads one page, and processModels splits that page into groups and runs each group through a
 * bulk call. When a bulk call fails with a storage error, the code falls back to one call per
 * model. Every step returns a count or list, a FailureCounts and an update time.
 * mergeNextUpdateTime folds these times together, preferring the earlier time once failures
 * appear.
 */
package com.gardeno.synchronization

import android.os.SystemClock
import android.util.Log
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ListData
import com.gardeno.common.getOrDefault
import com.gardeno.synchronization.SyncManager.FailureCounts
import com.gardeno.synchronization.SyncManager.SyncResult2

/**
 * Keeps no state between calls besides the provider; each sync call builds its own result and
 * counters.
 */
class SimpleSyncManager(
    private val repositoryProvider: SyncRepositoryProvider
) :
    SyncManager {

    companion object {
        const val LOG_TAG = "SimpleSyncManager"
    }

    /**
     * Pages through the repository with a fixed start time and a growing offset. It stops when a
     * fetch fails, when a page comes back empty or when the page's reported count is reached.
     */
    override fun <T : SyncModel> sync(modelClass: Class<T>): SyncResult2 {
        val syncResult = SyncResult2()
        val cumulativeFailures = FailureCounts()
        val repository: SyncRepository<T> = repositoryProvider.getRepository(modelClass)
        // Read once with 0L as the default, and passed unchanged to every page fetch so that
        // offsets refer to the same query.
        val startUpdateTime = getOrDefault(repository.getNextUpdateTime(), 0L)
        var offset = 0
        // Starts at 0, so nothing is stored at the end unless some page produces a time later than
        // the start time.
        var nextUpdateTime: Long = 0
        while (true) {
            //check if there are no items left (null data means stop sign)
            val models = fetchModels(repository, startUpdateTime, offset).also {
                // Fetch failures are held apart from syncResult until the loop ends.
                cumulativeFailures.add(it.second)
            }.first ?: break
            if (models.data.isNotEmpty()) {
                // The merge reads syncResult.failures before syncResult.add runs, so earlier
                // pages' processing failures count as old and this page's failures count as new;
                // fetch failures never take part in it.
                processModels(modelClass, models.data).also { (resultToAdd, processTime) ->
                    nextUpdateTime = mergeNextUpdateTime(syncResult.failures,
                        resultToAdd.failures, nextUpdateTime, processTime)
                    syncResult.add(resultToAdd)
                }
                // Example: with count 450 and pages of 200, offset goes 200, 400, 450, and the
                // check below stops the loop at 450.
                offset = models.offset + models.data.size
            } else break
            if (models.count <= offset) break
        }
        // The time is saved only when it moves forward. For example, a start of 1000 and a merged
        // 0 after failures leaves the stored time alone.
        if (nextUpdateTime > startUpdateTime) repository.setNextUpdateTime(nextUpdateTime)
        // Fetch failures join the result only here, after all time merging is done.
        syncResult.failures.add(cumulativeFailures)
        return syncResult
    }

    /**
     * Sorts ascending by updateTime; processOneByOne uses it so the time can only advance over the
     * successes that come first.
     */
    private class UpdateTimeOrder<T : SyncModel> : Comparator<T> {
        override fun compare(o1: T, o2: T) = compareValues(o1.updateTime, o2.updateTime)
    }

    /**
     * Requests one page with limit 200 at the given offset. A Left becomes a null page plus one
     * counted failure, and a null page is sync's stop signal. A Right becomes the page with fresh,
     * empty counts.
     */
    private fun <T : SyncModel> fetchModels(
        repository: SyncRepository<T>,
        updateTime: Long,
        offset: Int
    ): Pair<ListData<T>?, FailureCounts> {
        val startTime = SystemClock.elapsedRealtime()
        val tag = "getModels"
        return repository.getModels(
            updateTime,
            200,
            offset
        ).let { either ->
            when (either) {
                is Either.Left -> {
                    val failure = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(LOG_TAG, "$tag: can't fetch models[${repository.modelClass.simpleName}]," +
                            " elapsed - $elapsed")

                    FailureCounts().also { it.add(failure) }.let { failureCounts ->
                        //no real models but failure inc
                        null to failureCounts
                    }
                }
                is Either.Right -> {
                    val models = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(LOG_TAG, "$tag: models[${repository.modelClass.simpleName}]" +
                            " downloaded - ${models.data.size}, elapsed - $elapsed")

                    models to FailureCounts() }
            }
        }
    }

    /**
     * Handles one page in the order delete, insert, update, removing handled models from
     * unhandledModels after each step. Returns the page's counts and failures with the time merged
     * across the steps.
     */
    private fun <T : SyncModel> processModels(
        modelClass: Class<T>,
        models: List<T>
    ): Pair<SyncResult2, Long> {

        // The repository is looked up again through the provider rather than passed in from sync.
        val repository: SyncRepository<T> = repositoryProvider.getRepository(modelClass)
        val modelClassName = modelClass.simpleName
        val tag = "processModels"
        val syncResult = SyncResult2()
        // Works on a copy, so the removals below leave the caller's page list untouched.
        val unhandledModels = models.toMutableList()

        Log.d(LOG_TAG, "$tag: started, unhandled size - ${unhandledModels.size}")

        //divide by logical purpose
        //by additional flags, e.g. isDeleted
        //first, process deleted models
        var nextUpdateTime: Long = 0
        var deletedModels: MutableList<T>? = null
        // Only classes assignable to DelSyncModel are scanned for deletes, and the unchecked cast
        // below relies on this check.
        if (DelSyncModel::class.java.isAssignableFrom(modelClass)) {//class filter
            //fill deleted models
            for (model in unhandledModels) {
                @Suppress("UNCHECKED_CAST")
                if ((model as DelSyncModel).isDeleted) {
                    // The list is allocated on the first deleted model and sized to the whole page
                    // as an upper bound.
                    if (deletedModels == null) deletedModels = ArrayList(models.size)
                    deletedModels.add(model)
                }
            }
            if (deletedModels?.isNotEmpty() == true) {
                Log.d(LOG_TAG, "$tag: models[$modelClassName] delete started")
                val deleteTriple = deletedModels.processBulk(modelClassName, repository::deleteModels)
                // syncResult is still fresh at this point, so this merge folds the delete time
                // into the starting 0.
                syncResult.failures.let { oldFailures ->
                    deleteTriple.second.let { newFailures ->
                        nextUpdateTime =
                            mergeNextUpdateTime(oldFailures, newFailures, nextUpdateTime, deleteTriple.third)
                    }
                }
                syncResult.deleteCount += deleteTriple.first
                // Delete-flagged models are dropped from unhandledModels next, whether or not the
                // delete succeeded, so they never reach insert or update.
                syncResult.failures.add(deleteTriple.second)

                //Then check are there non-deleted models into this package
                unhandledModels.removeAll(deletedModels)
                Log.d(LOG_TAG, "$tag: after delete, unhandled size - ${unhandledModels.size}")
            }
        }
        //insert
        if (unhandledModels.isNotEmpty()) {
            Log.d(LOG_TAG, "$tag: models[$modelClassName] insert started")
            val modelsInserted = mutableListOf<T>()
            // modelsInserted is filled in place on a bulk success or on the per-model fallback,
            // and that same list comes back as insertTriple.first. After any other insert failure,
            // a new empty list comes back instead and modelsInserted stays empty.
            val insertTriple = unhandledModels.processBulkForInsert(
                modelsInserted,
                modelClassName,
                repository::insertModels)
            var updatedModels: List<T> = emptyList()
            Log.d(LOG_TAG, "$tag: models[$modelClassName] time - ${insertTriple.third}, " +
                    "nextTime - $nextUpdateTime")

            // The merge runs before failures.add, so the delete failures count as old and the
            // insert failures count as new.
            syncResult.failures.let { oldFailures ->
                insertTriple.second.let { newFailures ->
                    nextUpdateTime =
                        mergeNextUpdateTime(oldFailures, newFailures, nextUpdateTime, insertTriple.third)
                }
            }
            syncResult.insertCount += insertTriple.first.size
            // Whatever the insert did not return goes to update, including the whole group after a
            // non-storage insert failure. removeAll matches by equals, so a returned model must
            // equal its input to be dropped.
            syncResult.failures.add(insertTriple.second)

            //now left updated or unhandled
            unhandledModels.removeAll(modelsInserted)

            Log.d(LOG_TAG, "$tag: after insert, unhandled size - ${unhandledModels.size}")

            if (unhandledModels.isNotEmpty()) {
                Log.d(LOG_TAG, "$tag: models[$modelClassName] update started")

                // Any model left after the insert step is sent to updateModels.
                updatedModels = unhandledModels
                val updateTriple = updatedModels.processBulk(modelClassName, repository::updateModels)
                syncResult.failures.let { oldFailures ->
                    updateTriple.second.let { newFailures ->
                        nextUpdateTime =
                            mergeNextUpdateTime(oldFailures, newFailures, nextUpdateTime, updateTriple.third)
                    }
                }
                syncResult.updateCount += updateTriple.first
                syncResult.failures.add(updateTriple.second)
            }
        }

        Log.d(LOG_TAG, "$tag: finished")
        // The returned time is only this page's merged time; sync merges it again with earlier
        // pages.
        return syncResult to nextUpdateTime
    }

    /**
     * Runs call once on the whole list. A StorageError switches to per-model calls. Any other
     * failure gives count 0, time 0 and one counted failure, so the rest of the page can still be
     * processed.
     */
    private fun <T : SyncModel> List<T>.processBulk(
        modelName: String,
        call: (List<T>) -> Either<Failure, Int>
    ): Triple<Int, FailureCounts, Long> {
        val tag = "processModels"
        val startTime = SystemClock.elapsedRealtime()
        val models: List<T> = this

        return call(models).let { either ->
            when (either) {
                is Either.Left -> {
                    val failure = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(
                        LOG_TAG, "$tag: can't process models[$modelName] " +
                                "at once, elapsed - $elapsed"
                    )

                    when (failure) {

                        // The failure is matched by equality, so only this exact value triggers
                        // the per-model fallback.
                        IOFailure.StorageError -> {
                            //process one by one
                            modelName.processOneByOne(models, call)
                        }

                        else -> {
                            //skip for correct processing of other data
                            Triple(0, FailureCounts().also { it.add(failure) }, 0L)
                        }
                    }
                }
                is Either.Right -> {
                    val handled = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(
                        LOG_TAG, "$tag: models[$modelName] processed count - " +
                                "${models.size}, elapsed - $elapsed, handled - $handled"
                    )

                    // On success the time is the highest updateTime among the inputs, not among
                    // what the repository handled; an empty list gives 0L.
                    Triple(
                        either.value,
                        //no failures
                        FailureCounts(),
                        //here we must check if empty list for valid next time
                        models.maxByOrNull { it.updateTime }?.updateTime ?: 0L
                    )
                }
            }
        }
    }

    /**
     * Adapts insert to the list-returning processBulk and supplies insertOneByOne as its fallback.
     */
    private fun <T : SyncModel> MutableList<T>.processBulkForInsert(
        inserted: MutableList<T>,
        modelName: String,
        call: (List<T>) -> Either<Failure, List<T>>
    ): Triple<MutableList<T>, FailureCounts, Long> {
        return processBulk(
            modelName,
            inserted,
            call,
            modelName.insertOneByOne(call)
        )
    }


    /**
     * Follows the same flow as the count-returning processBulk. On success it appends the returned
     * models to allProcessed and returns that list, taking the time from the returned models
     * rather than the inputs.
     */
    private fun <T : SyncModel> List<T>.processBulk(
        modelName: String,
        allProcessed: MutableList<T>,
        call: (List<T>) -> Either<Failure, List<T>>,
        processOneByOne: (List<T>, MutableList<T>) -> Triple<MutableList<T>, FailureCounts, Long>
    ): Triple<MutableList<T>, FailureCounts, Long> {
        
        val tag = "insertModels"
        val startTime = SystemClock.elapsedRealtime()
        val models: List<T> = this
        
        return call(models).let { either ->
            when (either) {
                is Either.Left -> {
                    val failure = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(
                        LOG_TAG, "$tag: can't insert models[$modelName] " +
                                "at once, elapsed - $elapsed"
                    )
                    // Only a StorageError reaches the fallback, which fills allProcessed. Any
                    // other failure returns a new empty list and leaves allProcessed as it was.
                    if(failure == IOFailure.StorageError) {
                        //insert one by one
                        processOneByOne(models, allProcessed)
                    } else {
                        //skip this batch, keep the failure
                        Triple(mutableListOf(), FailureCounts().also { it.add(failure) }, 0L)
                    }
                }
                is Either.Right -> {
                    val inserted = either.value
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    Log.d(
                        LOG_TAG, "$tag: models[$modelName] inserted count - " +
                                "${inserted.size}, elapsed - $elapsed, inserted - $inserted"
                    )

                    // The returned Triple holds the same allProcessed instance the caller passed
                    // in.
                    allProcessed.addAll(inserted)
                    // success result
                    Triple(
                        allProcessed,
                        //no failures
                        FailureCounts(),
                        //here we must check if empty list performed
                        inserted.maxByOrNull { it.updateTime }?.updateTime ?: 0L
                    )
                }
            }
        }
    }


    /**
     * Builds the per-model insert fallback as a lambda, capturing the receiver string as the model
     * name used in logs.
     */
    private fun <T : SyncModel> String.insertOneByOne(
        call: (List<T>) -> Either<Failure, List<T>>
    ): (List<T>, MutableList<T>) -> Triple<MutableList<T>, FailureCounts, Long> {
        return { models, allProcessed ->
            val modelName = this
            //process one by one
            val tag = "insertModelsOneByOne"
            val startTime = SystemClock.elapsedRealtime()
            val failureCounts = FailureCounts()
            // models[0] throws on an empty list, so callers must pass at least one model. The same
            // one-element list is passed to every call, with its element replaced each time.
            val list = mutableListOf(models[0])
            var nextUpdateTime: Long = 0
            // Ascending order means the time advances only across successes that come before the
            // first failure. For example, times 10, 20 and 30 with 20 failing give 10.
            models.sortedWith(UpdateTimeComparator<T>()).forEach { model ->
                list[0] = model
                call(list).let { eitherAttempt ->
                    when (eitherAttempt) {
                        is Either.Left -> {
                            val errorAttempt = eitherAttempt.value
                            Log.d(
                                "SimpleSyncManager", "$tag: can't insert model - " +
                                        "$model, error - $errorAttempt"
                            )

                            failureCounts.add(errorAttempt)
                        }
                        else -> { }
                    }
                    if(eitherAttempt is Either.Right) {
                        eitherAttempt.value.let { inserted ->
                            if(inserted.isNotEmpty()) {
                                // Only the first returned model is kept. A success that returns an
                                // empty list is counted neither as inserted nor as a failure.
                                inserted[0].let { insertedSingle ->
                                    allProcessed.add(insertedSingle)
                                    //check for timestamps, only while nothing has failed
                                    if (insertedSingle.updateTime > nextUpdateTime
                                        && failureCounts.isEmpty()
                                    )
                                        nextUpdateTime = insertedSingle.updateTime
                                }
                            }
                        }
                    }
                }
            }
            val elapsed = SystemClock.elapsedRealtime() - startTime
            Log.d(
                LOG_TAG,
                "Models[$modelName] inserted - ${allProcessed.size}, elapsed - $elapsed, $allProcessed"
            )

            // failureCounts holds one entry per failed model, while allProcessed includes models
            // added before this fallback ran.
            Triple(allProcessed, failureCounts, nextUpdateTime)
        }
    }

    /**
     * Applies the same per-model pattern to count-returning calls. Counts from successful calls
     * are summed, and the time is taken from the input model, not from anything the call returns.
     */
    private fun <T : SyncModel> String.processOneByOne(
        models: List<T>,
        call: (List<T>) -> Either<Failure, Int>
    ): Triple<Int, FailureCounts, Long> {

        val modelName = this
        //process one by one
        val tag = "processModelsOneByOne"
        val startTime = SystemClock.elapsedRealtime()
        val failureCounts =
            FailureCounts()
        var number = 0
        // models[0] throws on an empty list. A single list is reused for every call, with its only
        // element swapped.
        val list = mutableListOf(models[0])
        var nextUpdateTime: Long = 0
        // The ascending sort lets nextUpdateTime grow only until the first failure is recorded.
        models.sortedWith(UpdateTimeOrder<T>()).forEach { model ->
            list[0] = model
            call(list).let { eitherAttempt ->
                when (eitherAttempt) {
                    is Either.Left -> {
                        val errorAttempt = eitherAttempt.value
                        Log.d(
                            LOG_TAG, "$tag: can't process model - " +
                                    "$model, error - $errorAttempt"
                        )

                        failureCounts.add(errorAttempt)
                    }
                    else -> { }
                }

                if(eitherAttempt is Either.Right) {
                    // Adds whatever count the call reports, which may be other than 1 for a single
                    // model.
                    number += eitherAttempt.value
                    //check for timestamps, only while nothing has failed
                    if (model.updateTime > nextUpdateTime
                        && failureCounts.isEmpty()
                    ) nextUpdateTime = model.updateTime
                }
            }
        }

        val elapsed = SystemClock.elapsedRealtime() - startTime
        Log.d(
            LOG_TAG, "Models[$modelName] processed - $number, elapsed - $elapsed, $models"
        )

        return Triple(number, failureCounts, nextUpdateTime)
    }

    /**
     * Combines two step times according to which side recorded failures. With no failures on
     * either side it takes the later time, so 50 and 80 give 80. With failures only on the new
     * side it takes the new time, and with failures only on the old side it keeps the old time.
     * With failures on both sides it takes the earlier time, so 50 and 80 give 50.
     */
    private fun mergeNextUpdateTime(
        oldFailures: FailureCounts,
        newFailures: FailureCounts,
        oldUpdateTime: Long,
        newUpdateTime: Long
    ) = when {
        //no failures - get the latest time
        oldFailures.isEmpty() &&
                newFailures.isEmpty() -> newUpdateTime.coerceAtLeast(oldUpdateTime)

        oldFailures.isEmpty() && !newFailures.isEmpty() -> newUpdateTime

        !oldFailures.isEmpty() && newFailures.isEmpty() -> oldUpdateTime

        //use the oldest failed update time as new default
        else -> newUpdateTime.coerceAtMost(oldUpdateTime)
    }

    /**
     * Sorts ascending by updateTime for insertOneByOne, in the same way as UpdateTimeOrder.
     */
    private class UpdateTimeComparator<T : SyncModel> : Comparator<T> {
        override fun compare(o1: T, o2: T) = compareValues(o1.updateTime, o2.updateTime)
    }
}

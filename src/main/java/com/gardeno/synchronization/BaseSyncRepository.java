/*
 * Bridges a remote SyncApi and a local SyncDao for one model type. getModels fetches a page from
 * the API looked up by model class, while insertModels, updateModels and deleteModels convert each
 * model with transform and hand the converted list to the dao. All three write paths run through
 * processModels, which turns thrown exceptions into Left failures. A next update time is kept in
 * SyncTimePreferences under the key from getPrefTag.
 */
package com.gardeno.synchronization;

import android.database.sqlite.SQLiteException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;
import com.gardeno.common.ListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base {@link SyncRepository} that reads models from the server through {@link SyncApi}
 * and persists them to the local database through {@link SyncDao}.
 */
public abstract class BaseSyncRepository<M extends SyncModel, T> implements SyncRepository<M> {
    public static final BaseSyncRepositoryCompanion Companion = new BaseSyncRepositoryCompanion(null);
    public static final String TAG = "BaseSyncRepository";
    private final SyncApiProvider apiProvider;
    /**
     * Held as SyncDao<T> even though the constructor accepts a dao for any supertype of T; the
     * tasks only pass it lists of T, which such a dao can take.
     */
    private final SyncDao<T> dao;
    private final SyncTimePreferences syncTimePrefs;


    public BaseSyncRepository(SyncApiProvider apiProvider, SyncDao<? super T> dao, SyncTimePreferences syncTimePrefs) {
        Intrinsics.checkParameterIsNotNull(apiProvider, "apiProvider");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        Intrinsics.checkParameterIsNotNull(syncTimePrefs, "syncTimePrefs");
        this.apiProvider = apiProvider;
        this.dao = (SyncDao<T>) dao;
        this.syncTimePrefs = syncTimePrefs;
    }

    /**
     * Runs block on models and wraps its return value in Right. IOException and SQLiteException
     * become the shared StorageError, and any other Throwable becomes a RuntimeError carrying its
     * localized message, so no exception from the block reaches the caller.
     */
    private final <P> Either<Failure, P> processModels(final List<? extends M> models, final Function1<? super List<? extends M>, ? extends P> block) {
        Either either;
        try {
            // the block may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            either = Either.Companion.right(block.invoke(models));
        }catch(IOException | SQLiteException e) {
            either = Either.Companion.left((Failure)IOFailure.StorageError.INSTANCE);
        } catch (Throwable th) {
            either = Either.Companion.left((Failure)(new Failure.RuntimeError(th.getLocalizedMessage())));
        }

        Either result = either;
        return result;
    }

    /**
     * Converts a model into the dao's stored form; each write task calls it once per model, in
     * list order.
     */
    public abstract T transform(M model);

    @Override
    public final Either<Failure, ListData<M>> getModels(long minId, int pageNo, int pageSize) {
        Either models;
        try {
            models = this.apiProvider.getApi(this.getModelClass()).getModels(minId, pageNo, pageSize);
        } catch (Exception e) {
            models = Either.Companion.left((Failure)IOFailure.NetworkError.INSTANCE);
        }

        return (Either)models;
    }

    @Override
    public Either<Failure, Integer> deleteModels(List<? extends M> models) {
        Intrinsics.checkParameterIsNotNull(models, "models");
        return this.processModels(models, new DeleteModelsTask(models));
    }

    /**
     * Preference name under which syncTimePrefs keeps this repository's next update time.
     */
    public abstract String getPrefTag();

    @Override
    public final Either<Failure, Long> getNextUpdateTime() {
        long nextUpdateTime = this.syncTimePrefs.getNextUpdateTime(this.getPrefTag());
        return Either.Companion.right(nextUpdateTime);
    }

    @Override
    public Either<Failure, List<M>> insertModels(List<? extends M> models) {
        Intrinsics.checkParameterIsNotNull(models, "models");
        return this.processModels(models, new InsertModelsTask(models));
    }

    @Override
    public final Either<Failure, Unit> setNextUpdateTime(long updateTime) {
        Either.Companion companion = Either.Companion;
        this.syncTimePrefs.setNextUpdateTime(this.getPrefTag(), updateTime);
        return companion.right(Unit.INSTANCE);
    }

    @Override
    public Either<Failure, Integer> updateModels(List<? extends M> models) {
        Intrinsics.checkParameterIsNotNull(models, "models");
        return this.processModels(models, new UpdateModelsTask(models));
    }

    /**
     * Converts and deletes the models captured at construction; the list given to invoke is only
     * null-checked. Returns the dao's delete count.
     */
    private final class DeleteModelsTask implements Function1<List<? extends M>, Integer> {
        private final List<? extends M> models;

        DeleteModelsTask(List<? extends M> models) {
            this.models = models;
        }

        @Override
        public Integer invoke(List<? extends M> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Presized to the list's size, since collectionSizeOrDefault returns the size for a
            // Collection.
            List<T> transformed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (M model : models) {
                transformed.add(transform(model));
            }
            return dao.delete(transformed);
        }
    }

    private final class InsertModelsTask implements Function1<List<? extends M>, List<M>> {
        private final List<? extends M> models;

        InsertModelsTask(List<? extends M> models) {
            this.models = models;
        }

        @Override
        public List<M> invoke(List<? extends M> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            List<T> transformed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (M model : models) {
                transformed.add(transform(model));
            }
            // Row ids line up by position with the models; an id below 0 marks a model that was
            // not inserted.
            long[] rowIds = dao.insert(transformed);
            List<M> inserted;
            // A single model comes back as the same list when its id is 0 or more, otherwise as an
            // empty list. With zero or several models the loop filters by position: rowIds [5, -1,
            // 7] for models [a, b, c] gives [a, c]. If the dao returns fewer ids than models, the
            // out-of-range index is caught by processModels as a RuntimeError.
            if (models.size() == 1) {
                inserted = rowIds[0] > -1 ? (List<M>) models : CollectionsKt.<M>emptyList();
            } else {
                // keep only the models whose row id shows a successful insert
                inserted = new ArrayList<>();
                int index = 0;
                for (M model : models) {
                    if (rowIds[index] > -1) {
                        inserted.add(model);
                    }
                    index++;
                }
            }
            return inserted;
        }
    }

    /**
     * Same conversion as the delete task, but returns the dao's update count.
     */
    private final class UpdateModelsTask implements Function1<List<? extends M>, Integer> {
        private final List<? extends M> models;

        UpdateModelsTask(List<? extends M> models) {
            this.models = models;
        }

        @Override
        public Integer invoke(List<? extends M> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            List<T> transformed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
            for (M model : models) {
                transformed.add(transform(model));
            }
            return dao.update(transformed);
        }
    }

    public static final class BaseSyncRepositoryCompanion {
        private BaseSyncRepositoryCompanion() {
        }

        public BaseSyncRepositoryCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

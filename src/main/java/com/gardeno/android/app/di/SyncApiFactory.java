/*
 * Creates, for each synchronizable model class, a SyncApi that fetches a page of records changed
 * since a timestamp. create() compares the requested class with nine known types and returns an
 * anonymous CallSyncApi whose getModelsCall builds a Retrofit Call on the matching service.
 * Categories, companies, places, offers and products come from OffersApi, cards and stamps from
 * StampsApi, plastics from PlasticsApi, and chats from MessengerApi. CallSyncApi.getModels turns
 * that Call into an Either through CallExtKt.toEither, so callers receive either a ListData page
 * or a Failure.
 */
package com.gardeno.android.app.di;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.core.network.SyncCategory;
import com.gardeno.android.app.core.network.SyncChat;
import com.gardeno.android.app.core.network.SyncCompany;
import com.gardeno.android.app.core.network.SyncOffer;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.network.SyncPlastic;
import com.gardeno.android.app.core.network.SyncProduct;
import com.gardeno.android.app.core.network.SyncStamp;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.utils.CallExtKt;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.ListData;
import com.gardeno.synchronization.SyncApi;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncProvider;

import retrofit2.Call;

public final class SyncApiFactory implements
        SyncProvider.Factory<SyncApi<? extends SyncModel>> {

    /**
     * Serves five model classes, and none of its requests carry a user id.
     */
    private final OffersApi offersApi;
    private final StampsApi stampsApi;
    private final PlasticsApi plasticsApi;
    private final MessengerApi messengerApi;
    /**
     * Read on every card, stamp and plastic request rather than when create() runs, so an existing
     * SyncApi uses whatever user id the session returns at request time.
     */
    private final Session session;

    /**
     * All five dependencies are checked for null up front, and any null throws before the factory
     * exists.
     */
    public SyncApiFactory(
            OffersApi offersApi,
            StampsApi stampsApi,
            PlasticsApi plasticsApi,
            MessengerApi messengerApi,
            Session session
    ) {
        Intrinsics.checkParameterIsNotNull(offersApi, "offersApi");
        Intrinsics.checkParameterIsNotNull(stampsApi, "stampsApi");
        Intrinsics.checkParameterIsNotNull(plasticsApi, "plasticsApi");
        Intrinsics.checkParameterIsNotNull(messengerApi, "messengerApi");
        Intrinsics.checkParameterIsNotNull(session, "session");
        this.offersApi = offersApi;
        this.stampsApi = stampsApi;
        this.plasticsApi = plasticsApi;
        this.messengerApi = messengerApi;
        this.session = session;
    }

    /**
     * The unchecked casts cannot mismatch, because each one follows an equality check proving that
     * modelClass is exactly the class it is cast to.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends SyncModel> SyncApi<? extends SyncModel> create(
            Class<T> modelClass
    ) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Matching uses Class equality, so only these exact classes are accepted and subclasses
        // fall through to the exception at the end. Every branch passes updatedSince, offset and
        // limit to its service unchanged.
        if (Intrinsics.areEqual(modelClass, SyncCategory.class)) {
            return new CallSyncApi<SyncCategory>((Class<SyncCategory>) modelClass) {
                @Override
                public Call<ListData<SyncCategory>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    // For example, getModels(t, 0, 50) is forwarded as getUpdatedCategories(t, 0,
                    // 50).
                    return offersApi.getUpdatedCategories(updatedSince, offset, limit);
                }
            };
        } else if (Intrinsics.areEqual(modelClass, SyncCompany.class)) {
            return new CallSyncApi<SyncCompany>((Class<SyncCompany>) modelClass) {
                @Override
                public Call<ListData<SyncCompany>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return offersApi.getUpdatedCompanies(updatedSince, offset, limit);
                }
            };
        } else if (Intrinsics.areEqual(modelClass, SyncPlace.class)) {
            return new CallSyncApi<SyncPlace>((Class<SyncPlace>) modelClass) {
                @Override
                public Call<ListData<SyncPlace>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return offersApi.getUpdatedPlaces(
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(modelClass, SyncOffer.class)) {
            return new CallSyncApi<SyncOffer>((Class<SyncOffer>) modelClass) {
                @Override
                public Call<ListData<SyncOffer>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return offersApi.getUpdatedOffers(
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(modelClass, SyncProduct.class)) {
            return new CallSyncApi<SyncProduct>((Class<SyncProduct>) modelClass) {
                @Override
                public Call<ListData<SyncProduct>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return offersApi.getUpdatedProducts(
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(
                modelClass,
                SyncCard.class
        )) {
            // For the per-user endpoints, the user id is passed first, ahead of the paging
            // arguments.
            return new CallSyncApi<SyncCard>((Class<SyncCard>) modelClass) {
                @Override
                public Call<ListData<SyncCard>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return stampsApi.getUpdatedCards(
                            session.getUserId(),
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(
                modelClass,
                SyncStamp.class
        )) {
            // Uses the same user-scoped request shape as cards, on the stamps endpoint.
            return new CallSyncApi<SyncStamp>((Class<SyncStamp>) modelClass) {
                @Override
                public Call<ListData<SyncStamp>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    return stampsApi.getUpdatedStamps(
                            session.getUserId(),
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(
                modelClass,
                SyncPlastic.class
        )) {
            return new CallSyncApi<SyncPlastic>(
                    (Class<SyncPlastic>) modelClass
            ) {
                @Override
                public Call<ListData<SyncPlastic>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    // Uses the same user-scoped shape again, on PlasticsApi.
                    return plasticsApi.getUpdatedPlastics(
                            session.getUserId(),
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        } else if (Intrinsics.areEqual(
                modelClass,
                SyncChat.class
        )) {
            return new CallSyncApi<SyncChat>(
                    (Class<SyncChat>) modelClass
            ) {
                @Override
                public Call<ListData<SyncChat>> getModelsCall(
                        long updatedSince,
                        int offset,
                        int limit
                ) {
                    // Chats are requested with only the paging arguments, like the OffersApi
                    // models.
                    return messengerApi.getUpdatedChats(
                            updatedSince,
                            offset,
                            limit
                    );
                }
            };
        }
        // Thrown for any model class outside the nine handled above.
        throw new IllegalArgumentException("Unknown model class " + modelClass);
    }

    /**
     * Common base for every branch: subclasses supply only the request, while the model class and
     * the conversion to Either are shared.
     */
    private static abstract class CallSyncApi<T extends SyncModel> implements SyncApi<T> {
        /**
         * Fixed at construction and returned by getModelClass. It matches T because create()
         * passes the class it has just checked.
         */
        private final Class<T> modelClass;

        /**
         * Rejects a null class with an exception.
         */
        public CallSyncApi(Class<T> modelClass) {
            Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
            this.modelClass = modelClass;
        }

        @Override
        public Class<T> getModelClass() {
            return modelClass;
        }

        /**
         * getModels asks for a Call here on every invocation and hands it to toEither. Each
         * anonymous subclass returns a new Call from its service per invocation, which matters
         * because a Retrofit Call can be executed only once.
         */
        public abstract Call<ListData<T>> getModelsCall(
                long updatedSince,
                int offset,
                int limit
        );

        @Override
        public Either<Failure, ListData<T>> getModels(
                long updatedSince,
                int offset,
                int limit
        ) {
            // The Call's outcome, a ListData page or a Failure, is returned directly to the caller
            // as an Either.
            return CallExtKt.toEither(getModelsCall(updatedSince, offset, limit));
        }
    }
}

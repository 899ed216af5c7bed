/*
 * Handles customer preorders over PreOrdersApi and exposes their state as LiveData. Preorder lists
 * live in one MutableLiveData that two request methods fill: one stores the full list, the other
 * keeps only ids containing given digits. Creation results go to a second MutableLiveData as
 * one-shot Events. Category lookups first fetch the place through ItemsApi to learn its company
 * id, then ask PreOrdersApi for that merchant's categories. Pickup times are sent as separate date
 * and time strings formatted with Locale.US.
 */
package com.gardeno.android.app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.text.StringsKt;

import com.gardeno.android.app.core.DetailCartItemHelper;
import com.gardeno.android.app.core.model.DetailCartItem;
import com.gardeno.android.app.core.network.Category;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.core.network.PreOrdersApi;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.common.ListData;
import com.gardeno.util.DebugLog;
import com.gardeno.livedata.Event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PreOrdersRepositoryImpl implements PreOrdersRepository {
    private final PreOrdersApi preOrdersApi;
    private final ItemsApi itemsApi;
    /**
     * Both getPreOrders(long) and loadPreOrdersContainingId write here, so each overwrites what
     * the same observers see. preOrders is this same object exposed as read-only LiveData.
     */
    private final MutableLiveData<List<PreOrder>> _preOrders;
    private final LiveData<List<PreOrder>> preOrders;
    /**
     * Holds the latest creation outcome wrapped in an Event; null content means no preorder was
     * returned.
     */
    private final MutableLiveData<Event<PreOrder>> _createdPreOrder;
    private final LiveData<Event<PreOrder>> createdPreOrder;
    /**
     * Both formats are built once with Locale.US and no explicit time zone, so they format in the
     * device's default zone.
     */
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;

    @Override
    public LiveData<List<PreOrder>> getPreOrders() {
        return preOrders;
    }

    @Override
    public LiveData<ListData<Category>> loadCategoriesForMerchant(long placeId) {
        // Each place response switches to that merchant's category LiveData. An unsuccessful
        // response or missing body maps to a MutableLiveData that never gets a value, so observers
        // receive nothing rather than an error.
        LiveData categories = Transformations.switchMap(itemsApi.getPlace(placeId), new Function() {
            @Override
            public LiveData apply(Object input) {
                Response response = (Response) input;
                SyncPlace place = (SyncPlace)response.body();
                if(response.isSuccessful() && place != null) {
                    long merchantId = place.getCompanyId();
                    return preOrdersApi.loadCategoriesForMerchant(merchantId);
                }

                return new MutableLiveData();
            }
        });
        return categories;
    }

    @Override
    public LiveData<PreOrder> loadPreOrder(long userId, long preOrderId) {
        return preOrdersApi.loadPreOrder(userId, preOrderId);
    }

    @Override
    public void createPreOrder(long userId, long placeId, long pickupTime, String details, List<DetailCartItem> items, boolean isValid) {
        DebugLog.debug("PreOrdersRepositoryImpl", "createPreOrder: userId=" + userId + ", placeId=" + placeId + ", pickupTime=" + pickupTime + ", details=" + details + ", isValid=" + isValid + ", items=" + items);
        // An invalid cart skips the network and posts a null Event, the same signal used for
        // request failures.
        if(!isValid) {
            _createdPreOrder.setValue(new Event<>(null));
        } else {
            // The pickup instant is split into an HH:mm time and a yyyy-MM-dd date, and
            // DetailCartItemHelper serialises the cart items to JSON.
            preOrdersApi.createPreOrder(userId, placeId, toTimeString(pickupTime), toDateString(pickupTime), details, DetailCartItemHelper.INSTANCE.toJson(items)).enqueue(new Callback<PreOrder>() {
                @Override
                public void onFailure(Call<PreOrder> call, Throwable t) {
                    DebugLog.logError("PreOrdersRepositoryImpl", "Can't create preorder. " + t);
                    _createdPreOrder.setValue(new Event<>(null));
                }

                @Override
                public void onResponse(Call<PreOrder> call, Response<PreOrder> response) {
                    // For a non-2xx response Retrofit's body() is null, so error responses also
                    // surface as a null Event.
                    _createdPreOrder.setValue(new Event<>(response.body()));
                }
            });
        }

    }

    @Override
    public void deletePreOrder(long userId, final long preOrderId) {
        // The outcome is only logged and no LiveData changes, so callers must reload the list to
        // see the deletion.
        preOrdersApi.deletePreOrder(userId, preOrderId).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DebugLog.logError("PreOrdersRepositoryImpl", "Can't delete preorder. " + t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.isSuccessful()) {
                    DebugLog.debug("PreOrdersRepositoryImpl", "Preorder " + preOrderId + " deleted.");
                }

            }
        });
    }

    private final String toDateString(long timeMillis) {
        String date = dateFormat.format(new Date(timeMillis));
        return date;
    }

    private final String toTimeString(long timeMillis) {
        String time = timeFormat.format(new Date(timeMillis));
        return time;
    }

    @Override
    public LiveData<Event<PreOrder>> getCreatedPreOrder() {
        return createdPreOrder;
    }

    @Override
    public void getPreOrders(long userId) {
        // A userId of 0 skips the request and sets the list to null, just as a failed request
        // does.
        if(userId == 0L) {
            _preOrders.setValue(null);
        } else {
            preOrdersApi.getPreOrders(userId).enqueue(new Callback<ListData<PreOrder>>() {
                @Override
                public void onFailure(Call<ListData<PreOrder>> call, Throwable t) {
                    DebugLog.logError("PreOrdersRepositoryImpl", "Can't load preorders. " + t);
                    _preOrders.setValue(null);
                }

                @Override
                public void onResponse(Call<ListData<PreOrder>> call, Response<ListData<PreOrder>> response) {
                    MutableLiveData<List<PreOrder>> target = _preOrders;
                    ListData<PreOrder> body = response.body();
                    // An unsuccessful response has a null body, so it and a null data list leave
                    // the previous value in place.
                    if(body != null) {
                        List<PreOrder> data = body.getData();
                        if(data != null) {
                            target.setValue(data);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void loadPreOrdersContainingId(long userId, final long preOrderId) {
        if(userId == 0L) {
            _preOrders.setValue(null);
        } else {
            preOrdersApi.getPreOrders(userId).enqueue(new Callback<ListData<PreOrder>>() {
                @Override
                public void onFailure(Call<ListData<PreOrder>> call, Throwable t) {
                    DebugLog.logError("PreOrdersRepositoryImpl", "Can't load preorders. " + t);
                    _preOrders.setValue(null);
                }

                @Override
                public void onResponse(Call<ListData<PreOrder>> call, Response<ListData<PreOrder>> response) {
                    MutableLiveData<List<PreOrder>> target = _preOrders;
                    ListData<PreOrder> body = response.body();
                    if(body != null) {
                        List<PreOrder> data = body.getData();
                        if(data != null) {
                            // keeps the preorders whose id contains the digits of preOrderId
                            List<PreOrder> matching = new ArrayList<>();
                            for(PreOrder preOrder : data) {
                                // Matching works on the decimal digit strings, so preOrderId 12
                                // keeps ids 12, 112 and 1203 but not 21.
                                if(StringsKt.contains(String.valueOf(preOrder.getId()), String.valueOf(preOrderId), false)) {
                                    matching.add(preOrder);
                                }
                            }

                            // When nothing matches, an empty list is set, unlike the null used
                            // after a failed request.
                            target.setValue(matching);
                        }
                    }
                }
            });
        }

    }

    /**
     * Each public LiveData field aliases its mutable counterpart, so values set internally reach
     * observers of getPreOrders() and getCreatedPreOrder().
     */
    public PreOrdersRepositoryImpl(PreOrdersApi preOrdersApi, ItemsApi itemsApi) {
        this.preOrdersApi = preOrdersApi;
        this.itemsApi = itemsApi;
        this._preOrders = new MutableLiveData<>();
        this.preOrders = _preOrders;
        this._createdPreOrder = new MutableLiveData<>();
        this.createdPreOrder = _createdPreOrder;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    }
}

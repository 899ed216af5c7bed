/*
 * Retrofit call-adapter factory that lets API methods return LiveData. For a LiveData return type
 * it picks an adapter by the type argument: LiveData of Response gets an adapter that posts the
 * whole response, and any other type gets one that posts only the body. Each adapter wraps the
 * Retrofit Call in a LiveCall, so the request starts when the LiveData is observed.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(returnType, "returnType");
        Intrinsics.checkParameterIsNotNull(annotations, "annotations");
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        // Returning null tells Retrofit this factory does not handle the type, and Retrofit tries
        // the next registered factory.
        if (!Intrinsics.areEqual(CallAdapter.Factory.getRawType(returnType), LiveData.class)) {
            return null;
        }
        // A raw LiveData gives no element type to decode into, so it is rejected with an
        // exception.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized");
        }
        // Example: for LiveData<Response<PrepaidCard>>, observableType is Response<PrepaidCard>
        // and the decoded type becomes PrepaidCard. For LiveData<ListData<Category>>,
        // ListData<Category> is itself the decoded type.
        Type observableType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        BaseCallAdapter callAdapter;
        // LiveData<Response<X>> delivers the whole response, any other LiveData<X> only the body
        if (Intrinsics.areEqual(CallAdapter.Factory.getRawType(observableType), Response.class)) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized");
            }
            Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) observableType);
            Intrinsics.checkExpressionValueIsNotNull(responseType, "responseType");
            callAdapter = new ResponseCallAdapter(responseType);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(observableType, "innerType");
            callAdapter = new BodyCallAdapter(observableType);
        }
        return callAdapter;
    }

    /**
     * Holds the type that Retrofit's converter decodes the body into, reported through
     * responseType.
     */
    private static abstract class BaseCallAdapter<R, T> implements CallAdapter<R, LiveData<T>> {

        private final Type responseType;

        public Type responseType() {
            return responseType;
        }

        public abstract LiveData<T> adapt(Call<R> call);

        public BaseCallAdapter(Type responseType) {
            Intrinsics.checkParameterIsNotNull(responseType, "responseType");
            this.responseType = responseType;
        }

    }

    /**
     * Posts the decoded body on success. Retrofit's body is null for non-2xx responses, and
     * failures post null as well, so observers get null for any kind of error.
     */
    static final class BodyCallAdapter<R> extends BaseCallAdapter {

        public LiveData adapt(Call call) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            return (LiveData) (new LiveCall(call) {
                public void onResponse(Response response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    // postValue hands the value to the main thread, so this works on whatever
                    // thread delivers the callback.
                    postValue(response.body());
                }

                public void onFailure(Throwable t) {
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    postValue(null);
                }
            });
        }

        public BodyCallAdapter(Type responseType) {
            super(responseType);
            Intrinsics.checkParameterIsNotNull(responseType, "responseType");
        }

    }

    /**
     * Posts the whole Response, so observers check the status themselves. Transport failures
     * become an error response instead of null.
     */
    static final class ResponseCallAdapter<R> extends BaseCallAdapter {

        public LiveData adapt(Call call) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            return (LiveData) (new LiveCall(call) {
                public void onResponse(Response response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    postValue(response);
                }

                public void onFailure(Throwable t) {
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    String errorMessage = t.getMessage();
                    // Network failures are reported as a synthetic 599 response
                    ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), errorMessage != null ? errorMessage : t.toString());
                    postValue(Response.error(599, body));
                }
            });
        }

        public ResponseCallAdapter(Type responseType) {
            super(responseType);
            Intrinsics.checkParameterIsNotNull(responseType, "responseType");
        }

    }

}

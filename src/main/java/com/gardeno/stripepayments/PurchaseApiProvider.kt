package com.gardeno.stripepayments

import android.os.Parcelable
import com.gardeno.common.Providable

class PurchaseApiProvider(factory: PurchaseProvider.Factory): PurchaseProvider(factory) {

    fun <P: Parcelable> getApi(modelClass: Class<P>) : PurchaseApi<P> {
        return super.get(modelClass) as PurchaseApi<P>
    }

    fun <P: Parcelable> getApiByKey(key: String, modelClass: Class<P>) : PurchaseApi<P> {
        return super.get(key, modelClass) as PurchaseApi<P>
    }

    /**
     * These overrides send untyped lookups through the typed getters. The typed getters must call
     * super.get, because calling get would loop back here.
     */
    override fun get(modelClass: Class<*>): Providable {
        return getApi(modelClass as Class<Parcelable>)
    }

    override fun get(key: String, modelClass: Class<*>): Providable {
        return getApiByKey(key, modelClass as Class<Parcelable>)
    }
}

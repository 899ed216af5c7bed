/*
 * Turns the untyped PurchaseProvider lookups into typed PurchaseApi results by casting what the
 * superclass returns. Both overridden get methods route through getApi or getApiByKey, so a call
 * by either name ends up in the superclass lookup.
 */
package com.gardeno.stripepayments

import android.os.Parcelable
import com.gardeno.common.Providable

class PurchaseApiProvider(factory: PurchaseProvider.Factory<PurchaseApi<*>>): PurchaseProvider<PurchaseApi<*>>(factory) {

    fun <P: Parcelable> getApi(modelClass: Class<P>) : PurchaseApi<P> {
        return super.get(modelClass) as PurchaseApi<P>
    }

    fun <P: Parcelable> getApiByKey(key: String, modelClass: Class<P>) : PurchaseApi<P> {
        return super.get(key, modelClass) as PurchaseApi<P>
    }

    /**
     * Delegates to getApi, which calls super.get directly, so this override never calls itself.
     */
    override fun <M: Parcelable> get(modelClass: Class<M>): PurchaseApi<*> {
        return getApi(modelClass)
    }

    override fun <M: Parcelable> get(key: String, modelClass: Class<M>): PurchaseApi<*> {
        return getApiByKey(key, modelClass)
    }
}

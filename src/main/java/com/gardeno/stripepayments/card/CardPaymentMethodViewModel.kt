/*
 * A view model that loads a customer's saved cards as Stripe PaymentMethod objects and publishes
 * the list, a fetching flag, an error flag, a loading flag and the chosen card. Each
 * refreshTrigger value leads through the API's payment-method data to a result held back two
 * seconds, then parsed from JSON. Two mediators derive the list and error flag from that result,
 * and both reset whenever fetching turns true. The view model observes the result itself from init
 * until onCleared, which keeps the chain running.
 */
package com.gardeno.stripepayments.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.util.livedata.map
import com.gardeno.util.livedata.switchMap
import com.gardeno.stripepayments.PaymentApi
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.delay
import org.json.JSONObject

class CardPaymentMethodViewModel(
    paymentApi: PaymentApi
) : ViewModel(), Observer<Either<Failure, List<PaymentMethod>>> {
    /**
     * Starts holding Unit, so the first fetch begins as soon as init observes the chain, without
     * calling refresh.
     */
    private val refreshTrigger = MutableLiveData(Unit)
    private val _loading = MutableLiveData(false)
    private val _fetching: MutableLiveData<Boolean> = MutableLiveData()
    
    private val paymentMethodsEither = refreshTrigger.switchMap {
        // Set before the API data is used, so the init mediators clear the list to null and the
        // error flag to false while a fetch runs.
        _fetching.value = true
        
        paymentApi.customerPaymentMethods.switchMap {
            liveData<Either<Failure, List<JSONObject>>> {
                // Hold the fetched result back for two seconds before emitting it
                delay(2000)
                emit(it)
            }
        }
    }.map {
        // Runs for every result, failure or success, so fetching always ends false once a result
        // arrives.
        _fetching.value = false
        
        when (it) {
            is Either.Left -> it
            is Either.Right -> {
                val list = mutableListOf<PaymentMethod>()
                
                // Entries for which fromJson gives null are dropped, so three JSON objects with
                // one unparsable yield a two-card list.
                it.value.forEach { json ->
                    PaymentMethod.fromJson(json)?.let {
                        list.add(it)
                    }
                }
                
                Either.Right(list)
            }
        }
    }
    
    val loading: LiveData<Boolean>
        get() = _loading
        
    val fetching: LiveData<Boolean>
        get() = _fetching
        
    private val _selectedPaymentMethod = MutableLiveData<PaymentMethod>()
        
    val selectedPaymentMethod: LiveData<PaymentMethod>
        get() = _selectedPaymentMethod
    
    private class EitherValueObserver(
        private val data: MediatorLiveData<List<PaymentMethod>?>
    ) : Observer<Either<Failure, List<PaymentMethod>>> {
        override fun onChanged(t: Either<Failure, List<PaymentMethod>>) {
            data.value = t.getOrNull()
        }
    }
    
    private class EitherErrorObserver(
        private val data: MediatorLiveData<Boolean>,
    ) : Observer<Either<Failure, List<PaymentMethod>>> {
        override fun onChanged(t: Either<Failure, List<PaymentMethod>>) {
            // Only a failure sets the flag; a success leaves it as it was, which is false after
            // the reset at fetch start.
            when (t) {
                is Either.Left -> data.value = true;
                else -> Unit
            }
        }
    }
    
    private class FetchStartClearMethodsObserver(
        private val data: MediatorLiveData<List<PaymentMethod>?>
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            if (t) {
                data.value = null
            }
        }
    }
    
    private class FetchStartClearErrorObserver(
        private val data: MediatorLiveData<Boolean>
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            if (t) {
                data.value = false
            }
        }
    }
    
    private val data = MediatorLiveData<List<PaymentMethod>?>()
    
    val paymentMethods: LiveData<List<PaymentMethod>?>
        get() = data
        
    private val errorData = MediatorLiveData<Boolean>()
    
    val hasError: LiveData<Boolean>
        get() = errorData
    
    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod) {
        _selectedPaymentMethod.value = paymentMethod
    }
    
    fun setLoading(boolean: Boolean) {
        // The check skips setting a value equal to the current one, so observers are not notified
        // twice for the same state.
        if (_loading.value != boolean) {
            _loading.value = boolean
        }
    }
    
    init {
        data.addSource(paymentMethodsEither, EitherValueObserver(data))
        data.addSource(_fetching, FetchStartClearMethodsObserver(data))
        
        // Gives hasError a value before any result arrives.
        errorData.value = false
        errorData.addSource(paymentMethodsEither, EitherErrorObserver(errorData))
        errorData.addSource(_fetching, FetchStartClearErrorObserver(errorData))
        
        // Keeps results flowing to onPaymentMethodsResult even with no UI observer; this observer
        // is removed again in onCleared.
        paymentMethodsEither.observeForever(this)
    }
    
    fun refresh() {
        refreshTrigger.value = Unit
    }
    
    override fun onChanged(t: Either<Failure, List<PaymentMethod>>) {
        onPaymentMethodsResult(t)
    }
    
    open fun onPaymentMethodsResult(it: Either<Failure, List<PaymentMethod>>) {
    }
    
    override fun onCleared() {
        super.onCleared()
        paymentMethodsEither.removeObserver(this)
    }
    
    companion object {
    }
}

/*
 * Holds the editable state of one plastic for an edit screen and turns user actions into
 * repository writes and navigation. A MediatorLiveData keeps the current plastic. setPlastic
 * stores it along with its sync hash, and the hash switches the mediator's source to the
 * repository's LiveData for that plastic. Setters copy the plastic with isUpdated set and clear
 * the matching error. clickOnDone validates the name and number, then adds or updates the plastic
 * and exits. One-shot Events ask the view to confirm a deletion or to open the scanner.
 */
package com.gardeno.android.app.plastic.plasticedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.zxing.integration.android.IntentResult
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.domain.repository.PlasticsRepository
import com.gardeno.livedata.EmptyLiveData
import com.gardeno.livedata.Event
import com.gardeno.util.livedata.addAsSourceTo
import com.gardeno.util.livedata.switchMap
import com.gardeno.util.debug
import ru.terrakok.cicerone.Router
import java.util.UUID

internal class PlasticEditViewModel constructor(
        private val plasticsRepo: PlasticsRepository,
        private val router: Router
) : ViewModel() {

    internal val plastic: LiveData<Plastic>
        get() = _plastic
    internal val confirmDeleteEvent: LiveData<Event<Unit>>
        get() = _confirmDeleteEvent
    internal val nameError: LiveData<Int?>
        get() = _nameError
    internal val numberError: LiveData<Int?>
        get() = _numberError
    internal val navigateToScanEvent: LiveData<Event<String>>
        get() = _navigateToScanEvent

    /**
     * Returns a string resource id when the value is empty and null when it is valid; validate
     * trims the text before calling it.
     */
    private val merchantNameValidator by lazy(LazyThreadSafetyMode.NONE) {
        { value: String -> if (value.isEmpty()) R.string.plastic_edit_error_required else null }
    }

    private val plasticNumberValidator by lazy(LazyThreadSafetyMode.NONE) {
        { value: String -> if (value.isEmpty()) R.string.plastic_edit_error_required else null }
    }

    /**
     * Holds the hash of the plastic being edited; setPlastic writes it only when the hash changes.
     */
    private val plasticSyncHash = MutableLiveData<String>()
    private val _plastic = MediatorLiveData<Plastic>()
    private val _nameError = MutableLiveData<Int?>()
    private val _numberError = MutableLiveData<Int?>()
    private val _confirmDeleteEvent = MutableLiveData<Event<Unit>>()
    private val _navigateToScanEvent = MutableLiveData<Event<String>>()

    private var barcodeFormatName: String? = null

    init {
        // Placeholder so setters and click handlers, which act only on a non-null value, work
        // before any plastic is set. updateTime is in seconds, e.g. 12_345 ms becomes 12.
        _plastic.value = Plastic(
                syncHash = "",
                name = "",
                number = "",
                updateTime = System.currentTimeMillis() / 1000)

        // Reload the plastic from the repository whenever the sync hash changes
        plasticSyncHash.switchMap {
            it?.let { hash -> plasticsRepo.loadPlastic(hash) } ?: EmptyLiveData()
        }.addAsSourceTo(_plastic) {
            debug(TAG, "onChanged(plastic): $it")
            // Any repository value that differs replaces the current one, including edits not yet
            // saved through the setters.
            if (it != null && _plastic.value != it) {
                _plastic.value = it
            }
        }
    }

    /**
     * Publishes the error, or null, to errorData and returns the trimmed text only when it is
     * valid. For example, "  Shop " gives "Shop", while "   " gives null plus the required error.
     */
    private fun validate(
            text: String?,
            errorData: MutableLiveData<Int?>,
            validator: (String) -> Int?
    ): String? {
        val clean = text?.trim().orEmpty()
        val error = validator.invoke(clean)
        errorData.value = error
        return if (error == null) clean else null
    }

    internal fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    /**
     * Deletes by hash only when the plastic has one, but always returns to the Wallet screen.
     */
    internal fun clickOnConfirmDelete() {
        _plastic.value?.let {
            it.syncHash?.let { hash -> plasticsRepo.deletePlastic(hash) }
        }
        router.backTo(Screens.Wallet)
    }

    /**
     * A plastic with a blank hash has never been stored, so the screen just exits instead of
     * asking for confirmation.
     */
    internal fun clickOnDelete() {
        _plastic.value?.let {
            if (it.syncHash.isNullOrBlank()) router.exit()
            else _confirmDeleteEvent.value = Event(Unit)
        }
    }

    internal fun clickOnDone() {
        // The && short-circuits, so if the name fails, the number is not validated and its error
        // keeps its old value.
        _plastic.value?.let { plastic ->
            if (validate(plastic.name, _nameError, merchantNameValidator) != null
                    && validate(plastic.number, _numberError, plasticNumberValidator) != null) {
                // A new plastic gets a random UUID hash before being added, and a stored one is
                // written only if it was edited. The screen exits in every case once validation
                // passes.
                when {
                    plastic.syncHash.isNullOrBlank() ->
                        plasticsRepo.addPlastic(plastic.copy(syncHash = UUID.randomUUID().toString()))
                    plastic.isUpdated -> plasticsRepo.updatePlastic(plastic)
                }

                router.exit()
            }
        }
    }

    internal fun clickOnScan() {
        // Sends the current name, or an empty string when there is no plastic.
        _navigateToScanEvent.value = Event(plastic.value?.name ?: "")
    }

    internal fun setMerchantName(name: String) {
        _plastic.value?.let {
            if (it.name != name) {
                _plastic.value = it.copy(name = name, isUpdated = true)
                _nameError.value = null
            }
        }
    }

    internal fun setNotes(notes: String) {
        _plastic.value?.let {
            if (it.notes != notes) {
                _plastic.value = it.copy(notes = notes, isUpdated = true)
            }
        }
    }

    internal fun setPlastic(plastic: Plastic?) {
        debug(TAG, "setPlastic: $plastic")
        // A null plastic, or one with the same hash, is ignored, so setting the same plastic again
        // keeps local edits and does not restart loading.
        if (plastic != null && plasticSyncHash.value != plastic.syncHash) {
            _plastic.value = plastic
            plasticSyncHash.value = plastic.syncHash
        }
    }

    internal fun setPlasticNumber(number: String) {
        _plastic.value?.let {
            if (it.number != number) {
                debug(TAG, "setPlasticNumber: old=${it.number}, new=$number")
                // The barcode format is cleared because it came with the previous number.
                _plastic.value = it.copy(number = number, barcodeFormat = null, isUpdated = true)
                _numberError.value = null
            }
        }
    }

    internal fun setScanResult(result: IntentResult) {
        _plastic.value?.let {
            debug(TAG, "setScanResult: result=$result")
            // A result without contents leaves the plastic and errors unchanged.
            if (result.contents != null) {
                // The scanned contents become the number, and the scanner's format name replaces
                // the barcode format.
                _plastic.value = it.copy(
                    number = result.contents,
                    barcodeFormat = result.formatName,
                    isUpdated = true)
                _numberError.value = null
            }
        }
    }

    companion object {
        private const val TAG = "PlasticEditViewModel"
    }
}

/*
 * Holds one plastic card for a screen, follows its repository updates by sync hash, and turns its
 * number into a barcode matrix away from the main thread. setPlastic seeds _plastic and
 * plasticSyncHash, and the init block then feeds each repository emission for that hash back into
 * _plastic. A change of number starts an encode on the computation executor. The stored format is
 * tried first; if that fails, a format is chosen from the number's content and written back to the
 * repository. The result drives encodedNumber and errorMessage, and the click handlers pass the
 * current plastic to the router.
 */
package com.gardeno.android.app.plastic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.domain.repository.PlasticsRepository
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.ResourceString
import com.gardeno.util.AppExecutors
import com.gardeno.util.DebugLog
import com.gardeno.livedata.EmptyLiveData
import com.gardeno.livedata.InitialValueLiveData
import com.gardeno.util.livedata.addAsSourceTo
import com.gardeno.util.livedata.distinct
import com.gardeno.util.livedata.map
import com.gardeno.util.livedata.switchMap
import ru.terrakok.cicerone.Router

class PlasticViewModel(
        private val plasticsRepo: PlasticsRepository,
        private val executorProvider: AppExecutors,
        private val router: Router
) : ViewModel() {

    companion object {
        private const val TAG = "PlasticViewModel"
    }

    /**
     * Key for the repository lookup: setPlastic writes it, and the init block switches to
     * loadPlastic for each new value.
     */
    private val plasticSyncHash = MutableLiveData<String>()
    /**
     * A mediator, so repository emissions can be added as a source while setPlastic can also write
     * to it directly.
     */
    private val _plastic = MediatorLiveData<Plastic>()
    private val _loading = MutableLiveData<Boolean>()

    private val digitsRegex by lazy { Regex("[0-9]+") }
    /**
     * Reached only after digitsRegex found no digit, so in practice this needs letters, spaces or
     * the listed ASCII punctuation.
     */
    private val asciiSpecialRegex by lazy { Regex("[A-Za-z0-9\\]\\[!\"#\$%&'()*+,./:;<=>?@^_`{|}~\\- ]+") }

    internal val plastic: LiveData<Plastic>
        get() = _plastic

    /**
     * Emits Right(null) for a blank number, Right(matrix) on success and Left(RuntimeError) when
     * even the QR fallback throws. distinct rebuilds only when the number changes, not on other
     * field edits, and switchMap drops the previous request's LiveData.
     */
    private val encodeEither = _plastic
            .map { it?.number }
            .distinct()
            .switchMap { number ->
                DebugLog.debug(TAG, "onChanged(number): $number")
                when {
                    number.isNullOrBlank() -> { InitialValueLiveData(Either.right(null)) }
                    else -> {
                        val encodedPlastic = plastic.value
                        val barcodeFormat = encodedPlastic?.barcodeFormat
                        DebugLog.debug(TAG, "onChanged(number): barcodeFormat - $barcodeFormat")
                        val liveData: MutableLiveData<Either<Failure, BitMatrix?>> = MutableLiveData()
                        executorProvider.computation().execute {
                            try {
                                val bitMatrix = try {
                                    // Enum.valueOf throws IllegalArgumentException when no format
                                    // is stored, as it does for an empty name. That, or a number
                                    // that does not fit the stored format, sends control to the
                                    // fallback below.
                                    encode(number, BarcodeFormat.valueOf(barcodeFormat ?: "")).second
                                } catch (e: Exception) {
                                    // The stored format did not work: pick one from the number's content and store it
                                    val formatResult = when {
                                        // Any single digit qualifies. For example, "12345678"
                                        // tries EAN_8 and then CODE_128, while "AB1" (length 3)
                                        // tries CODE_128 only. A number over 80 characters gets
                                        // null here and ends up as QR_CODE.
                                        digitsRegex.containsMatchIn(number) -> {
                                            DebugLog.debug(TAG, "onChanged(number): contains digitsRegex")
                                            when (number.length) {
                                                7 -> encodeCatching(number, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128)
                                                8 -> encodeCatching(number, BarcodeFormat.EAN_8, BarcodeFormat.CODE_128)
                                                12 -> encodeCatching(number, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128)
                                                13 -> encodeCatching(number, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128)
                                                in 1..80 -> encodeCatching(number, BarcodeFormat.CODE_128)
                                                else -> null
                                            }
                                        }
                                        asciiSpecialRegex.containsMatchIn(number) -> {
                                            DebugLog.debug(TAG, "onChanged(number): contains asciiSpecialRegex")
                                            when (number.length) {
                                                in 1..80 -> encodeCatching(number, BarcodeFormat.CODE_128)
                                                else -> null
                                            }
                                        }
                                        else -> {
                                            DebugLog.debug(TAG, "onChanged(number): contains nothing")
                                            null
                                        }
                                    } ?: encode(number, BarcodeFormat.QR_CODE)

                                    // The chosen format is saved so the next encode succeeds on
                                    // the stored-format path. The save runs on diskIO, and the
                                    // updated row returns through the init source. If QR_CODE also
                                    // throws, the outer catch runs and nothing is saved.
                                    encodedPlastic?.let {
                                        executorProvider.diskIO().execute {
                                            plasticsRepo.updatePlastic(it.copy(barcodeFormat = formatResult.first.name))
                                        }
                                    }

                                    formatResult.second
                                }

                                // postValue because this runs on a worker thread.
                                liveData.postValue(Either.right(bitMatrix))
                            } catch (e: Exception) {
                                DebugLog.debug(TAG, "Can't encode $number. $e")
                                liveData.postValue(Either.left(Failure.RuntimeError(e.message)))
                            }
                        }
                        liveData
                    }
                }
            }

    /**
     * Null both on failure and for a blank number.
     */
    internal val encodedNumber = encodeEither.map {
        when (it) {
            is Either.Left -> null
            is Either.Right -> it.value
        }
    }

    internal val errorMessage = encodeEither.map {
        when (it) {
            is Either.Left -> ResourceString(R.string.plastic_encode_error)
            is Either.Right -> null
        }
    }

    internal val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Width is always 320, and the height is 320 for QR and 120 for linear formats.
     * MultiFormatWriter throws when the content does not suit the format, and callers rely on
     * that.
     */
    private fun encode(number: String, barcodeFormat: BarcodeFormat): Pair<BarcodeFormat, BitMatrix> {
        val size = when (barcodeFormat) {
            BarcodeFormat.QR_CODE -> 320
            else -> 120
        }

        return barcodeFormat to MultiFormatWriter().encode(
                number, barcodeFormat, 320, size)
    }

    /**
     * Returns the first format, in the given order, that encodes without an exception, or null
     * when every one fails.
     */
    private fun encodeCatching(number: String, vararg barcodeFormat: BarcodeFormat): Pair<BarcodeFormat, BitMatrix>? {
        barcodeFormat.forEach { bf ->
            try {
                return encode(number, bf)
            } catch (ex: Exception) {
                // continue
            }
        }
        return null
    }

    init {
        // A null hash maps to EmptyLiveData. The equality check below skips a value equal to the
        // current one, such as the object setPlastic has just set, so the encode chain is not
        // triggered again.
        plasticSyncHash.switchMap { pk ->
            pk?.let { plasticsRepo.loadPlastic(it) } ?: EmptyLiveData()
        }.addAsSourceTo(_plastic) {
            DebugLog.debug(TAG, "onChanged(plastic): $it")
            if (_plastic.value != it) {
                _plastic.value = it
            }
        }
    }

    /**
     * Ignores null and any plastic whose syncHash matches the current one, so setting the same
     * card again does not restart loading. _plastic is set first so the screen shows the card
     * before the repository answers.
     */
    internal fun setPlastic(plastic: Plastic?) {
        if (plastic != null && plasticSyncHash.value != plastic.syncHash) {
            _plastic.value = plastic
            plasticSyncHash.value = plastic.syncHash
        }
    }

    internal fun clickOnBack(): Boolean {
        // Always reports the back press as handled once the router exits.
        router.exit()
        return true
    }

    internal fun clickOnCode() {
        // Does nothing until a plastic is present.
        plastic.value?.let {
            router.navigateTo(Screens.Barcode(it))
        }
    }

    internal fun clickOnEdit() {
        // As with clickOnCode, this does nothing while no plastic is loaded.
        plastic.value?.let {
            router.navigateTo(Screens.PlasticEdit(it))
        }
    }
}

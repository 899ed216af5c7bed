/*
 * Turns the number of the current plastic into a barcode bit matrix for display. setPlastic feeds
 * _plastic, and encodeEither maps each plastic to its number, passes it through distinct(), and
 * for a non-blank number encodes it on the computation executor: first with the stored format,
 * then with formats chosen from the number's characters and length, and last as a QR code. When
 * the stored format fails, the format that worked is saved back through the repository on the disk
 * executor. encodedNumber exposes the matrix and turns failures into null.
 */
package com.gardeno.android.app.plastic.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.domain.repository.PlasticsRepository
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.livedata.InitialValueLiveData
import com.gardeno.util.livedata.distinct
import com.gardeno.util.livedata.map
import com.gardeno.util.livedata.switchMap
import com.gardeno.util.AppExecutors
import com.gardeno.util.DebugLog

class BarcodeViewModel(
    private val plasticsRepo: PlasticsRepository,
    private val executorProvider: AppExecutors
) : ViewModel() {

  private val _plastic = MutableLiveData<Plastic?>()
  internal val plastic: LiveData<Plastic?>
    get() = _plastic

  private val encodeEither: LiveData<Either<Failure, BitMatrix?>> =
      plastic.map { p -> p?.number }
          .distinct()
          .switchMap { number ->
            DebugLog.log(TAG, "onChanged(number): $number")
            // A null or blank number emits a Right holding a null matrix at once, so no encoding
            // work is scheduled.
            if (number.isNullOrBlank()) {
              InitialValueLiveData<Either<Failure, BitMatrix?>>(
                  Either.right(null as BitMatrix?))
            } else {
              val plastic = _plastic.value
              val barcodeFormat = plastic?.barcodeFormat
              MutableLiveData<Either<Failure, BitMatrix?>>().apply {
                executorProvider.computation()
                    .execute {
                      try {
                        var encodedPair: Pair<BarcodeFormat, BitMatrix>? = null
                        try {
                          // A null stored format becomes valueOf(""), which throws
                          // IllegalArgumentException, so a plastic with no saved format always
                          // takes the fallback path below.
                          encodedPair = encode(number, BarcodeFormat.valueOf(barcodeFormat ?: ""))
                        } catch (e: Exception) {
                          when {
                            // Example: eight digits try EAN_8, then CODE_128 if that encoder
                            // throws; ten digits go straight to CODE_128; more than 80 digits
                            // leave encodedPair null.
                            digitsRegex.matches(number) -> when (number.length) {
                              7 ->// UPC-E
                                encodedPair = encodeCatching(number, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128)
                              8 ->// EAN-8
                                encodedPair = encodeCatching(number, BarcodeFormat.EAN_8, BarcodeFormat.CODE_128)
                              12 ->// UPC-A
                                encodedPair = encodeCatching(number, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128)
                              13 ->// EAN-13
                                encodedPair = encodeCatching(number, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128)
                              in 1..80 -> encodedPair = encodeCatching(number, BarcodeFormat.CODE_128)
                            }
                            // Non-digit text made only of printable ASCII, up to 80 characters,
                            // tries CODE_128 alone; any other text leaves encodedPair null.
                            asciiSpecialRegex.matches(number) -> when (number.length) {
                              in 1..80 -> encodedPair = encodeCatching(number, BarcodeFormat.CODE_128)
                            }
                          }
                          // This QR encode is not wrapped, so if it throws, the outer catch posts
                          // a Left.
                          if (encodedPair == null) {
                            // otherwise fall back to a QR code
                            encodedPair = encode(number, BarcodeFormat.QR_CODE)
                          }

                          // The format is saved only on the fallback path, so later runs for this
                          // plastic can succeed on the first try and skip this write.
                          this@BarcodeViewModel.plastic.value?.also {
                            @Suppress("ThrowableResultIgnored")
                            executorProvider.diskIO()
                                .execute {
                                  plasticsRepo.updatePlastic(
                                      it.copy(
                                          barcodeFormat = encodedPair!!.first.name))
                                }
                          }
                        }
                        // postValue is used because this runs on the computation executor, not the
                        // main thread.
                        postValue(Either.right(encodedPair!!.second))
                      } catch (re: Exception) {
                        DebugLog.log(TAG, "Can't encode $number. $re")
                        postValue(Either.left(Failure.RuntimeError(re.message)))
                      }
                    }
              }

            }
          }
  internal val encodedNumber: LiveData<BitMatrix?> = encodeEither.map { either ->
    when (either) {
      is Either.Left -> // TODO report failure
        null
      is Either.Right -> either.value
    }
  }

  /**
   * The width is always 400; QR codes are square at 400 high, while linear formats are 150 high.
   */
  @Throws(IllegalArgumentException::class, WriterException::class)
  private fun encode(text: String, format: BarcodeFormat): Pair<BarcodeFormat, BitMatrix> =
      Pair(format,
          MultiFormatWriter().encode(
              text,
              format,
              400,
              if (format == BarcodeFormat.QR_CODE) 400 else 150))

  /**
   * Tries the formats in order and returns the first one that encodes; it returns null if every
   * format throws or none is given.
   */
  private fun encodeCatching(text: String, vararg formats: BarcodeFormat):
      Pair<BarcodeFormat, BitMatrix>? {
    for (format in formats) {
      try {
        return encode(text, format)
      } catch (e: Exception) {
        // do nothing and try next
      }
    }
    return null
  }

  internal fun setPlastic(plastic: Plastic?) {
    // An equal plastic is not set again, so observers are not notified and no new encode starts.
    if (_plastic.value != plastic) {
      _plastic.value = plastic
    }
  }

  companion object {
    private const val TAG = "BarcodeViewModel"
  }

  private val digitsRegex: Regex by lazy { Regex("[0-9]+") }

  /**
   * ${'$'} puts a literal dollar sign into the raw string; the class allows letters, digits, space
   * and the listed punctuation.
   */
  private val asciiSpecialRegex: Regex by lazy {
    Regex(
        """[A-Za-z0-9\]\[!"#${'$'}%&'()*+,./:;<=>?@^_`{|}~\- ]+""")
  }

}

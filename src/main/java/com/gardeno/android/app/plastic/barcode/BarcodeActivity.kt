/*
 * Shows a plastic card's number as a full-screen barcode image with its text below, keeping the
 * screen on at full brightness and closing itself one minute after each resume. The view model
 * supplies the plastic and its encoded BitMatrix through LiveData. Each new matrix, and each
 * layout change of the image view, renders the matrix to a bitmap off the main thread. A transform
 * then centres and scales the bitmap, and rotates wide codes in portrait. The Handler holds the
 * close timer and the MainScope owns the render job, and both are cleared when the activity is
 * destroyed.
 */
package com.gardeno.android.app.plastic.barcode

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.common.BitMatrix
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.ui.base.BaseActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BarcodeActivity : BaseActivity(), CoroutineScope by MainScope() {

    private val handler = Handler()

    private var createBitmapJob: Job? = null

    private lateinit var content: View

    private lateinit var viewModel: BarcodeViewModel

    /**
     * Read in onCreate, so it must be assigned before then; reading it unassigned throws.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenName: String = "barcode"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_barcode)

        content = findViewById(android.R.id.content)
        // Pads the content view by the system window insets and consumes them, keeping the barcode
        // clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            content.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            insets.consumeSystemWindowInsets()
        }
        content.fitsSystemWindows = true

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BarcodeViewModel::class.java)
        viewModel.setPlastic(intent.getParcelableExtra(EXTRA_DATA))

        viewModel.plastic.observe(this, Observer {
            findViewById<TextView>(R.id.txt_code).text = it?.number
        })

        viewModel.encodedNumber.observe(this, Observer {
            updateImageBitmap(it)
        })

        // The transform needs the view's measured size, so a bitmap set before layout is only
        // fitted once this listener fires and renders again.
        findViewById<ImageView>(R.id.img_code).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewModel.encodedNumber.value?.also { updateImageBitmap(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Cancels the MainScope, stopping any unfinished render job along with the pending close
        // timer above.
        cancel()
    }

    override fun onPause() {
        super.onPause()
        // The timer is dropped here and posted again in onResume, so the one-minute limit counts
        // from the most recent resume.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        with(window) {
            attributes = attributes.also { it.screenBrightness = 1f }
        }
        val timeout = TimeUnit.MINUTES.toMillis(1)
        handler.postDelayed(object : Runnable {
            override fun run() {
                supportFinishAfterTransition()
            }
        }, timeout)
    }

    private fun updateImageBitmap(bitMatrix: BitMatrix?) {
        if (bitMatrix != null) {
            // Cancels the previous render so an older, slower job cannot replace the image after a
            // newer one.
            createBitmapJob?.cancel()
            createBitmapJob = launch {
                val bitmap = bitMatrix.toBitmap()
                findViewById<ImageView>(R.id.img_code).setImageBitmap(bitmap)
                // Before layout the view's width and height are zero, so fitting is left to the
                // layout-change listener.
                if (findViewById<ImageView>(R.id.img_code).isLaidOut) {
                    updateImageMatrix(bitmap)
                }
            }
        } else {
            findViewById<ImageView>(R.id.img_code).setImageBitmap(null)
        }
    }

    private fun updateImageMatrix(bitmap: Bitmap) {
        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()

        with(findViewById<ImageView>(R.id.img_code)) {
            val viewWidth = width.toFloat() - paddingLeft - paddingRight
            val viewHeight = height.toFloat() - paddingTop - paddingBottom

            imageMatrix = imageMatrix.also {
                // Translation comes first, then rotation and scaling are post-applied about the
                // view centre. For example, a 400x100 code in a 300x600 portrait view is rotated
                // to take up 100x400, and its scale is min(300/100, 600/400) = 1.5.
                it.setTranslate((viewWidth - bitmapWidth) / 2, (viewHeight - bitmapHeight) / 2)

                // Wide codes are turned sideways in portrait so they use the longer side of the view
                val scale = if (bitmapWidth / bitmapHeight > 1) {
                    if (this@BarcodeActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        it.postRotate(90f, viewWidth / 2, viewHeight / 2)
                        min(viewWidth / bitmapHeight, viewHeight / bitmapWidth)
                    } else {
                        min(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
                    }
                } else {
                    min(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
                }

                it.postScale(scale, scale, viewWidth / 2, viewHeight / 2)
            }
        }
    }

    // Renders the matrix into a black and white bitmap off the main thread
    private suspend fun BitMatrix.toBitmap(): Bitmap = withContext(Dispatchers.Default) {
        // Pixels are stored row by row, so (x, y) goes to index y * width + x; with width 3, (2,
        // 1) lands at 5.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = width * y
            for (x in 0 until width) {
                pixels[offset + x] = if (get(x, y)) BLACK else WHITE
            }
        }
        // RGB_565 has no alpha channel, which is enough here because only black and white are
        // written.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return@withContext bitmap
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        /**
         * The plastic goes under EXTRA_DATA, the key that onCreate reads back with
         * getParcelableExtra.
         */
        fun intent(context: Context, plastic: Plastic): Intent {
            return Intent(context, BarcodeActivity::class.java)
                .putExtra(EXTRA_DATA, plastic)
        }
    }
}

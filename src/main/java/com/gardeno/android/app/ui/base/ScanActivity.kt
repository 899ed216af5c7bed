package com.gardeno.android.app.ui.base

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gardeno.android.app.R
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * Camera screen that decodes one barcode. As the capture activity of IntentIntegrator it returns
 * the scanned text and format in the result intent; subclasses handle the result themselves
 * through onBarcodeResult. The intent's scan formats and prompt are applied to the scanner view.
 */
open class ScanActivity : BaseActivity() {

    companion object {
        private const val PERMISSIONS_REQUEST_CAMERA = 3
    }

    override val screenName = "scan"

    protected lateinit var barcodeView: BarcodeView
    protected lateinit var viewfinderView: ViewfinderView
    protected lateinit var titleView: TextView

    /**
     * Receives what the camera view decodes.
     */
    protected val barcodeCallback = BarcodeCallback { result -> onBarcodeResult(result) }

    protected open fun getContentViewLayoutRes(): Int = R.layout.activity_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewLayoutRes())

        val scanner = findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
        scanner.initializeFromIntent(intent)
        barcodeView = scanner.barcodeView
        viewfinderView = scanner.viewFinder
        titleView = findViewById(R.id.txt_title)

        barcodeView.decodeSingle(barcodeCallback)
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the screen is in front and the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CAMERA)
        }
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Without the camera there is nothing to scan: the screen closes with no result.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume()
            } else {
                finish()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns the scan to the caller the way IntentIntegrator reads it and closes the screen.
     */
    protected open fun onBarcodeResult(result: BarcodeResult) {
        setResult(Activity.RESULT_OK, CaptureManager.resultIntent(result, null))
        finish()
    }
}

/*
 * Scans a QR code to add stamps to an offer card and shows the outcome in dialogs. The card and
 * stamp count arrive as intent extras and are handed to StampScanViewModel, which verifies each
 * scanned code and reports loading, a verify result and failure messages as observed LiveData.
 * Decoding stops after each code and restarts only when a failure dialog is dismissed without a
 * retry or verify action. Dismissing a success or reward dialog leads to the view model's back
 * handling. Navigation goes through a Cicerone navigator that is attached only between
 * onResumeFragments and onPause.
 */
package com.gardeno.android.app.stamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.OfferCard
import com.gardeno.android.app.ui.base.InformDFragment
import com.gardeno.android.app.ui.base.SafeDismissDFragment
import com.gardeno.android.app.ui.base.ScanActivity
import com.gardeno.common.SnackbarMessage
import com.gardeno.util.DebugLog
import com.gardeno.livedata.EventObserver
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import javax.inject.Inject

class StampScanActivity : ScanActivity(), SafeDismissDFragment.OnDismissListener {

    companion object {

        private const val TAG = "StampScanActivity"

        private const val EXTRA_COUNT = "extra_count"

        /**
         * The card and count are stored under the keys that onCreate reads back.
         */
        fun intent(context: Context, card: OfferCard, count: Int): Intent {
            return Intent(context, StampScanActivity::class.java)
                    .putExtra("extra_data", card)
                    .putExtra(EXTRA_COUNT, count)
                    .putExtra("SCAN_FORMATS", BarcodeFormat.QR_CODE)
                    .putExtra("PROMPT_MESSAGE", context.getString(R.string.scan_prompt_qr))
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    private val navigator = SupportAppNavigator(this, R.id.container)

    private lateinit var progressLayout: View
    // String id of the action offered by the failure dialog on screen, if any.
    private var failedAction: Int? = null
    private lateinit var viewModel: StampScanViewModel

    override fun getContentViewLayoutRes(): Int = R.layout.activity_stamp_scan

    /**
     * The view model gets the first chance to handle back; only when it returns false does the
     * activity close normally.
     */
    override fun onBackPressed() {
        if (!viewModel.clickOnBack()) {
            super.onBackPressed()
        }
    }

    override fun onBarcodeResult(result: BarcodeResult) {
        // Decoding stops at the first result so that one code is verified at a time; onDismiss
        // restarts it after a failure.
        barcodeView.stopDecoding()
        viewModel.verifyQRData(result.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progressLayout = findViewById(R.id.layout_progress)

        // Without the extra, the count defaults to 1, and the card may be null.
        val stampCount = intent.getIntExtra(EXTRA_COUNT, 1)
        val card: OfferCard? = intent.getParcelableExtra("extra_data")

        titleView.setText(getString(R.string.stamp_count, stampCount))

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StampScanViewModel::class.java)
        DebugLog.debug(TAG, "onCreate: card - $card, count - $stampCount")
        viewModel.setCardAndStampCount(card, stampCount)

        // On recreation, the last scanned code is restored so that the view model keeps the code
        // it was verifying.
        if (savedInstanceState != null) {
            viewModel.setQRData(savedInstanceState.getString("qr_data"))
        }

        viewModel.loading.observe(this, Observer { loading ->
            DebugLog.debug(TAG, "onChange(loading): $loading")
            // A null loading value counts as not loading.
            progressLayout.visibility = if (loading == true) View.VISIBLE else View.GONE
        })
        viewModel.verifyResult.observe(this, EventObserver<StampScanViewModel.VerifyResult> { result ->
            DebugLog.debug(TAG, "onChange(verifyResult): $result")
            // SUCCESS and POSTPONEMENT share the success dialog, and any other result shows
            // nothing.
            when (result) {
                StampScanViewModel.VerifyResult.SUCCESS,
                StampScanViewModel.VerifyResult.POSTPONEMENT -> {
                    showVerifySucceedDialog()
                }
                StampScanViewModel.VerifyResult.REWARD -> {
                    showRewardObtainedDialog()
                }
                else -> {/*NO-OP*/}
            }
        })
        // Every non-null message opens the failure dialog; its dismissal sends the code again (Retry, Verify) or restarts scanning.
        viewModel.snackbarMessage.observe(this, EventObserver { message ->
            if (message != null) {
                showVerifyFailedDialog(message)
            }
        })
    }

    override fun onDismiss(tag: String?) {
        DebugLog.debug(TAG, "onDismiss: tag - $tag")
        when (tag) {
            "verify_failed" -> {
                // failedAction holds the string id set by showVerifyFailedDialog, or null when the
                // message had no action.
                val action = failedAction
                if (action == R.string.action_retry || action == R.string.action_verify) {
                    // The dialog's button was the message's action: the code is sent again.
                    viewModel.clickOnSnackbarAction(action)
                } else {
                    // Restart scanning; a login action opens sign-in first.
                    viewfinderView.drawViewfinder()
                    barcodeView.decodeSingle(barcodeCallback)
                    action?.let { viewModel.clickOnSnackbarAction(it) }
                }
            }
            "reward_obtained",
            "verify_succeed" -> {
                // Closing either success dialog goes to the view model's back handling instead of
                // finishing the activity here.
                viewModel.clickOnBack()
            }
        }
    }

    override fun onPause() {
        // The navigator is detached while the activity is paused, so navigation commands are not
        // applied to an activity that is not resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current code so that onCreate can restore it with setQRData.
        outState.putString("qr_data", viewModel.qrData)
    }

    private fun showVerifySucceedDialog() {
        val message = getString(R.string.stamp_success_message)
        InformDFragment.create(message, null,
                R.drawable.ic_done_outline, getString(R.string.stamp_success_action),
                2000)
                .showSafely(supportFragmentManager, "verify_succeed")
    }

    private fun showVerifyFailedDialog(message: SnackbarMessage) {
        val msg = message.message.getString(resources)
        val action = message.action?.getString(resources)
        // This is recorded before the dialog is shown because onDismiss uses this id to decide
        // between re-sending the code and rescanning.
        failedAction = message.action?.resId
        InformDFragment.create(msg, null,
                null, action,
                null)
                .showSafely(supportFragmentManager, "verify_failed")
    }

    private fun showRewardObtainedDialog() {
        // Unlike the success dialog, the reward dialog carries a title and no icon.
        val title = getString(R.string.stamp_prize_title)
        val msg = getString(R.string.stamp_prize_message)
        val action = getString(R.string.stamp_prize_action)
        InformDFragment.create(msg, title,
                null, action,
                null)
                .showSafely(supportFragmentManager, "reward_obtained")
    }
}

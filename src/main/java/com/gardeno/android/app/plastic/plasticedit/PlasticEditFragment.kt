/*
 * Edits a stored plastic card by keeping the form and PlasticEditViewModel in step. onCreate reads
 * an optional Plastic from the arguments and hands it to the view model. onViewStateRestored then
 * mirrors the view model's LiveData into the form, while onViewCreated pushes every text edit and
 * button click back into it. Delete confirmation goes through a child dialog tagged
 * "confirm_delete", whose answer comes back in onClick. Barcode scanning starts a ZXing capture
 * activity, whose result comes back through onActivityResult to setScanResult.
 */
package com.gardeno.android.app.plastic.plasticedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.integration.android.IntentIntegrator
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.ui.base.BaseDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.ScanActivity
import com.gardeno.android.app.ui.base.SimpleDFragment
import com.gardeno.android.app.utils.hideError
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.livedata.EventObserver
import com.gardeno.common.SimpleTextWatcher
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_plastic_edit.*

class PlasticEditFragment : BaseFragment(), BaseDFragment.OnClickListener {
    companion object {

        /**
         * With a null plastic the bundle stays empty, so the getParcelable call in onCreate yields
         * null and the view model starts from null.
         */
        fun create(plastic: Plastic?): PlasticEditFragment {
            return PlasticEditFragment().apply {
                val bundle = Bundle()
                plastic?.let {
                    bundle.putParcelable("extra_data", it)
                }
                arguments = bundle
            }
        }
    }

    override fun getScreenName(): String = screenName

    private val screenName = "plastic_card_edit"

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory


    private lateinit var viewModel: PlasticEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory must already be injected when this runs, or the lateinit access throws.
        // Building the view model here means it exists before any view callback below touches it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlasticEditViewModel::class.java)
        viewModel.setPlastic(arguments?.getParcelable("extra_data"))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_plastic_edit, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Each field is rewritten only when its text differs, because setText fires the text
        // watchers set in onViewCreated. Those watchers push the same value straight back into the
        // view model and move the cursor to the start.
        viewModel.plastic.observe(viewLifecycleOwner, Observer {
            txt_title.text = it?.name
            val isNameSame = edit_name.text?.toString() == it?.name
            if (!isNameSame) {
                edit_name.setText(it?.name)
            }
            val isNumberSame = edit_number.text?.toString() == it?.number
            if (!isNumberSame) {
                edit_number.setText(it?.number)
            }
            val isNotesSame = edit_notes.text?.toString() == it?.notes
            if (!isNotesSame) {
                edit_notes.setText(it?.notes)
            }
            // A null plastic or a blank syncHash hides the delete button, so only synced cards can
            // be deleted.
            val isSynced = !it?.syncHash.isNullOrBlank()
            btn_delete.visibility = if (isSynced) View.VISIBLE else View.GONE
        })

        // A null value hides the error through hideError, 0 sets the error text to null, and any
        // other value is resolved as a string resource id.
        viewModel.nameError.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                input_name.error = if (it != 0) getString(it) else null
            } else {
                input_name.hideError()
            }
        })

        viewModel.numberError.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                input_number.error = if (it != 0) getString(it) else null
            } else {
                input_number.hideError()
            }
        })

        viewModel.confirmDeleteEvent.observe(viewLifecycleOwner, EventObserver {
            showConfirmDeleteDialog()
        })

        // The event payload becomes the "extra_title" extra of the scan intent. The event is
        // dropped when the fragment has no context.
        viewModel.navigateToScanEvent.observe(viewLifecycleOwner, EventObserver {
            if (context != null) {
                val intent = IntentIntegrator.forSupportFragment(this@PlasticEditFragment)
                        .setCaptureActivity(ScanActivity::class.java)
                        .setPrompt(getString(R.string.zxing_msg_default_status))
                        .createScanIntent()
                        .putExtra("extra_title", it)

                // request code that IntentIntegrator expects when parsing the result
                startActivityForResult(intent, 49374)
            }
        })

    }

    // Every button first hides the keyboard through edit_number before forwarding the click to the
    // view model.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_back.setOnClickListener {
            edit_number.hideKeyboard()
            viewModel.clickOnBack()
        }
        btn_scan.setOnClickListener {
            edit_number.hideKeyboard()
            viewModel.clickOnScan()
        }
        btn_delete.setOnClickListener {
            edit_number.hideKeyboard()
            viewModel.clickOnDelete()
        }
        btn_done.setOnClickListener {
            edit_number.hideKeyboard()
            viewModel.clickOnDone()
        }

        edit_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.setMerchantName(editable.toString())
            }
        })
        edit_number.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.setPlasticNumber(editable.toString())
            }
        })
        edit_notes.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.setNotes(editable.toString())
            }
        })
    }

    // The boolean from clickOnBack is returned unchanged, so the view model decides whether back
    // is consumed.
    override fun onBackPressed(): Boolean {
        return viewModel.clickOnBack()
    }

    // Only the "confirm_delete" tag with RESULT_OK leads to deletion; a negative answer, another
    // result or another tag does nothing.
    override fun onClick(nameId: String?, result: Int) {
        when (nameId) {
            "confirm_delete" -> {
                if (result == Activity.RESULT_OK) {
                    viewModel.clickOnConfirmDelete()
                }
            }
        }
    }

    private fun showConfirmDeleteDialog() {
        edit_name.hideKeyboard()
        SimpleDFragment.create(
                null,
                R.string.delete_plastic_message,
                R.string.delete_plastic_action,
                R.string.delete_plastic_action_negative
        ).showSafely(childFragmentManager, "confirm_delete")
    }

    // parseActivityResult returns null for request codes other than IntentIntegrator's own, so
    // those results fall through to super instead of reaching setScanResult.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
            viewModel.setScanResult(it)
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

}

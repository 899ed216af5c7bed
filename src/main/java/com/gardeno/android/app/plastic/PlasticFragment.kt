/*
 * Shows one Plastic taken from the fragment arguments: its name, number and notes, plus a code
 * image drawn from an encoded matrix, or an error message when the view model has no matrix.
 * onCreate passes the parcelable to the view model, onViewStateRestored subscribes to its LiveData
 * for the life of the view, and the click handlers forward to the view model. Bitmaps are rendered
 * in ViewLifecycleScope, which is added as an observer in onViewCreated. That runs before
 * onViewStateRestored, so its job exists before any render is launched. The job is cancelled when
 * the view is destroyed.
 */
package com.gardeno.android.app.plastic

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.common.BitMatrix
import com.gardeno.android.app.R
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.common.ResourceString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class PlasticFragment : BaseFragment() {

    private lateinit var viewModel: PlasticViewModel

    /**
     * Must be assigned before onCreate runs, or the lateinit access on the next use throws.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Keeps the render in flight so that a newer encoded value can cancel it.
     */
    private var createBitmapJob: Job? = null

    private val viewLifecycleScope = ViewLifecycleScope()

    override fun getScreenName() = "plastic_info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no parcelable under EXTRA_DATA, setPlastic receives null.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PlasticViewModel::class.java]
        viewModel.setPlastic(
            arguments?.getParcelable(EXTRA_DATA)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_plastic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            viewModel.clickOnBack()
        }
        requireView().findViewById<ImageButton>(R.id.btn_edit).setOnClickListener {
            viewModel.clickOnEdit()
        }
        requireView().findViewById<FrameLayout>(R.id.code_container).setOnClickListener {
            viewModel.clickOnCode()
        }
        // Adding the observer to a lifecycle that is already created replays ON_CREATE, so the
        // scope's job is built here.
        viewLifecycleOwner.lifecycle.addObserver(viewLifecycleScope)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewModel.plastic.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.txt_title).text = it?.name
            requireView().findViewById<TextView>(R.id.txt_code).text = it?.number
            requireView().findViewById<TextView>(R.id.txt_description).text= it?.notes
            // The description is hidden when notes are null, empty or only whitespace.
            requireView().findViewById<TextView>(R.id.txt_description).visibility = if (it?.notes.isNullOrBlank()) GONE else VISIBLE
        })

        viewModel.encodedNumber.observe(viewLifecycleOwner, Observer {
            // Cancelled in both branches so that a slower, older render cannot put a stale image
            // back after a newer value arrives.
            createBitmapJob?.cancel()
            if (it != null) {
                requireView().findViewById<TextView>(R.id.txt_error_message).visibility = GONE
                requireView().findViewById<FrameLayout>(R.id.code_container).visibility = VISIBLE
                createBitmapJob = viewLifecycleScope.launch {
                    requireView().findViewById<ImageView>(R.id.img_code).setImageBitmap(it.toBitmap())
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.code_container).visibility = GONE
                requireView().findViewById<TextView>(R.id.txt_error_message).visibility = VISIBLE
                createBitmapJob = null
                requireView().findViewById<ImageView>(R.id.img_code).setImageBitmap(null)
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.txt_error_message).apply {
            text = it?.getString(this@PlasticFragment.resources)
            }
        })
    }

    /**
     * A back press goes through the same view model call as the back button, and its result is
     * returned unchanged.
     */
    override fun onBackPressed(): Boolean =
        viewModel.clickOnBack()

    // Renders the matrix as a black-and-white bitmap off the main thread.
    private suspend fun BitMatrix.toBitmap(): Bitmap {
        return withContext(Dispatchers.Default) {
            // Pixels are filled row by row. For example, with width 3, index 7 maps to x = 7 % 3 =
            // 1 and y = 7 / 3 = 2, which matches the stride of width passed to setPixels.
            val pixel = IntArray(width * height) { i ->
                if (get(i % width, i / width)) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            }

            // RGB_565 has no alpha channel, which is enough for pure black and white.
            return@withContext Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
                setPixels(pixel, 0, width, 0, 0, width, height)
            }
        }
    }

    // Coroutine scope bound to the fragment's view lifecycle.
    class ViewLifecycleScope : LifecycleObserver, CoroutineScope {

        private lateinit var job: Job

        override val coroutineContext: CoroutineContext
            get() = job + Dispatchers.Main

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onViewCreated() {
            // A fresh Job is made for each view, because the fragment outlives its views and a
            // cancelled job cannot start new children.
            job = Job()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onViewDestroyed() {
            job.cancel()
        }
    }

    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * The plastic goes into the arguments rather than a field, so onCreate can read it again
         * after the fragment is recreated.
         */
        fun create(plastic: Plastic): PlasticFragment =
            PlasticFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, plastic)
                }
            }
    }
}

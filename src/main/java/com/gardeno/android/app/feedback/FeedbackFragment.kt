/*
 * Shows the feedback form, where the user picks a feedback type from a popup menu and types a
 * message, and forwards each input to FeedbackViewModel. The fragment holds no form state of its
 * own: it pushes edits into the ViewModel and redraws the views from the ViewModel's LiveData. The
 * chosen type is also kept in the arguments and saved-state bundle under "type", so it can be
 * restored if the ViewModel is gone. When the user sends, a success dialog tagged
 * "feedback_succeed" is shown, and dismissing it closes the screen.
 */
package com.gardeno.android.app.feedback

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.InformDFragment
import com.gardeno.android.app.ui.base.SafeDismissDFragment
import com.gardeno.android.app.utils.hideError
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.common.SimpleTextWatcher
import com.gardeno.util.fetchColorAttribute
import com.gardeno.livedata.EventObserver
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_feedback.*

class FeedbackFragment : BaseFragment(),
    PopupMenu.OnMenuItemClickListener,
    PopupMenu.OnDismissListener,
    SafeDismissDFragment.OnDismissListener {

    companion object {
        /**
         * A null type leaves the "type" key out, so the ViewModel's own default is used.
         */
        fun create(type: FeedbackType? = null): FeedbackFragment {
            return FeedbackFragment().apply {
                arguments = Bundle().apply {
                    if (type != null) {
                        putString("type", type.name)
                    }
                }
            }
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: FeedbackViewModel by viewModels { viewModelFactory }

    private val screenName: String = "feedback"

    override fun getScreenName(): String {
        return screenName
    }

    override fun onBackPressed(): Boolean {
        return viewModel.clickOnBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getString("type") ?: arguments?.getString("type"))?.let {
            viewModel.setFeedbackType(FeedbackType.valueOf(it))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.feedbackType.value?.let { outState.putString("type", it.name) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    /**@see PopupMenu.OnDismissListener*/
    override fun onDismiss(menu: PopupMenu) {
        // Undoes the temporary focus that showTypePopupMenu gives the type field, and moves focus
        // to the description.
        txt_description.requestFocus()
        edit_type.isFocusable = false
        edit_type.isFocusableInTouchMode = false
    }

    override fun onDismiss(tag: String?) {
        when (tag) {
            "feedback_succeed" -> {
                // The tag matches the one passed to showSafely for the success dialog, so closing
                // that dialog leaves the screen.
                viewModel.clickOnBack()
            }

            else -> { // Do nothing.
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The item's order is used as an index into FeedbackType.values(). This only works if the
        // menu items' order values follow the enum's declaration order. An out-of-range order
        // returns false and leaves the type unchanged.
        return FeedbackType.values().getOrNull(item.order)?.let {
            viewModel.setFeedbackType(it)
            true
        } ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled and stays that way until the message observer sees non-blank text.
        btn_action.isEnabled = false
        btn_back.setOnClickListener { viewModel.clickOnBack() }
        AppCompatResources.getDrawable(view.context, R.drawable.ic_sort_down)?.let {
            // mutate keeps the tint from spreading to other users of the same drawable resource.
            val drawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(drawable, fetchColorAttribute(view.context, R.attr.colorControlActivated))
            edit_type.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
        input_type.setOnClickListener { showTypePopupMenu(edit_type) }
        edit_type.setOnClickListener { showTypePopupMenu(it) }
        // With no key listener, the type field can't be typed into. It changes only through the
        // popup menu.
        edit_type.keyListener = null
        edit_message.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                // Every edit is pushed to the ViewModel. The message observer then sees the same
                // text and skips setText, which stops an update loop.
                viewModel.setMessage(text.toString())
            }
        })
        btn_action.setOnClickListener {
            edit_message.hideKeyboard()
            viewModel.clickOnSend()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The observers are added after the views restore their own state, so once started, the
        // ViewModel values replace any restored text.
        viewModel.loading.observe(viewLifecycleOwner) {
            layout_progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.message.observe(viewLifecycleOwner) {
            // Calling setText with equal text would fire the text watcher again and reset the
            // cursor, so it is skipped.
            if (edit_message.text?.toString() != it) {
                edit_message.setText(it)
            }
            btn_action.isEnabled = !it.isNullOrBlank()
        }
        viewModel.feedbackType.observe(viewLifecycleOwner) {
            val resId = when (it) {
                FeedbackType.COMPLAIN -> R.string.feedback_type_complain
                FeedbackType.ERROR -> R.string.feedback_type_error
                FeedbackType.OTHER -> R.string.feedback_type_other
                FeedbackType.PLACE -> R.string.feedback_type_place
                else -> return@observe
            }
            edit_type.setText(resId)
        }
        viewModel.feedbackTypeError.observe(viewLifecycleOwner) {
            if (it != null) {
                // null hides the error, 0 clears only the error text, and any other value is a
                // string resource id.
                input_type.error = if (it != 0) getString(it) else null
            } else {
                input_type.hideError()
            }
        }
        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            coordinator.makeSnackbar(it).show()
        })
        viewModel.succeedFeedbackEvent.observe(viewLifecycleOwner, EventObserver {
            InformDFragment.create(
                message = getString(R.string.feedback_success_message),
                autoDismissMillis = 3000
            ).showSafely(childFragmentManager, "feedback_succeed")
        })
    }

    private fun showTypePopupMenu(view: View) {
        PopupMenu(view.context, view).apply {
            setOnDismissListener(this@FeedbackFragment)
            setOnMenuItemClickListener(this@FeedbackFragment)
            menuInflater.inflate(R.menu.feedback_popup, menu)
            show()
        }
        // Making the field focusable only while the menu is open highlights it. onDismiss(menu)
        // turns focus off again.
        edit_type.isFocusable = true
        edit_type.isFocusableInTouchMode = true
        edit_type.requestFocus()
    }
}

/*
 * Shows the signed-in user's profile: avatar, name, gender, birthday and email, plus actions for
 * password change, photo change, logout and account deletion. onCreate gets ProfileViewModel from
 * the injected factory. onViewCreated wires taps and typing to view-model calls, and
 * onViewStateRestored observes the view model's LiveData to refresh the widgets, so edits go out
 * through setters and come back through observers. Popups and child dialogs report back through
 * onMenuItemClick, onDateSet and onClick, which this fragment implements. When isGuest is true,
 * the profile layout is swapped for a login layout inflated from a ViewStub.
 */
package com.gardeno.android.app.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.survey.DatePickerDFragment
import com.gardeno.android.app.ui.base.BaseDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.SimpleDFragment
import com.gardeno.android.app.ui.base.SupportsBottomNavigation
import com.gardeno.android.app.ui.widget.CircleTransform
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.common.SimpleTextWatcher
import com.gardeno.util.DebugLog

import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Implements the date, popup-menu and dialog callback interfaces so the picker, gender menu and
 * confirmation dialogs can hand their results straight back to this fragment.
 */
class ProfileFragment :
    BaseFragment(),
    DatePickerDialog.OnDateSetListener,
    PopupMenu.OnMenuItemClickListener,
    BaseDFragment.OnClickListener, SupportsBottomNavigation {


    override fun getScreenName() = "profile"

    companion object {
        private const val TAG: String = "ProfileFragment"
    }

    /**
     * Long date format for the device locale, pinned to UTC so a birthday built in UTC by
     * onDateSet shows the same calendar day whatever the device zone is. It reads context on first
     * use, so the first access must happen while the fragment is attached; NONE skips locking, and
     * the observers that use it run on the main thread.
     */
    private val shownDateFormat: DateFormat by lazy(LazyThreadSafetyMode.NONE) {
        val format = android.text.format.DateFormat.getLongDateFormat(context)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format
    }

    /**
     * View inflated from the login stub; stays null until the first guest state of the current
     * view.
     */
    private var layoutLogin: View? = null
    /**
     * Must be assigned before onCreate runs, or the lateinit access there throws.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ProfileViewModel

    private fun hideKeyboard(view: View) = view.hideKeyboard()

    /**
     * Fixed answers to SupportsBottomNavigation; no extra layout work is done when the navigation
     * height is applied.
     */
    override fun onApplyNavigationHeight(offset: Int) {

    }

    override fun shouldNavigationResponsiveOnScroll(): Boolean {
        return false
    }

    override fun shouldNavigationOffsetContent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its LiveData survive view recreation
        // and configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old login view belongs to the destroyed hierarchy; clearing it makes the next view
        // inflate its own stub on its next guest state.
        layoutLogin = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.btn_settings).visibility = View.GONE
        view.findViewById<ImageButton>(R.id.btn_settings).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.clickSettings()
            }
        })

        view.findViewById<ImageButton>(R.id.btn_feedback).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.clickFeedback()
            }
        })

        // Every keystroke pushes the full text to the view model; the name observer compares
        // before writing back, which stops this from looping.
        view.findViewById<TextInputEditText>(R.id.edit_name).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.setName(s.toString())
            }
        })

        // Both the outer layout and the inner field get the same listener, because a tap can land
        // on either one.
        view.findViewById<TextInputLayout>(R.id.input_gender).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showGenderPopupMenu(v)
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_gender).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showGenderPopupMenu(v)
            }
        })
        // With no key listener the field cannot be typed into but still gets clicks, so a tap
        // opens the menu instead of the keyboard; the birthday, email and password fields below
        // use the same pattern.
        view.findViewById<TextInputEditText>(R.id.edit_gender).keyListener = null

        view.findViewById<TextInputLayout>(R.id.input_birthday).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showBirthdayPicker()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_birthday).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showBirthdayPicker()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_birthday).keyListener = null

        view.findViewById<TextInputLayout>(R.id.input_email).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showChangeEmailDialog()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_email).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showChangeEmailDialog()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_email).keyListener = null

        view.findViewById<TextInputLayout>(R.id.input_password).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showChangePasswordDialog()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_password).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showChangePasswordDialog()
            }
        })
        view.findViewById<TextInputEditText>(R.id.edit_password).keyListener = null
        // Fixed text only; no observer ever writes a stored password into this field.
        view.findViewById<TextInputEditText>(R.id.edit_password).setText("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022")

        view.findViewById<Button>(R.id.btn_change_photo).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                // The name field is the only one that takes typed input, so it is the one the
                // keyboard is hidden from before each action.
                hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
                viewModel.clickChangePhoto()
            }
        })

        view.findViewById<Button>(R.id.btn_logout).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showLogOutDialog()
            }
        })
        view.findViewById<Button>(R.id.btn_delete).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                showDeleteAccountDialog()
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed with this view and registered
        // again for the next one, never piling up across view recreations.
        viewModel.avatar.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(url: String?) {
                DebugLog.debug(TAG,"onChange(avatar): $url")
                // A null or blank URL falls back to the bundled placeholder; both paths crop the
                // image to a circle.
                if (url.isNullOrBlank()) {
                    Picasso.get()
                        .load(R.drawable.placeholder_logo)
                        .transform(CircleTransform())
                        .into(requireView().findViewById<ImageView>(R.id.img_avatar))
                } else {
                    Picasso.get()
                        .load(url)
                        .transform(CircleTransform())
                        .into(requireView().findViewById<ImageView>(R.id.img_avatar))
                }
            }
        })

        viewModel.name.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(name: String?) {
                DebugLog.debug(TAG,"onChange(name): $name")
                // Without this check, setText would fire afterTextChanged, then setName, then this
                // observer again, and would also reset the cursor while the user types.
                if (requireView().findViewById<TextInputEditText>(R.id.edit_name).text?.toString() != name)
                    requireView().findViewById<TextInputEditText>(R.id.edit_name).setText(name)
            }
        })

        viewModel.gender.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(gender: String?) {
                DebugLog.debug(TAG,"onChange(gender): $gender")
                // Only the exact strings written by onMenuItemClick map to labels; null or any
                // other value shows the not-set text.
                when (gender) {
                    "male" -> requireView().findViewById<TextInputEditText>(R.id.edit_gender).setText(R.string.profile_gender_male)
                    "female" -> requireView().findViewById<TextInputEditText>(R.id.edit_gender).setText(R.string.profile_gender_female)
                    else -> requireView().findViewById<TextInputEditText>(R.id.edit_gender).setText(R.string.profile_not_set)
                }
            }
        })

        viewModel.birthday.observe(viewLifecycleOwner, object : Observer<Long?> {
            override fun onChanged(timeInMillis: Long?) {
                DebugLog.debug(TAG,"onChange(birthday): $timeInMillis")
                // Example: a value stored at 14:30 UTC on 15 March 1990 formats as that date in
                // UTC, even on a device west of Greenwich.
                if (timeInMillis != null) {
                    requireView().findViewById<TextInputEditText>(R.id.edit_birthday).setText(shownDateFormat.format(timeInMillis))
                } else {
                    requireView().findViewById<TextInputEditText>(R.id.edit_birthday).setText(R.string.profile_not_set)
                }
            }
        })

        viewModel.email.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(email: String?) {
                DebugLog.debug(TAG,"onChange(email): $email")
                // Written without a comparison, because the email field never takes typed input.
                requireView().findViewById<TextInputEditText>(R.id.edit_email).setText(email)
            }
        })

        viewModel.isGuest.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isGuest: Boolean?) {
                DebugLog.debug(TAG,"onChange(isGuest): $isGuest")
                // Only true counts as guest; null shows the profile layout. The stub is inflated
                // once per view and kept in layoutLogin, since a ViewStub leaves its parent on inflate and
                // cannot be inflated again.
                if (isGuest == true) {
                    // Guest state expands the app bar, clears the title and hides feedback and the
                    // profile form; the else branch reverses each of these.
                    requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
                    requireView().findViewById<TextView>(R.id.title).text = null
                    requireView().findViewById<ImageButton>(R.id.btn_feedback).visibility = View.GONE
                    requireView().findViewById<View>(R.id.layout_profile).visibility = View.GONE

                    // The login stub is inflated and set up only on first use
                    layoutLogin = (layoutLogin ?: requireView().findViewById<ViewStub>(R.id.layout_login).inflate().also { layout ->
                        setupLoginLayout(layout)
                    }).apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
                    requireView().findViewById<TextView>(R.id.title).text = getString(R.string.title_profile)
                    // Safe call, because the stub may never have been inflated for this view.
                    layoutLogin?.visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.btn_feedback).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_profile).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Runs once per inflated login layout. It sets the logo, button text and message, and routes
     * the login button to the view model.
     */
    private fun setupLoginLayout(layout: View) {
        val loginLogo = layout.findViewById<ImageView>(R.id.image_logo)
        loginLogo.setImageResource(R.drawable.logo_launch)
        loginLogo.visibility = View.VISIBLE

        val loginRequest = layout.findViewById<Button>(R.id.btn_login)
        loginRequest.text = getString(R.string.profile_action_login)
        loginRequest.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.clickLogin()
            }
        })

        val notLoggedInMessage = layout.findViewById<TextView>(R.id.text_not_logged_in)
        notLoggedInMessage.text = getString(R.string.profile_not_logged_in)
        notLoggedInMessage.visibility = View.VISIBLE
    }

    private fun showBirthdayPicker() {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        // Passes 0L when no birthday is stored.
        val dialog = DatePickerDFragment.create(getString(R.string.pref_user_birthday), viewModel.birthday.value ?: 0L)
        // The tags given to showSafely here and below are the strings that onClick matches on;
        // renaming one silently disables its handling.
        dialog.showSafely(childFragmentManager, "change_birthday")
    }

    private fun showChangeEmailDialog() {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        val dialog = ChangeEmailDialog()
        dialog.showSafely(childFragmentManager, "change_email")
    }

    private fun showChangePasswordDialog() {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        val dialog = ChangePasswordDialog()
        dialog.showSafely(childFragmentManager, "change_password")
    }

    private fun showLogOutDialog() {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        val dialog = SimpleDFragment.create(R.string.logout_title, R.string.logout_message, R.string.logout_action, R.string.logout_action_negative)
        dialog.showSafely(childFragmentManager, "logout")
    }

    private fun showDeleteAccountDialog() {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        val dialog = SimpleDFragment.create(R.string.delete_account_title, R.string.delete_account_message, R.string.delete_account_action, R.string.delete_account_action_negative)
        dialog.showSafely(childFragmentManager, "delete_account")
    }

    /**
     * Back handling is left to the view model, and its boolean is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.clickOnBack()
    }

    /**
     * A positive answer triggers logout or deletion. For a negative answer, only logout forwards a
     * cancel. Any other tag or button is ignored.
     */
    override fun onClick(tag: String?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> when(tag) {
                "logout" -> {
                    viewModel.clickLogout()
                }
                "delete_account" -> {
                    viewModel.clickDeleteAccount()
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> when(tag) {
                "logout" -> viewModel.clickCancelLogout()
            }
        }
    }

    /**
     * month is zero-based, as in Calendar. set(year, month, day) leaves the time-of-day fields
     * from getInstance untouched, so the stored millis carry the current UTC time of day, not
     * midnight. Picking 15 March 1990 at 09:05 UTC stores 1990-03-15T09:05 UTC, which
     * shownDateFormat still renders as 15 March 1990.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val startTime = Calendar.getInstance()
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .apply { set(year, month, dayOfMonth) }
        viewModel.setBirthday(startTime.timeInMillis)
    }

    /**
     * The popup is anchored to whichever view was tapped, and its choice is delivered to
     * onMenuItemClick through this fragment.
     */
    private fun showGenderPopupMenu(view: View) {
        hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.edit_name))
        PopupMenu(view.context, view).also { popup ->
            popup.setOnMenuItemClickListener(this)
            popup.menuInflater.inflate(R.menu.gender_popup, popup.menu)
            popup.show()
        }
    }

    /**
     * Returns true only for the two gender items. Any other id returns false, leaving the event
     * unhandled. The strings must stay in step with the gender observer's cases.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_pick_male -> viewModel.setGender("male")
            R.id.action_pick_female -> viewModel.setGender("female")
            else -> return false
        }
        return true
    }
}

/*
 * Runs the sign-in screen: each text edit and button tap goes to AuthViewModel, and the screen
 * redraws itself from that view model's LiveData. Input flows into the model through text
 * watchers, and values come back through observers that rewrite a field only when its text
 * differs, so the two paths do not echo each other. The view model picks which of three layouts
 * (log in, sign up, restore) is visible. The Cicerone navigator is attached only between
 * onResumeFragments and onPause.
 */
package com.gardeno.android.app.auth

import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.BaseActivity
import com.gardeno.android.app.utils.hideError
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.android.app.utils.showKeyboard
import com.gardeno.livedata.EventObserver
import com.gardeno.common.ResourceString
import com.gardeno.common.SimpleTextWatcher
import com.gardeno.common.SnackbarMessage
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_auth.*
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class AuthActivity : BaseActivity() {

    /**
     * Puts navigation screens into R.id.container; it is registered with navigatorHolder only
     * while the activity is resumed.
     */
    private val navigator = SupportAppNavigator(this, R.id.container)
    @Inject internal lateinit var navigatorHolder: NavigatorHolder
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenName = "authorization"

    private lateinit var viewModel: AuthViewModel

    override fun onBackPressed() {
        // The view model handles back first; the default back behaviour runs only when
        // clickBackAction returns false.
        if (!viewModel.clickBackAction()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        btn_back.setOnClickListener {
            // The guard keeps a second tap from starting another finish transition while one is
            // already running.
            if (!isFinishing) {
                edit_email.hideKeyboard()
                supportFinishAfterTransition()
            }
        }

        // viewModel is assigned only near the end of onCreate, so these watchers rely on no text
        // change firing before that assignment.
        edit_name.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                viewModel.setName(text.toString())
            }
        })

        edit_email.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                viewModel.setEmail(text.toString())
            }
        })

        edit_password.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                viewModel.setPassword(text.toString())
            }
        })

        // The keyboard's Done key on the password field submits the form the same way btn_action
        // does. Returning true consumes the action; any other action id returns false and falls
        // through to default handling.
        edit_password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                edit_password.hideKeyboard()
                viewModel.clickAuthAction()
                true
            } else {
                false
            }
        }

        btn_action.setOnClickListener {
            edit_email.hideKeyboard()
            viewModel.clickAuthAction()
        }
        btn_create.setOnClickListener {
            edit_email.hideKeyboard()
            viewModel.clickCreateAction()
        }
        btn_help.setOnClickListener {
            edit_email.hideKeyboard()
            viewModel.clickHelpAction()
        }


        // Without LinkMovementMethod, links inside the privacy text would not respond to taps.
        txt_privacy.movementMethod = LinkMovementMethod.getInstance()

        // ViewModelProviders ties the view model to this activity, so its state survives
        // configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
        // A null loading value is treated the same as false and hides the progress layout.
        viewModel.loading.observe(this, Observer { loading ->
            layout_progress.visibility = if (loading == true) View.VISIBLE else View.GONE
        })
        viewModel.authContent.observe(this, Observer { mode ->
            if (mode != null) {
                updateContent(mode)
            }
        })
        viewModel.snackbarMessage.observe(this, EventObserver<SnackbarMessage> { msg ->
            coordinator.makeSnackbar(msg).show()
        })
        viewModel.message.observe(this, EventObserver<ResourceString> { msg ->
            Toast.makeText(this, msg.getString(resources), Toast.LENGTH_SHORT).show()
        })
        // The comparison keeps setText from firing the watcher again with the same value, and
        // keeps the cursor where it is while the user is typing.
        viewModel.name.observe(this, Observer { name ->
            if (edit_name.text?.toString() != name) {
                edit_name.setText(name)
            }
        })
        viewModel.email.observe(this, Observer { email ->
            if (edit_email.text?.toString() != email) {
                edit_email.setText(email)
            }
        })
        // There are three error states. Null clears the error. A value of 0 sets no message but
        // still focuses the field and opens the keyboard. Any other value is a string resource id
        // shown under the field. For example, 0 only moves focus, while a real id also shows its
        // text.
        viewModel.emailError.observe(this, Observer { error ->
            if (error != null) {
                input_email.error = if (error == 0) null else getString(error)
                edit_email.requestFocus()
                edit_email.showKeyboard()
            } else {
                input_email.hideError()
            }
        })
        viewModel.password.observe(this, Observer { password ->
            if (edit_password.text?.toString() != password) {
                edit_password.setText(password)
            }
        })
        // This uses the same null, 0 and resource-id rules as emailError, applied to the password
        // field.
        viewModel.passwordError.observe(this, Observer { error ->
            if (error != null) {
                input_password.error = if (error == 0) null else getString(error)
                edit_password.requestFocus()
                edit_password.showKeyboard()
            } else {
                input_password.hideError()
            }
        })
    }

    private fun updateContent(content: AuthViewModel.AuthContent) {
        // Animates every visibility change made below within the content view.
        TransitionManager.beginDelayedTransition(this.content)
        // LOG_IN shows the password field, help and create buttons. SIGN_UP hides help and create.
        // RESTORE hides the password and privacy text but shows the title and message.
        when (content) {
            AuthViewModel.AuthContent.LOG_IN -> {
                this.txt_title.visibility = View.GONE
                this.txt_message.visibility = View.GONE
                this.input_password.visibility = View.VISIBLE
                this.txt_privacy.visibility = View.VISIBLE
                this.btn_help.visibility = View.VISIBLE
                this.btn_create.visibility = View.VISIBLE
                this.btn_action.setText(R.string.auth_action_login)
            }
            AuthViewModel.AuthContent.SIGN_UP -> {
                this.txt_title.visibility = View.GONE
                this.txt_message.visibility = View.GONE
                this.input_password.visibility = View.VISIBLE
                this.txt_privacy.visibility = View.VISIBLE
                this.btn_help.visibility = View.GONE
                this.btn_create.visibility = View.GONE
                this.btn_action.setText(R.string.auth_action_register)
            }
            AuthViewModel.AuthContent.RESTORE -> {
                this.txt_title.visibility = View.VISIBLE
                this.txt_message.visibility = View.VISIBLE
                this.input_password.visibility = View.GONE
                this.txt_privacy.visibility = View.GONE
                this.btn_help.visibility = View.GONE
                this.btn_create.visibility = View.VISIBLE
                this.btn_action.setText(R.string.auth_action_restore)
            }
        }

    }


    override fun onPause() {
        // Detaches the navigator so no navigation commands act on this activity while it is
        // paused.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached in onResumeFragments rather than onResume, so fragments are
        // resumed before navigation commands are applied.
        navigatorHolder.setNavigator(navigator)
    }

}

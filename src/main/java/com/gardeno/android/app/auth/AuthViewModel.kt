/*
 * Drives a log-in, sign-up and password-restore form. Field values, per-field error resource ids,
 * a loading flag and one-shot events are held as LiveData for the view to observe. Setters store
 * the user's input and clear the matching error. clickAuthAction validates the fields for the
 * current mode, starts a repository request and passes its result through addAuthSource. Failures
 * become field errors or a snackbar event; on success the screen exits, opens the survey, or goes
 * back to log in with a message. Methods marked UiThread set LiveData values directly, so they
 * must run on the main thread.
 */
package com.gardeno.android.app.auth

import android.util.Patterns
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.analytics.Analytics
import com.gardeno.android.app.domain.repository.UserRepository
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.common.onLeft
import com.gardeno.common.onRight
import com.gardeno.livedata.Event
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router

/**
 * The repository makes the auth requests, analytics records successful log-ins and sign-ups, and
 * the router handles screen navigation.
 */
class AuthViewModel(private val userRepo: UserRepository,
                    private val analytics: Analytics,
                    private val router: Router) : ViewModel() {

    companion object {
        private const val TAG = "AuthViewModel"
    }

    /**
     * Selects the form to show. clickAuthAction picks its request from this value, and
     * clickBackAction returns SIGN_UP and RESTORE to LOG_IN.
     */
    enum class AuthContent {
        LOG_IN,
        SIGN_UP,
        RESTORE
    }

    private val _authContent = MutableLiveData<AuthContent>()
    private val _loading = MutableLiveData<Boolean>()
    private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()
    private val _message = MutableLiveData<Event<ResourceString>>()
    /**
     * A mediator because addAuthSource attaches request results to it; its own value is still the
     * email the user typed.
     */
    private val _email = MediatorLiveData<String>()
    /**
     * Error fields hold a string resource id, or null when there is no error to show.
     */
    private val _emailError = MutableLiveData<Int?>()
    private val _password = MutableLiveData<String>()
    private val _passwordError = MutableLiveData<Int?>()
    private val _name = MutableLiveData<String>()

    /**
     * Gives an error resource id for an empty or malformed address, otherwise null; the lambda is
     * built once, on first use.
     */
    private val emailValidator: ((CharSequence) -> Int?) by lazy {
        f@{ email ->
            // simple email validator
            if (email.isEmpty()) return@f R.string.auth_error_required
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return@f R.string.auth_error_email_format
            null
        }
    }

    /**
     * Example: "abc12" (5 characters) and "abc_def" (underscore) fail the length-and-character
     * rule and give the format error; "abcdef" passes with null.
     */
    private val passwordValidator: ((CharSequence) -> Int?) by lazy {
        f@{ password ->
            // 6 to 32 latin letters or digits
            if (password.isEmpty()) return@f R.string.auth_error_required
            if (!(password.length in 6..32 && password.matches("[a-zA-Z0-9]*".toRegex()))) { return@f R.string.auth_error_password_format }
            null
        }
    }

    init {
        // start with the log in form
        _authContent.value = AuthContent.LOG_IN
    }

    /**
     * Takes a single result: the source is removed on its first value, so later updates of that
     * LiveData are ignored, and loading stays true until then. By MediatorLiveData's behaviour,
     * sources are observed only while email has an active observer.
     */
    private inline fun <T> addAuthSource(source: LiveData<Either<Failure, T>>,
                                         crossinline action: (T) -> Unit) {
        _loading.value = true
        _email.addSource(source) {
            _email.removeSource(source)
            _loading.value = false
            // Duplicate and invalid conflicts show under the email field, auth errors under the
            // password field, and any other failure becomes a snackbar event.
            it?.onLeft { failure ->
                DebugLog.debug(TAG, "addAuthSource: failure=$failure")
                when (failure) {
                    is ConflictFailure.Duplicate -> _emailError.value = R.string.auth_error_duplicate

                    is ConflictFailure.Invalid -> _emailError.value = R.string.auth_error_invalid_email

                    is IOFailure.AuthError -> _passwordError.value = R.string.auth_error_invalid

                    else -> {
                        // show as snack bar
                        _snackbarMessage.value = Event(SnackbarMessage(
                            ResourceString(when (failure) {
                                is IOFailure.NetworkError -> R.string.msg_network_error
                                else -> R.string.msg_unknown_error
                            })
                        ))
                    }
                }
            }
            it?.onRight { t -> action(t) }
        }
    }

    private fun validate(emailLiveData: LiveData<String>,
                         errorLiveData: MutableLiveData<Int?>,
                         validator: (String) -> Int?): String? {
        val email = emailLiveData.value?.trim() ?: ""
        val error = validator(email)
        errorLiveData.value = error
        return if (error != null) null else email
    }

    @UiThread
    internal fun clickAuthAction() {
        val value = _authContent.value ?: return
        when (value) {
            AuthContent.LOG_IN -> {
                // Returns at the first invalid field, so a bad email leaves any earlier password
                // error as it was.
                val email = validate(_email, _emailError, emailValidator) ?: return
                val password = validate(_password, _passwordError, passwordValidator) ?: return
                // ignore while a request is running
                if (_loading.value == true) return

                // A successful log-in closes the auth screen.
                addAuthSource(userRepo.login(email, password)) {
                    DebugLog.debug(TAG, "addAuthSource: success login, user=$it ")
                    analytics.logEvent("login")
                    router.exit()
                }
            }

            AuthContent.SIGN_UP -> {
                val email = validate(_email, _emailError, emailValidator) ?: return
                val password = validate(_password, _passwordError, passwordValidator) ?: return

                // The name is optional and is null if it was never set.
                val name = _name.value?.trim()

                // ignore while a request is running
                if (_loading.value == true) return

                // After registering, the user goes to the survey screen instead of leaving.
                addAuthSource(userRepo.register(email, password, name)) {
                    DebugLog.debug(TAG, "addAuthSource: success register, user=$it ")
                    analytics.logEvent("sign_up")
                    router.navigateTo(Screens.Survey)
                }
            }

            AuthContent.RESTORE -> {
                val email = validate(_email, _emailError, emailValidator) ?: return
                // ignore while a request is running
                if (_loading.value == true) return

                // A successful restore posts a one-shot message and switches the form back to log
                // in.
                addAuthSource(userRepo.restore(email)) {
                    DebugLog.debug(TAG, "addAuthSource: success restore")
                    _message.value = Event(ResourceString(R.string.auth_message_restore_succeed))
                    _authContent.value = AuthContent.LOG_IN
                }
            }
        }
    }

    @UiThread
    internal fun clickBackAction(): Boolean {
        return when (_authContent.value) {
            AuthContent.SIGN_UP, AuthContent.RESTORE -> {
                _authContent.value = AuthContent.LOG_IN
                true
            }
            else -> {
                // leave the authentication screen
                router.exit()
                true
            }
        }
    }

    @UiThread
    internal fun clickCreateAction() {
        // The guard skips setting the same mode again, since LiveData re-emits even an equal
        // value.
        if (_authContent.value != AuthContent.SIGN_UP) _authContent.value = AuthContent.SIGN_UP
    }

    @UiThread
    internal fun clickHelpAction() {
        if (_authContent.value != AuthContent.RESTORE) _authContent.value = AuthContent.RESTORE
    }

    /**
     * Read-only views of the private holders for the UI to observe.
     */
    internal val authContent: LiveData<AuthContent> get() = _authContent

    internal val email: LiveData<String> get() = _email

    internal val emailError: LiveData<Int?> get() = _emailError

    val loading: LiveData<Boolean> get() = _loading

    internal val message: LiveData<Event<ResourceString>> get() = _message

    internal val name: LiveData<String> get() = _name

    internal val password: LiveData<String> get() = _password

    internal val passwordError: LiveData<Int?> get() = _passwordError

    val snackbarMessage: LiveData<Event<SnackbarMessage>> get() = _snackbarMessage

    @UiThread
    internal fun setEmail(email: String) {
        if (_email.value != email) {
            _email.value = email
            _emailError.value = null
        }
    }

    @UiThread
    internal fun setName(name: String) {
        if (_name.value != name) _name.value = name
    }

    @UiThread
    internal fun setPassword(password: String) {
        // As with email, a changed password clears its error.
        if (_password.value != password) {
            _password.value = password
            _passwordError.value = null
        }
    }
}

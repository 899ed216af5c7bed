/*
 * Drives a profile screen: profile fields and the password and email forms are held in LiveData,
 * seeded from UserPreferences and kept in step with it through the preference listener. Setters
 * change form fields and clear the matching error. The click actions validate fields in order,
 * then hand the repository's LiveData result to updateChanges, which toggles loading and routes
 * failures to error LiveData. Name, gender and birthday edits are compared with the stored user
 * and uploaded by a unique "update_user" WorkManager job only when the ViewModel is cleared or on
 * logout, while logout and account deletion enqueue workers and then wipe local data.
 */
package com.gardeno.android.app.profile

import android.content.SharedPreferences
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.core.pref.Shareable
import com.gardeno.android.app.core.pref.UserPreferences
import com.gardeno.android.app.domain.interactor.StampsInteractor
import com.gardeno.android.app.domain.repository.ChatsRepository
import com.gardeno.android.app.domain.repository.UserRepository
import com.gardeno.android.app.service.DeleteUserWorker
import com.gardeno.android.app.service.LogoutWorker
import com.gardeno.android.app.service.UpdUserWorker
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.livedata.Event
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ResourceString
import com.gardeno.util.DebugLog
import com.stripe.android.CustomerSession
import ru.terrakok.cicerone.Router
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ProfileViewModel(
        private val userPrefs: UserPreferences,
        private val userRepo: UserRepository,
        private val stampsInteractor: StampsInteractor,
        private val chatsRepository: ChatsRepository,
        private val session: Session,
        private val router: Router
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Counts clicks on the cancel-logout control; clickCancelLogout resets it to 0 on the fifth,
     * so it cycles 1 to 5.
     */
    private var clicksCount: Int = 0

    /**
     * Birthdays are "yyyy-MM-dd" strings in prefs and User but epoch millis in _birthday; with UTC
     * a date round-trips unchanged, e.g. "2000-01-31" parses to 949276800000 and formats back to
     * "2000-01-31".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * A MediatorLiveData so updateChanges can attach a request's LiveData as a source; it is null
     * until the first request, true while one is pending, and the change actions start a request
     * only when it is not true.
     */
    private val _loading = MediatorLiveData<Boolean>()
    private val _isGuest = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<Event<ResourceString>>()
    private val _successMessage = MutableLiveData<Event<ResourceString>>()
    private val _password = MutableLiveData<String>()
    /**
     * Each error LiveData holds a string resource id, with null meaning no error; its setter
     * clears it when the field's text changes.
     */
    private val _passwordError = MutableLiveData<Int?>()
    private val _newPassword = MutableLiveData<String>()
    private val _newPasswordError = MutableLiveData<Int?>()
    private val _confirmPassword = MutableLiveData<String>()
    private val _confirmPasswordError = MutableLiveData<Int?>()
    private val _email = MutableLiveData<String>()
    private val _emailError = MutableLiveData<Int?>()
    private val _avatar = MutableLiveData<String>()
    private val _name = MutableLiveData<String>()
    private val _gender = MutableLiveData<String>()
    private val _birthday = MutableLiveData<Long?>()

    /**
     * Each validator returns the resource id of the first rule the value breaks, or null when it
     * passes; validate feeds them already-trimmed text.
     */
    private val emptyValidator: (CharSequence) -> Int? by lazy(LazyThreadSafetyMode.NONE) {
        fun(value: CharSequence): Int? =
                if (value.isEmpty()) {
                    R.string.pref_change_required
                } else {
                    null
                }
    }

    private val emailValidator: (CharSequence) -> Int? by lazy(LazyThreadSafetyMode.NONE) {
        fun(email: CharSequence): Int? =
                when {
                    email.isEmpty() -> R.string.pref_change_required
                    Patterns.EMAIL_ADDRESS.matcher(email).matches() -> null
                    else -> R.string.pref_change_email_invalid_format
                }
    }

    /**
     * Length must be 6 to 32 inclusive and only ASCII letters and digits: "abc12" fails on length,
     * "abcdef!" on the character set, "abc123" passes.
     */
    private val passwordValidator: (CharSequence) -> Int? by lazy(LazyThreadSafetyMode.NONE) {
        fun(password: CharSequence): Int? =
                when {
                    password.isEmpty() -> R.string.pref_change_required
                    password.length !in 6..32 || !password.matches("[a-zA-Z0-9]*".toRegex()) ->
                        R.string.pref_change_password_invalid_format
                    else -> null
                }
    }

    init {
        _isGuest.value = session.isGuestMode
        (userPrefs as? Shareable)?.shared?.registerOnSharedPreferenceChangeListener(this)

        _email.value = userPrefs.email
        _avatar.value = userPrefs.avatar
        _name.value = userPrefs.name
        _gender.value = userPrefs.gender
        // A stored birthday that does not parse becomes null instead of throwing;
        // onSharedPreferenceChanged uses the same rule.
        _birthday.value = userPrefs.birthday?.let { try { dateFormat.parse(it).time } catch (e: ParseException) { null } }
    }

    override fun onCleared() {
        super.onCleared()
        (userPrefs as? Shareable)?.shared?.unregisterOnSharedPreferenceChangeListener(this)
        val editedUser = getUpdatedUser()
        if (editedUser != null) {
            userPrefs.user = editedUser
            // REPLACE means a still-queued "update_user" job is superseded by this newer user.
            WorkManager.getInstance()
                    .beginUniqueWork("update_user", ExistingWorkPolicy.REPLACE, UpdUserWorker.build(editedUser))
                    .enqueue()
        }
    }

    /**
     * Any key change re-reads every field, but each LiveData is set only when its value differs,
     * so observers are not notified of unchanged fields.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        DebugLog.debug("ProfileViewModel", "onSharedPreferenceChanged: key - $key, isGuestMode - ${session.isGuestMode}")
        if (_isGuest.value != session.isGuestMode) {
            _isGuest.value = session.isGuestMode
            // On leaving guest mode a manual sync is requested once; isStampsSynced is set before
            // the request so later preference changes do not repeat it.
            if (!session.isGuestMode && !userPrefs.isStampsSynced) {
                userPrefs.isStampsSynced = true
                SyncUtils.requestManualSync(true)
            }
        }

        val user = userPrefs
        if (_avatar.value != user.avatar) {
            _avatar.value = user.avatar
        }
        if (_email.value != user.email){
            _email.value = user.email
        }
        if (_name.value != user.name) {
            _name.value = user.name
        }
        if (_gender.value != user.gender) {
            _gender.value = user.gender
        }
        val userBirthday = user.birthday?.let { try { dateFormat.parse(it).time } catch (e: ParseException) { null } }
        if (_birthday.value != userBirthday) {
            _birthday.value = userBirthday
        }
    }

    /**
     * Removes the stored user and prefs, then local cards and chats, then ends the Stripe customer
     * session.
     */
    private fun clearUserData() {
        userPrefs.user = null
        userPrefs.clear()
        stampsInteractor.deleteAllCards()
        chatsRepository.deleteAllChats()
        CustomerSession.endCustomerSession()
    }

    private fun getUpdatedUser(): User? {
        val user = userPrefs.user ?: return null
        // Returns null when there is no stored user or nothing differs after trimming: a name of
        // "Ann " against stored "Ann" passes hasChanges, but the trimmed copy equals the user, so
        // null is returned.
        return if (hasChanges(user)) {
            val updUser = user.copy(
                    name = _name.value?.trim()?.toString(),
                    gender = _gender.value?.trim()?.toString(),
                    birthday = _birthday.value?.let { dateFormat.format(it) }
            )
            if (user != updUser) updUser else null
        } else {
            null
        }
    }

    /**
     * Compares the raw, untrimmed LiveData values with the stored user, formatting the birthday
     * millis back to a date string first.
     */
    private fun hasChanges(user: User): Boolean {
        return user.name != _name.value
                || user.gender != _gender.value
                || user.birthday != _birthday.value?.let { dateFormat.format(it) }
    }

    private fun <T> updateChanges(source: LiveData<Either<Failure, T>>, action: (T) -> Unit) {
        _loading.value = true
        // Observes the source only until its first emission, then removes it, so later emissions
        // from the same LiveData are ignored.
        _loading.addSource(source) { result ->
            _loading.removeSource(source)
            _loading.value = false

            if (result is Either.Left) {
                when (result.value) {
                    is ConflictFailure.Duplicate -> _emailError.value = R.string.pref_change_duplicate
                    IOFailure.AuthError, is ConflictFailure.Invalid -> _passwordError.value = R.string.pref_change_invalid
                    IOFailure.NetworkError -> _errorMessage.value = Event(ResourceString(R.string.msg_network_error))
                    else -> _errorMessage.value = Event((ResourceString(R.string.msg_unknown_error)))
                }
            }
            if (result is Either.Right) {
                action.invoke(result.value)
            }
        }
    }

    /**
     * A null value is treated as empty; the error LiveData is always overwritten, so a passing
     * value clears an earlier error, and the trimmed value is returned only when valid.
     */
    private fun validate(data: LiveData<String>, errorData: MutableLiveData<Int?>, validator: (String) -> Int?): String? {
        val value = data.value?.trim()?.toString() ?: ""
        val error = validator.invoke(value)
        errorData.value = error
        return if (error == null) value else null
    }

    internal fun getLoading(): LiveData<Boolean> = _loading

    val isGuest: LiveData<Boolean> get() = _isGuest

    fun getErrorMessage(): LiveData<Event<ResourceString>> = _errorMessage

    fun getSuccessMessage(): LiveData<Event<ResourceString>> = _successMessage

    internal fun getPassword(): LiveData<String> = _password

    internal fun getPasswordError(): LiveData<Int?> = _passwordError

    internal fun getNewPassword(): LiveData<String> = _newPassword

    internal fun getNewPasswordError(): LiveData<Int?> = _newPasswordError

    internal fun getConfirmPassword(): LiveData<String> = _confirmPassword

    internal fun getConfirmPasswordError(): LiveData<Int?> = _confirmPasswordError

    internal val email: LiveData<String> get() = _email

    internal fun getEmailError(): LiveData<Int?> = _emailError

    internal val avatar: LiveData<String> get() = _avatar

    internal val name: LiveData<String> get() = _name

    internal val gender: LiveData<String> get() = _gender

    internal val birthday: LiveData<Long?> get() = _birthday

    internal fun setPassword(password: String) {
        if (_password.value != password) {
            _password.value = password
            _passwordError.value = null
        }
    }

    internal fun setNewPassword(password: String) {
        if (_newPassword.value != password) {
            _newPassword.value = password
            _newPasswordError.value = null
        }
    }

    internal fun setConfirmPassword(password: String) {
        if (_confirmPassword.value != password) {
            _confirmPassword.value = password
            _confirmPasswordError.value = null
        }
    }

    internal fun setEmail(email: String) {
        if (_email.value != email) {
            _email.value = email
            _emailError.value = null
        }
    }

    internal fun setName(name: String) {
        if (_name.value != name) {
            _name.value = name
        }
    }

    internal fun setGender(gender: String) {
        if (_gender.value != gender) {
            _gender.value = gender
        }
    }

    internal fun setBirthday(value: Long) {
        if (_birthday.value != value) {
            _birthday.value = value
        }
    }

    // Every fifth click toggles developer mode
    internal fun clickCancelLogout() {
        clicksCount++
        if (clicksCount == 5) {
            clicksCount = 0
            // Flips the session's developer flag on each fifth click and reports the new state
            // through _successMessage.
            if (session.isDeveloperMode) {
                session.isDeveloperMode = false
                _successMessage.value = Event(ResourceString(R.string.msg_free_text, "You are Ordinary Mortal now"))
            } else {
                session.isDeveloperMode = true
                if (session.isDeveloperMode) {
                    _successMessage.value = Event(ResourceString(R.string.msg_free_text, "You are Developer now"))
                }
            }
        }
    }

    internal fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    internal fun clickSettings() {
        router.navigateTo(Screens.Settings)
    }

    internal fun clickLogout() {
        val editedUser = getUpdatedUser()
        // With pending profile edits, logout is chained after the update with then, so it starts
        // only after the update job succeeds; the access token is read into both requests here.
        if (editedUser != null) {
            WorkManager.getInstance()
                    .beginUniqueWork("update_user", ExistingWorkPolicy.REPLACE, UpdUserWorker.build(editedUser, session.accessToken))
                    .then(LogoutWorker.build(session.accessToken))
                    .enqueue()
        } else {
            WorkManager.getInstance().enqueue(LogoutWorker.build(session.accessToken))
        }
        // Runs right after enqueuing without waiting for the workers, which already hold the token
        // and user they need.
        clearUserData()
    }

    internal fun clickDeleteAccount() {
        // userId and accessToken are captured into the work request before clearUserData wipes
        // local state.
        WorkManager.getInstance().enqueue(DeleteUserWorker.build(session.userId, session.accessToken))
        clearUserData()
    }

    internal fun clickLogin() {
        router.navigateTo(Screens.Auth(false))
    }

    internal fun clickChangePhoto() {
    }

    internal fun clickFeedback() {
        router.navigateTo(Screens.Feedback())
    }

    internal fun clickChangePasswordAction() {
        // Each check runs only if the previous field passed, so an empty current password leaves
        // the other two error fields as they were.
        val password = validate(_password, _passwordError, emptyValidator)
        if (password != null) {
            val newPassword = validate(_newPassword, _newPasswordError, passwordValidator)
            if (newPassword != null) {
                val confirmPassword = validate(_confirmPassword, _confirmPasswordError, emptyValidator)
                if (confirmPassword != null) {
                    // Compared after trimming, so "abc123 " and "abc123" count as a match.
                    if (newPassword != confirmPassword) {
                        _confirmPasswordError.value = R.string.pref_change_password_mismatch
                        return
                    }
                    // Skips sending while a previous request is still pending.
                    if (_loading.value != true) {
                        // On success all three password fields are emptied; their errors were
                        // already cleared by validate.
                        updateChanges(userRepo.updatePassword(newPassword, password)) {
                            _password.value = ""
                            _newPassword.value = ""
                            _confirmPassword.value = ""
                            _successMessage.value = Event(ResourceString(R.string.pref_change_password_success))
                        }
                    }
                }
            }
        }
    }

    internal fun clickChangeEmailAction() {
        // Email is validated before the password, so a bad email leaves the password error
        // unchanged.
        val email = validate(_email, _emailError, emailValidator)
        if (email != null) {
            val password = validate(_password, _passwordError, emptyValidator)
            if (password != null && _loading.value != true) {
                // The field is then replaced by the email in the returned user, not the text
                // typed.
                updateChanges(userRepo.updateEmail(email, password)) { user ->
                    _password.value = ""
                    _email.value = user.email
                    _successMessage.value = Event(ResourceString(R.string.pref_change_email_success))
                }
            }
        }
    }
}

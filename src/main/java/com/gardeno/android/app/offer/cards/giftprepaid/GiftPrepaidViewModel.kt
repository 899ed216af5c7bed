package com.gardeno.android.app.offer.cards.giftprepaid

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardeno.android.app.R
import com.gardeno.android.app.domain.repository.UserRepository
import com.gardeno.livedata.Event
import com.gardeno.common.Either
import com.gardeno.common.IOFailure
import com.gardeno.common.ResourceString

class GiftPrepaidViewModel(
        private val userRepo: UserRepository
) : ViewModel() {

    private val _email: MediatorLiveData<String> = MediatorLiveData<String>()
    private val _emailError: MutableLiveData<Int?> = MutableLiveData<Int?>()

    private val _action: MutableLiveData<ResourceString> = MutableLiveData<ResourceString>()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _errorMessage: MutableLiveData<ResourceString?> = MutableLiveData<ResourceString?>()

    private val _emailSelectedEvent: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()


    private val actionNext: ResourceString = ResourceString(R.string.gift_prepaid_action_next)
    private val actionConfirm: ResourceString = ResourceString(R.string.gift_prepaid_action_confirm)


    /************************************************
     * Functions to get LiveData private variable
     ************************************************/

    /**
     * Lấy biến live data email
     *
     * @return the email.
     */
    internal val email: LiveData<String> get() = _email

    /**
     * Lấy biến live data email sai định dạng
     *
     * @return text error message id.
     */
    internal val emailError: LiveData<Int?> get() = _emailError

    /**
     * Lấy biến live data quyết định action sẽ thực thi
     *
     * @return the button action string.
     */
    internal val action: LiveData<ResourceString> get() = _action

    /**
     * An loading Live data boolean.
     */
    internal val loading: LiveData<Boolean> get() = _loading

    /**
     * An error message Live data.
     */
    internal val errorMessage: LiveData<ResourceString?> get() = _errorMessage

    /**
     * Lấy LiveData của event email đã được chọn
     *
     * @return an event when email has been selected.
     */
    internal val emailSelectedEvent: LiveData<Event<String>> get() = _emailSelectedEvent


    /************************************************
     * Functions to set value
     ************************************************/

    init {
        // Starts at actionNext so the first click checks the email; a null action would match no
        // branch in clickOnAction.
        _action.value = actionNext
    }

    /**
     * Nhập giá trị mới cho email.
     */
    internal fun setEmail(email: String) {
        // Re-setting the same email keeps the current errors and action.
        if (_email.value != email) {
            _email.value = email
            _emailError.value = null
            _errorMessage.value = null
            // Any edit drops back to actionNext, so a changed email is checked again before it can
            // be confirmed.
            if (_action.value != actionNext) {
                _action.value = actionNext
            }
        }
    }

    /************************************************
     * Functions to handle action and validation
     ************************************************/

    private val emailValidator: (CharSequence) -> Int? by lazy {
        // An empty email reports "required"; anything else must match the email pattern.
        fun(email: CharSequence) = when {
            email.isEmpty() -> R.string.auth_error_required
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.auth_error_email_format
            else -> null
        }
    }

    private fun validate(data: LiveData<String>, error: MutableLiveData<Int?>, body: (String) -> Int?): String? {
        // A null email is validated as empty; the trimmed value is what gets returned.
        val value = data.value?.trim() ?: ""
        val err = body(value)
        error.value = err
        return if (err == null) {
            value
        } else {
            null
        }
    }

    /**
     * Xử lý nút bấm action, nhận các loại action:
     *
     * actionNext --> Kiểm tra email đã tồn tại chưa: có thì tạo event cho _emailSelectedEvent,
     *                chưa thì update _errorMessage và chuyển _action sang actionConfirm.
     * actionConfirm --> Tạo event cho _emailSelectedEvent với email đã nhập.
     */
    internal fun clickOnAction() {
        // Both branches use only a validated email; on failure the error is set and nothing else
        // happens.
        val email = validate(_email, _emailError, emailValidator) ?: return
        when (_action.value) {

            actionNext -> {
                // Ignores clicks while a lookup is running, so only one request is in flight.
                if (_loading.value == true) return
                _loading.value = true
                _errorMessage.value = null

                val source = userRepo.emailExist(email)
                // The result arrives through _email, so it needs an active observer on email; the
                // source is removed on the first result.
                _email.addSource(source) { result ->

                    _email.removeSource(source)
                    _loading.value = false
                    // A result for an email that has been edited since the lookup started is dropped.
                    if (_email.value?.trim() != email) return@addSource
                    // On failure the action stays actionNext, so the next click retries the
                    // lookup.
                    if (result is Either.Left) {
                        val message = when (result.value) {
                            is IOFailure.NetworkError -> R.string.msg_network_error
                            is IOFailure.AuthError -> R.string.msg_auth_error
                            else -> R.string.msg_unknown_error
                        }
                        _errorMessage.value = ResourceString(message)
                    }

                    if (result is Either.Right) {
                        // A registered email is selected at once; otherwise the user must confirm
                        // with a second click.
                        if (result.value.isExist) {
                            _emailSelectedEvent.value = Event(email)
                        } else {
                            // Email chưa đăng ký thì cho phép tiếp tục
                            _errorMessage.value = ResourceString(R.string.gift_prepaid_message_confirm)
                            _action.value = actionConfirm
                        }
                    }
                }
            }

            actionConfirm -> {
                // Confirms without another lookup.
                _emailSelectedEvent.value = Event(email)
            }
        }
    }
}

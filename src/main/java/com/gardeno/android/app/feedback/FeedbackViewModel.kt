/*
 * Holds the feedback form's state for FeedbackFragment and turns the user's actions into
 * navigation and background work. The type and message come in through setters that ignore
 * unchanged values, and the fragment observes the read-only LiveData views of them. Sending checks
 * that a type is set, then queues a FeedbackWorker through WorkManager with the lowercased type
 * name, the message and the session access token. The success event fires as soon as the work is
 * queued, not when it finishes.
 */
package com.gardeno.android.app.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.gardeno.android.app.R
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.service.FeedbackWorker
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import ru.terrakok.cicerone.Router
import java.util.Locale

class FeedbackViewModel(private val session: Session, private val router: Router) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()

    private val _feedbackType = MutableLiveData<FeedbackType>()
    private val _feedbackTypeError = MutableLiveData<Int?>()
    private val _message = MediatorLiveData<String>()

    private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()
    private val _succeedFeedbackEvent = MutableLiveData<Event<Unit>>()

    internal val feedbackType: LiveData<FeedbackType> get() = _feedbackType
    internal val feedbackTypeError: LiveData<Int?> get() = _feedbackTypeError
    internal val loading: LiveData<Boolean> get() = _loading
    internal val message: LiveData<String> get() = _message
    internal val snackbarMessage: LiveData<Event<SnackbarMessage>> get() = _snackbarMessage
    internal val succeedFeedbackEvent: LiveData<Event<Unit>> get() = _succeedFeedbackEvent

    init {
        // Default FeedbackType is PLACE.
        _feedbackType.value = FeedbackType.PLACE
    }

    /**
     * Always returns true, so the fragment's onBackPressed reports back as handled after leaving
     * through the router.
     */
    internal fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    internal fun clickOnSend() {
        val feedbackType = _feedbackType.value
        if (feedbackType == null) {
            // FeedbackType is mandatory.
            _feedbackTypeError.value = R.string.feedback_error_required
            return
        }
        // Only a null message is rejected here, and it is rejected without any error. Blank text
        // is kept out because the fragment disables the send button.
        val message = _message.value ?: return
        WorkManager.getInstance().enqueue(
            FeedbackWorker.build(
                type = feedbackType.name.lowercase(Locale.US),
                message = message,
                accessToken = session.accessToken
            )
        )
        _succeedFeedbackEvent.value = Event(Unit)
    }

    internal fun setFeedbackType(feedbackType: FeedbackType?) {
        // Choosing the same type again does not re-emit the value and does not clear an error.
        // Passing null clears the type, so the next send shows the required-type error.
        if (_feedbackType.value != feedbackType) {
            _feedbackType.value = feedbackType
            _feedbackTypeError.value = null
        }
    }

    internal fun setMessage(text: String) {
        // This equality check, together with the fragment's own check, stops the text watcher and
        // the observer from setting the same text back and forth.
        if (_message.value != text) {
            _message.value = text
        }
    }
}

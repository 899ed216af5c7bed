/*
 * View helpers for clearing input errors, hiding or showing the soft keyboard, and building
 * snackbars from a SnackbarMessage.
 */
package com.gardeno.android.app.utils

import android.content.Context
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.gardeno.common.SnackbarMessage

fun TextInputLayout.hideError() {
    error = null
    // Clearing the text alone leaves error mode on; disabling it as well removes the error area.
    isErrorEnabled = false
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(
                    windowToken,
                    0
            )
}

/**
 * The action button is added only when the message has an action and a listener is given.
 * Otherwise the snackbar shows text alone.
 */
fun View.makeSnackbar(msg: SnackbarMessage, listener: ((Int) -> Unit)? = null): Snackbar {
    return Snackbar.make(this, msg.message.getString(this.resources),
            if (msg.indefiniteDuration) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT).also { snackbar ->
        msg.action?.also { action ->
            if (listener != null) {
                // The listener receives the action's resId, so one callback can tell different
                // actions apart.
                snackbar.setAction(action.getString(this.resources)) { listener(action.resId) }
            }
        }
    }
}


fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.let {
                try {
                    // The method is looked up by name through reflection. If the lookup or the
                    // call throws anything, the catch falls back to the public showSoftInput for
                    // this view.
                    val showSoftInputUnchecked = InputMethodManager::class.java.getMethod("showSoftInputUnchecked", Int::class.javaPrimitiveType, ResultReceiver::class.java)
                    showSoftInputUnchecked.isAccessible = true
                    showSoftInputUnchecked.invoke(it, 0, null)
                } catch (ex: Exception) {
                    it.showSoftInput(this, 0)
                }
            }

}

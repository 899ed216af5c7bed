/*
 * Builds a simple alert dialog fragment from either string resource IDs or literal strings. The
 * companion factories pack the texts into the arguments bundle along with a flag that records
 * which form was used. onCreateDialog reads that flag back through getBooleanArg, getIntArg or
 * getStringArg, and adds the title, negative and neutral buttons only when they were supplied.
 * Every button click is forwarded to clickListener with the fragment tag and the matching
 * DialogInterface button constant, and onAttach refuses to proceed without that listener.
 */
package com.gardeno.android.app.ui.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class SimpleDFragment: SafeDismissDFragment() {
    companion object {
        private const val ARG_IS_RESOURCES = "is_resources"
        /**
         * Resource form: a null title or optional button is simply left out of the bundle, and
         * onCreateDialog treats a value of 0 for these keys as not supplied.
         */
        fun create(@StringRes title: Int?, @StringRes message: Int, @StringRes buttonPositive: Int, @StringRes buttonNegative: Int? = null, @StringRes buttonNeutral: Int? = null): SimpleDFragment {
            val dialogFragment = SimpleDFragment()

            val args = Bundle()
            args.putBoolean(ARG_IS_RESOURCES, true)
            title?.let { args.putInt("title", it) }
            args.putInt("message", message)
            args.putInt("button_positive", buttonPositive)
            buttonNegative?.let { args.putInt("button_negative", it) }
            buttonNeutral?.let { args.putInt("button_neutral", it) }
            dialogFragment.arguments = args

            return dialogFragment
        }
        /**
         * String form: null optional values are stored as null entries, and onCreateDialog drops a
         * blank title and any button whose text is empty.
         */
        fun create(title: String?, message: String, buttonPositive: String, buttonNegative: String? = null, buttonNeutral: String? = null): SimpleDFragment {
            val dialogFragment = SimpleDFragment()

            val args = Bundle()
            args.putBoolean(ARG_IS_RESOURCES, false)
            args.putString("title", title)
            args.putString("message", message)
            args.putString("button_positive", buttonPositive)
            args.putString("button_negative", buttonNegative)
            args.putString("button_neutral", buttonNeutral)
            dialogFragment.arguments = args

            return dialogFragment
        }
    }

    /**
     * The click lambdas call clickListener with ?., so a missing listener would silently swallow
     * clicks. Failing here at attach time surfaces the problem before the dialog is shown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (clickListener == null) {
            throw ClassCastException(
                    context.toString() + " or " + parentFragment + " must implement " + BaseDFragment.OnClickListener::class.java.simpleName)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context is null when the fragment is not attached, so the builder cannot be created in
        // that state.
        val ctx = context ?: throw RuntimeException("Invalid Context")
        // The flag decides whether keys are read as Int or String. Reading with the other getter
        // would not return the values that were stored.
        val isResources = getBooleanArg(ARG_IS_RESOURCES)
        val builder =
                if (isResources) {
                    AlertDialog.Builder(ctx)
                            .setMessage(getIntArg("message"))
                            .setPositiveButton(getIntArg("button_positive")) { _, _ -> clickListener?.onClick(tag, DialogInterface.BUTTON_POSITIVE); }
                } else {
                    AlertDialog.Builder(ctx)
                            .setMessage(getStringArg("message"))
                            .setPositiveButton(getStringArg("button_positive")) { _, _ -> clickListener?.onClick(tag, DialogInterface.BUTTON_POSITIVE); }
                }
        // Title and secondary buttons are added after the base builder is made, so each one stays
        // optional. For example, create(null, msg, ok) yields a dialog with only a message and a
        // positive button.
        if (isResources) {
            getIntArg("title").takeIf { it != 0 }?.let { res ->
                builder.setTitle(res)
            }
            getIntArg("button_negative").takeIf { it != 0 }?.let { res ->
                builder.setNegativeButton(res) { _, _ ->
                    clickListener?.onClick(tag, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            getIntArg("button_neutral").takeIf { it != 0 }?.let { res ->
                builder.setNeutralButton(res) { _, _ ->
                    clickListener?.onClick(tag, DialogInterface.BUTTON_NEUTRAL)
                }
            }
        } else {
            // The title uses isBlank, so a whitespace-only title is dropped. The buttons below use
            // isNotEmpty, so a label of " " still produces a button.
            getStringArg("title").takeIf { !it.isBlank() }?.let { text ->
                builder.setTitle(text)
            }
            getStringArg("button_negative").takeIf { it.isNotEmpty() }?.let { text ->
                builder.setNegativeButton(text) { _, _ ->
                    clickListener?.onClick(tag, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            getStringArg("button_neutral").takeIf { it.isNotEmpty() }?.let { text ->
                builder.setNeutralButton(text) { _, _ ->
                    clickListener?.onClick(tag, DialogInterface.BUTTON_NEUTRAL)
                }
            }
        }

        return builder.create()
    }

}

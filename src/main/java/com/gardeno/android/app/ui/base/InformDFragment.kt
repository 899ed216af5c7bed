/*
 * Shows a frameless informational dialog with a message, an optional title, icon and button label,
 * and it can close itself after a delay. The factory packs every option into the fragment
 * arguments, and onViewCreated reads them back to fill the dialog_inform layout. onViewCreated
 * also schedules the timed dismissal on the view, and onDismiss cancels it. Both the button and
 * the timer close the dialog through safeDismiss.
 */
package com.gardeno.android.app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gardeno.android.app.R

class InformDFragment : NoFrameDFragment() {

	companion object {
		private const val ARG_IMAGE_RES = "image_res"
		private const val ARG_AUTO_DISMISS_MILLIS = "auto_dismiss_millis"

		fun create(
			message: String,
			title: String? = null,
			imageRes: Int? = null,
			buttonPositive: String? = null,
			autoDismissMillis: Int? = null
		) : InformDFragment = InformDFragment().apply {
			arguments = Bundle().apply {
				putString("title", title)
				putString("message", message)
				putString("button_positive", buttonPositive)
				// A missing image or delay is stored as 0, which onViewCreated treats as no icon
				// and no auto-dismiss.
				putInt(ARG_IMAGE_RES, imageRes ?: 0)
				putInt(ARG_AUTO_DISMISS_MILLIS, autoDismissMillis ?: 0)
			}
		}

	}

	private var runnable: Runnable? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fails at attach time when dismissListener is null, instead of later when the dialog
		// closes.
		if (dismissListener == null) {
			throw ClassCastException("$context or $parentFragment must implement SafeDismissDFragment.OnDismissListener")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.dialog_inform, container, false)
	}

	override fun onDismiss(dialog: DialogInterface) {
		// Removes the pending timer so safeDismiss does not run after the dialog is gone, for
		// example when the button is tapped before a 3000 ms delay has passed.
		runnable?.let { r ->
			view?.removeCallbacks(r)
			runnable = null
		}

		super.onDismiss(dialog)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// title
		requireView().findViewById<TextView>(R.id.txt_title).text = getStringArg("title")
		// A blank title hides the title view instead of leaving an empty gap.
		requireView().findViewById<TextView>(R.id.txt_title).visibility = if(requireView().findViewById<TextView>(R.id.txt_title).text.isBlank()) View.GONE else View.VISIBLE

		// message
		requireView().findViewById<TextView>(R.id.txt_message).text = getStringArg("message")

		// dismiss
		val dismiss = getIntArg(ARG_AUTO_DISMISS_MILLIS)
		if (dismiss > 0) {
			runnable = Runnable {
				safeDismiss()
			}
			// The delay is in milliseconds, so 2000 closes the dialog two seconds after the view
			// is created.
			view.postDelayed(runnable, dismiss.toLong())
		}

		// image
		val image = getIntArg(ARG_IMAGE_RES)
		requireView().findViewById<ImageView>(R.id.img_icon).setImageResource(image)
		requireView().findViewById<ImageView>(R.id.img_icon).visibility = if (image != 0) View.VISIBLE else View.GONE

		// button
		requireView().findViewById<Button>(R.id.btn_action).text = getStringArg("button_positive").let {
			// A blank label falls back to the platform's OK string.
			if (it.isBlank()) {
				getString(android.R.string.ok)
			} else {
				it
			}
		}
		requireView().findViewById<Button>(R.id.btn_action).setOnClickListener {
			safeDismiss()
		}
	}

}

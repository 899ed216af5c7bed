package com.gardeno.android.app.survey

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import com.gardeno.android.app.ui.base.SafeDismissDFragment
import java.util.Calendar

/**
 * Picks a time of day and hands it to the host's [TimePickerDialog.OnTimeSetListener] (the
 * activity, else the parent fragment), like [DatePickerDFragment] does for dates.
 */
class TimePickerDFragment : SafeDismissDFragment() {
    private var listener: TimePickerDialog.OnTimeSetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? TimePickerDialog.OnTimeSetListener
            ?: (parentFragment as? TimePickerDialog.OnTimeSetListener)
            ?: throw ClassCastException("$context or $parentFragment must implement TimePickerDialog.OnTimeSetListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = Calendar.getInstance().apply { timeInMillis = args.getLong(ARG_TIME_IN_MILLIS) }
        // A blank format follows the device's 12/24-hour setting; otherwise "H" or "k" in the
        // pattern (e.g. "HH:mm") asks for the 24-hour clock.
        val timeFormat = args.getString(ARG_TIME_FORMAT).orEmpty()
        val is24Hour = if (timeFormat.isBlank()) DateFormat.is24HourFormat(requireContext())
            else timeFormat.contains('H') || timeFormat.contains('k')
        return TimePickerDialog(requireContext(), { view, hourOfDay, minute ->
            listener?.onTimeSet(view, hourOfDay, minute)
        }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], is24Hour)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val ARG_TIME_FORMAT = "time_format"
        private const val ARG_TIME_IN_MILLIS = "time_in_millis"

        /**
         * The picker opens at the hour and minute of [currentTime] (epoch millis, local time).
         */
        fun create(timeFormat: String, currentTime: Long) =
            TimePickerDFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TIME_FORMAT, timeFormat)
                    putLong(ARG_TIME_IN_MILLIS, currentTime)
                }
            }
    }
}

/*
 * Shows a modal date picker and passes the chosen date back to the hosting activity or parent
 * fragment through DatePickerDialog.OnDateSetListener. The two create factories store the title,
 * the initial date and the allowed range in the arguments bundle. onCreateDialog reads them back,
 * falls back to a date DEFAULT_TARGET_AGE years before today, and builds an AlertDialog around the
 * inflated picker. The listener is bound in onAttach and cleared in onDetach.
 */
package com.gardeno.android.app.survey

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.SafeDismissDFragment
import com.gardeno.util.DebugLog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DatePickerDFragment : SafeDismissDFragment() {
    private lateinit var datePicker: DatePicker
    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Locale.US makes the yyyy-MM-dd digits parse the same way whatever the device locale is.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked first, so when both it and the parent fragment implement
        // the listener, the context receives the date.
        listener = context as? DatePickerDialog.OnDateSetListener
            ?: (parentFragment as? DatePickerDialog.OnDateSetListener)
        if (listener == null) {
            throw ClassCastException("$context or $parentFragment must implement DatePickerDialog.OnDateSetListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // An ARG_DATE string is parsed as yyyy-MM-dd in the device time zone. If it is absent or unparseable,
        // ARG_DATE_IN_MILLIS is used, and Long.MIN_VALUE marks that no date was given.
        val dateInMillis = args.getString(ARG_DATE)?.let {
            try {
                dateFormat.parse(it).time
            } catch (e: ParseException) {
                null
            }
        } ?: args.getLong(ARG_DATE_IN_MILLIS, Long.MIN_VALUE)
        DebugLog.debug("DatePicker", "onCreate: date = $dateInMillis")
        // Calendar.getInstance() starts at the current moment, so without a given date only the
        // year moves back and the month and day stay today's. The shifted year is clamped, so a
        // result of 0 or less becomes 0.
        val calendar = Calendar.getInstance()
        // Example: create(title, null) stores neither a date string nor millis, so getLong returns
        // Long.MIN_VALUE and the target-age branch runs.
        if (dateInMillis != Long.MIN_VALUE)
            calendar.timeInMillis = dateInMillis
        else {
            // Target age
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR].minus(DEFAULT_TARGET_AGE).takeIf { it > 0 } ?: 0
        }
        val view = LayoutInflater.from(context).inflate(R.layout.preference_dialog_date, null)
        datePicker = view.findViewById(R.id.date_picker)
        // If a range argument is missing, the latest selectable date falls back to now and the
        // earliest to DEFAULT_MIN_DATE_MILLIS.
        datePicker.maxDate = args.getLong(ARG_MAX_DATE_IN_MILLIS, System.currentTimeMillis())
        datePicker.minDate = args.getLong(ARG_MIN_DATE_IN_MILLIS, DEFAULT_MIN_DATE_MILLIS)
        // The date is applied after the range is set, and the month is zero-based as in Calendar.
        datePicker.updateDate(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        val ctx = context!!
        // OK passes the picker's current year, zero-based month and day to the listener and then
        // dismisses. Cancel has no handler and only closes the dialog.
        return AlertDialog.Builder(ctx).setTitle(args.getString("title"))
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onDateSet(
                    datePicker, datePicker.year, datePicker.month,
                    datePicker.dayOfMonth
                )
                safeDismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached host from being called back or held by this
        // fragment.
        listener = null
    }

    companion object {

        private const val ARG_DATE_IN_MILLIS = "date_in_millis"
        private const val ARG_DATE = "date"
        private const val ARG_MAX_DATE_IN_MILLIS = "max_date_in_millis"
        private const val ARG_MIN_DATE_IN_MILLIS = "min_date_in_millis"
        private const val DEFAULT_MIN_DATE_MILLIS = -2208988800000  // 1900-01-01
        private const val DEFAULT_TARGET_AGE = 35

        /**
         * No date string is stored here, so dateInMillis is always the initial date unless it
         * equals Long.MIN_VALUE.
         */
        fun create(
            title: String, dateInMillis: Long, maxDateInMillis: Long = System.currentTimeMillis(),
            minDateInMillis: Long = DEFAULT_MIN_DATE_MILLIS
        ) =
            DatePickerDFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putLong(ARG_DATE_IN_MILLIS, dateInMillis)
                    putLong(ARG_MAX_DATE_IN_MILLIS, maxDateInMillis)
                    putLong(ARG_MIN_DATE_IN_MILLIS, minDateInMillis)
                }
            }

        /**
         * This factory stores no millis value, so a null or unparseable date string leads to the
         * default target-age date.
         */
        fun create(title: String, date: String?) =
            DatePickerDFragment().apply {
                // Latest selectable date is now
                val maxDateInMillis = System.currentTimeMillis()
                arguments = Bundle().apply {
                    putString("title", title)
                    putString(ARG_DATE, date)
                    putLong(ARG_MAX_DATE_IN_MILLIS, maxDateInMillis)
                    putLong(ARG_MIN_DATE_IN_MILLIS, DEFAULT_MIN_DATE_MILLIS)
                }
            }
    }
}

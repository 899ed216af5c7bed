package com.gardeno.android.app.survey

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.gardeno.android.app.R
import com.gardeno.android.app.home.HomeActivity
import com.gardeno.android.app.service.UpdUserWorker
import com.gardeno.android.app.ui.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_survey.*

/**
 * Asks a newly signed-up user for name, birthday and gender, stores the answers in the user's
 * profile and sends them to the backend (the "update_user" work, as the profile does).
 */
class SurveyActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    override val screenName = "survey"

    // Birthdays travel as "yyyy-MM-dd" in UTC, the form the profile reads and writes.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        if (savedInstanceState == null) edit_name.setText(userPrefs.user?.name)
        edit_birthday.setOnClickListener {
            DatePickerDFragment.create(getString(R.string.survey_birthday), edit_birthday.text?.toString())
                .showSafely(supportFragmentManager, "survey_birthday")
        }
        btn_done.setOnClickListener {
            val user = userPrefs.user
            if (user != null) {
                val answered = user.copy(
                    name = edit_name.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: user.name,
                    birthday = edit_birthday.text?.toString()?.takeIf { it.isNotEmpty() } ?: user.birthday,
                    gender = when (radio_gender.checkedRadioButtonId) {
                        R.id.radio_male -> "male"
                        R.id.radio_female -> "female"
                        else -> user.gender
                    }
                )
                userPrefs.user = answered
                WorkManager.getInstance()
                    .beginUniqueWork("update_user", ExistingWorkPolicy.REPLACE, UpdUserWorker.build(answered))
                    .enqueue()
            }
            close()
        }
        btn_skip.setOnClickListener { close() }
    }

    override fun onBackPressed() = close()

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(year, month, dayOfMonth) }
        edit_birthday.setText(dateFormat.format(date.time))
    }

    // Back to the home screen, closing the sign-in screen the survey was opened from.
    private fun close() {
        startActivity(Intent(this, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }
}

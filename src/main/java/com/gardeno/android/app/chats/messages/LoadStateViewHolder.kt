/*
 * The adapter builds this row with create and supplies a retry callback. The callback is attached
 * to the retry button once, in init. After that, bindTo only switches the visibility of the
 * spinner, the error text and the retry button for each state.
 */
package com.gardeno.android.app.chats.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardeno.android.app.R
import com.gardeno.common.LoadState

/**
 * The extra row after the messages: a spinner while a page loads, an error with a retry button
 * when it failed.
 */
class LoadStateViewHolder(
    view: View,
    retry: () -> Unit
) : RecyclerView.ViewHolder(view) {
    private val progressView: View = view.findViewById(R.id.progress)
    private val errorView: View = view.findViewById(R.id.txt_error_message)
    private val retryView: View = view.findViewById(R.id.btn_retry)

    init {
        // The callback is captured once for the holder's whole life, so rebinding never replaces
        // it.
        retryView.setOnClickListener { retry() }
    }

    fun bindTo(loadState: LoadState?) {
        // Only InProgress shows the spinner, and only Failed shows the error and the retry button.
        // A null state, or any other state, hides all three views.
        progressView.visibility = if (loadState == LoadState.InProgress) View.VISIBLE else View.GONE
        val failed = loadState is LoadState.Failed
        errorView.visibility = if (failed) View.VISIBLE else View.GONE
        retryView.visibility = if (failed) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
            return LoadStateViewHolder(view, retry)
        }
    }
}

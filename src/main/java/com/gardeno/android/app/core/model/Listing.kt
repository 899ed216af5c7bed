package com.gardeno.android.app.core.model

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import com.gardeno.common.LoadState

/**
 * Bundles a paged source with its states and actions. retry is suspend, so it must be called from
 * a coroutine.
 */
data class Listing<T>(
        // the LiveData of paged lists for the UI to observe
        val pagedList: LiveData<PagedList<T>>,
        // represents the load status to show to the user
        val loadState : LiveData<LoadState>,
        // represents the refresh status to show to the user. Separate from loadState, this
        // value is relevant only when refresh is requested.
        val refreshState : LiveData<LoadState>,
        // refreshes the whole data and fetches it from scratch.
        val refresh: () -> Unit,
        // retries any failed requests.
        val retry: suspend () -> Unit)

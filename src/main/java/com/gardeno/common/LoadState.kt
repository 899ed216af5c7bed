package com.gardeno.common

/**
 * LoadState used as UI model for loading state of a long running process
 */
sealed class LoadState {
    object InProgress: LoadState()

    object Succeed: LoadState()

    /**
     * Only the failed state carries data: the Failure that caused it.
     */
    data class Failed(val failure: Failure): LoadState()
}

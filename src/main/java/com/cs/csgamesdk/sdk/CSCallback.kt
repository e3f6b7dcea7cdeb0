package com.cs.csgamesdk.sdk

/**
 * Answer of an SDK call to the game: onSuccess with a status and the data, or onFailure.
 */
interface CSCallback<T> {
    fun onSuccess(status: Int, data: T?)

    fun onFailure()
}

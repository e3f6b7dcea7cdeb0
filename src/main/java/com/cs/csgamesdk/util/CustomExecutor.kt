package com.cs.csgamesdk.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the SDK's background work off the main thread.
 */
object CustomExecutor {
    val asyncTaskExecutor: ExecutorService = Executors.newCachedThreadPool()
}

/*
 * Runs one scheduled order check and reposts itself until the shared count exceeds 5. From a fresh
 * start that makes six checks, counting the first one.
 */
package com.cs.csgamesdk.util.check

// 定时上报漏单，检测超过5次后停止
class CheckOrderRunnable(private val checker: OrderChecker) : Runnable {

    override fun run() {
        if (checker.mCheckOrderCount > 5) {
            checker.mainThreadHandler?.removeCallbacks(checker.checkOrderRunnable)
        } else {
            checker.checkReportOrder(checker.context)
            //每隔5分钟检测一次
            checker.mainThreadHandler?.postDelayed(checker.checkOrderRunnable, OrderChecker.INTERVAL_MILLIS_CHECK_ORDER)
        }
    }
}

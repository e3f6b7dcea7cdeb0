/*
 * Periodically re-sends pending order reports so that missed payment reports get sent. It acts
 * only when payment reporting is on, the package is an ad package and a user name is stored. The
 * constructor or payCheck starts a loop: one check now, then CheckOrderRunnable every five
 * minutes. The loop shares mCheckOrderCount with the runnable, which stops once the count
 * passes 5.
 */
package com.cs.csgamesdk.util.check

import android.content.Context
import android.os.Handler
import android.util.Log

import com.cs.csgamesdk.entity.GameParams
import com.cs.csgamesdk.util.SdkReportOrderUtil
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.util.ads.AdManager
import com.cs.csgamesdk.util.ext.Logger
import com.cs.csgamesdk.util.request.SdkPay

/**
 * 支付漏单检测
 *
 */
class OrderChecker(internal val context: Context, private val gameParams: GameParams) {

    companion object {
        const val TAG = "93w:OrderChecker"

        /**
         * 检测间隔时间
         */
        internal const val INTERVAL_MILLIS_CHECK_ORDER: Long = 5 * 60 * 1000
    }


    /**
     * This stays null until a loop first starts, and payCheck reads null as "never started".
     * Handler() binds to the Looper of the thread that constructs it.
     */
    internal var mainThreadHandler: Handler? = null
    internal var mCheckOrderCount: Int = 0

    /**
     * It is lazy so that the instance posted here is the same one the runnable later removes.
     */
    internal val checkOrderRunnable: Runnable by lazy { CheckOrderRunnable(this) }


    init {

        //SDK渠道支付回调上报控制
        if (gameParams.isSdk_pay_report_open() && AdManager.instance.isAdPkg) {
            val userName = SharedPreferenceUtil.getPreference(context, "userName", "") as String
            if (userName.isNotEmpty()) {

                //支付订单校验，避免支付漏单的情况
                SdkReportOrderUtil.clearExpireOrder(context)

                //游戏进入后盘检
                mainThreadHandler = Handler()

                //先检测一遍
                checkReportOrder(context)
                //每隔5分钟检测一次
                mainThreadHandler?.postDelayed(checkOrderRunnable, INTERVAL_MILLIS_CHECK_ORDER)
            }
        }
    }


    /**
     * 支付前进行检查
     *
     */
    fun payCheck() {
        if (gameParams.isSdk_pay_report_open() && AdManager.instance.isAdPkg) {
            val userName = SharedPreferenceUtil.getPreference(context, "userName", "") as String
            if (userName.isNotEmpty()) {

                if (Logger.getLogSwitch()) {
                    Log.d("4366:" + OrderChecker::class.simpleName, "payCheck() called")
                }

                if (mainThreadHandler == null) {

                    //游戏进入后盘检
                    mainThreadHandler = Handler()

                    //先检测一遍
                    checkReportOrder(context)
                    //每隔5分钟检测一次
                    mainThreadHandler?.postDelayed(checkOrderRunnable, INTERVAL_MILLIS_CHECK_ORDER)

                } else if (mCheckOrderCount > 5) {
                    // A count above 5 means the loop has stopped or its last repost is pending, so
                    // that repost is removed and the loop restarted. The check below sets the count
                    // to 1 and a new five-minute chain begins. If the loop is still running, the
                    // else branch only zeroes the count, which gives it six more checks.
                    mCheckOrderCount = 0
                    checkReportOrder(context)

                    //每隔5分钟检测一次
                    mainThreadHandler?.removeCallbacks(checkOrderRunnable)
                    mainThreadHandler?.postDelayed(checkOrderRunnable, INTERVAL_MILLIS_CHECK_ORDER)

                } else {
                    //清空计数
                    mCheckOrderCount = 0
                }
            }
        }
    }

    internal fun checkReportOrder(context: Context) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + OrderChecker::class.simpleName, "checkReportOrder------------第" + mCheckOrderCount + "次")
        }
        // The count is increased before the report is sent, so the first check leaves it at 1.
        mCheckOrderCount++

        SdkPay.reportOrder(context)
    }

}

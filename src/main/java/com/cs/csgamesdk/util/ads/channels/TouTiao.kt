/*
 * Forwards the game's register, login, payment, role and level events to the AppLog analytics
 * library through IAdCollect. install must run first: it reads the level threshold and initialises
 * AppLog, and the later callbacks then report through GameReportHelper or AppLog. Each callback
 * logs its own name only while Logger's switch is on.
 */
package com.cs.csgamesdk.util.ads.channels

import android.content.Context
import android.util.Log

import com.bytedance.applog.AppLog
import com.bytedance.applog.GameReportHelper
import com.bytedance.applog.InitConfig
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.SdkPropertiesUtil
import com.cs.csgamesdk.util.ads.IAdCollect
import com.cs.csgamesdk.util.ext.Logger

class TouTiao : IAdCollect {

    /**
     * This is the lowest role level that levelUp reports. install sets it, and it stays 0 until
     * then, so before install every non-negative level passes.
     */
    private var mGradeLimitConfig = 0


    override fun install(context: Context, appId: String, appKey: String, channel: String?) {

        // 等级--int
        val grade = SdkPropertiesUtil.getSdkDecryptProperty(context, "grade")
        // A missing, blank or non-numeric grade falls back to 0, and 0 lets every level through.
        // For example, "abc" fails toInt and gives 0.
        mGradeLimitConfig = if (grade.isNullOrBlank()) {
            0
        } else {
            try {
                grade.toInt()
            } catch (throwable: Throwable) {
                0
            }
        }
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "install 头条等级限制：$mGradeLimitConfig")
        }

        //激活接口，需要在应用启动时及时调用。
        val channelName = if (channel.isNullOrEmpty()) "4366test" else channel
        val config = InitConfig(appId, channelName)
        config.setUriConfig(0)
        config.setEnablePlay(true)
        config.setAutoStart(true)
        // The event reporting methods below rely on this initialisation having run.
        AppLog.init(context, config)
    }

    override fun init(context: Context, channel: String, vararg params: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "init")
        }
    }

    override fun onResume(context: Context) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "onResume")
        }
        AppLog.onResume(context)
    }

    override fun onPause(context: Context) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "onPause")
        }
        AppLog.onPause(context)
    }

    override fun register(context: Context, method: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "register")
        }
        GameReportHelper.onEventRegister(method, true)
    }

    override fun login(context: Context, method: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "login")
        }
        GameReportHelper.onEventLogin(method, true)
    }

    override fun setUniqueId(username: String?) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "setUniqueId")
        }
        //user_unique_id的作用：用来关联多个方案中的用户ID。
        AppLog.setUserUniqueID(username)
    }

    override fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "pay")
        }
        GameReportHelper.onEventPurchase(
            productName,
            productName,
            productName,
            productNumber,
            payWay,
            "¥",
            true,
            money.toDouble().toInt()
        )
    }

    override fun createRole(entrydata: Entrydata) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "createRole")
        }
        GameReportHelper.onEventCreateGameRole(entrydata.getRole_id())
    }

    override fun levelUp(entrydata: Entrydata) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + TouTiao::class.simpleName, "levelUp")
        }
        // Levels below the threshold are dropped. With grade 10, level 9 is skipped and level 10
        // is sent. A non-numeric role level throws from toInt.
        if (entrydata.getRole_level().toInt() >= mGradeLimitConfig) {
            //更新等级。
            GameReportHelper.onEventUpdateLevel(entrydata.getRole_level().toInt())
        }
    }


}

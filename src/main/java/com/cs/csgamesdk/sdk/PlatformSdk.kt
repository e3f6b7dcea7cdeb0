/*
 * Implements the SDK contract by handing most work to helpers and to an event bus rather than
 * doing it inline. init registers this instance as a subscriber, starts background setup, fills
 * the channel into GameParams, builds the order checker and event callback, then posts a sticky
 * INIT event. Logout and role submission only post events, which come back through event() to
 * mEventCallBack. Pay builds a web-page intent behind a limit check. onDestroy unregisters from
 * the bus.
 */
package com.cs.csgamesdk.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.cs.csgamesdk.entity.CSGamePayInfo
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.entity.GameParams
import com.cs.csgamesdk.http.response.LoginResponse
import com.cs.csgamesdk.interceptor.checkLogin
import com.cs.csgamesdk.interceptor.checkRegister
import com.cs.csgamesdk.ui.CSGameWebviewActivity
import com.cs.csgamesdk.util.CustomExecutor
import com.cs.csgamesdk.util.ReportUtil
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.util.ads.AdManager
import com.cs.csgamesdk.util.check.OrderChecker
import com.cs.csgamesdk.util.check.TimeChecker
import com.cs.csgamesdk.util.event.EventBusUtil
import com.cs.csgamesdk.util.event.EventCallback
import com.cs.csgamesdk.util.event.EventMessage
import com.cs.csgamesdk.util.event.EventType
import com.cs.csgamesdk.util.ext.Logger
import com.cs.csgamesdk.util.request.SdkAddiction
import com.cs.csgamesdk.util.request.SdkPay
import com.cs.csgamesdk.widget.FloatMenuManager
import com.cs.csgamesdk.widget.QuitDialog

import org.greenrobot.eventbus.Subscribe

/**
 * Both lateinit fields are set only in init, so every method that uses them checks isInitialized
 * first rather than assuming init ran.
 */
class PlatformSdk : IPlatformSdk {
    /**
     * Assigned after EventBusUtil.register, so any event delivered in between is dropped by the
     * guard in event().
     */
    private lateinit var mEventCallBack: EventCallback
    /**
     * If pay is called before init, the order check is skipped but the payment flow still runs.
     */
    private lateinit var mOrderChecker: OrderChecker

    /** 1.初始化 */
    override fun init(context: Context, gameParams: GameParams) {
        // 订阅事件
        EventBusUtil.register(this)
        // 初始化操作
        CustomExecutor.asyncTaskExecutor.submit(InitTask(context))
        // 获取渠道信息
        ReportUtil.getChannelId(context)?.let {
            // Mutates the caller's GameParams in place, and only when a channel id is found;
            // otherwise the game's own referer stays.
            gameParams.referer = it
        }
        // 打印渠道信息
        if (Logger.getLogSwitch()) {
            // Logs only when the logger switch is on, under a tag with a fixed prefix before the
            // class name.
            Log.d("4366:" + PlatformSdk::class.simpleName, "channel:${gameParams.referer}")
        }
        // Built after the referer update so the checker sees the channel value, not the game's
        // original.
        mOrderChecker = OrderChecker(context, gameParams)

        // 回调
        mEventCallBack = EventCallback(context)
        // Posted last, once mEventCallBack exists, so this instance's handler forwards INIT
        // instead of dropping it; sticky so later subscribers can still receive it.
        EventBusUtil.postSticky(EventMessage(EventType.INIT, null))
    }

    /** 2.登录 */
    override fun login(context: Context, callback: CSCallback<LoginResponse>) {
        // Login is passed whole to InterceptorStarter together with the game's callback; this
        // class adds nothing before or after.
        checkLogin(context, callback)
    }

    /** 3.注册 */
    override fun register(context: Context, callback: CSCallback<LoginResponse>) {
        checkRegister(context, callback)
    }

    /** 4.注销；发送注销事件 */
    override fun logout(context: Context) {
        // Logout has no direct effect here; subscribers, including event() below, react to the
        // LOGOUT message.
        EventBusUtil.post(EventMessage(EventType.LOGOUT, null))
    }

    /** 5.支付 */
    override fun pay(context: Context, payInfo: CSGamePayInfo) {
        if (this::mOrderChecker.isInitialized) {
            mOrderChecker.payCheck()
        }
        // The intent is built only inside the block given to payLimit, so whether the payment page
        // opens depends on that call.
        SdkPay.payLimit(context, payInfo) {
            val intent = Intent()
            intent.setClass(context, CSGameWebviewActivity::class.java)
            // 总金额
            intent.putExtra("total_fee", payInfo.total_fee)
            // 描述
            intent.putExtra("body", payInfo.body)
            // 用户id
            intent.putExtra("user_id", payInfo.userId)
            // 用户名
            intent.putExtra("username", payInfo.username)
            // 服务器
            intent.putExtra("server", payInfo.server)
            // 游戏名
            intent.putExtra("game", payInfo.game)
            // 游戏id
            intent.putExtra("gameID", payInfo.gameID)
            // 额外信息
            intent.putExtra("extra_info", payInfo.extra_info)
            // 服务器名称
            intent.putExtra("_server_name", payInfo.server_name)
            // 角色名，为空时取本地保存的值
            intent.putExtra("role", if (TextUtils.isEmpty(payInfo.roleName)) {
                // When roleName is null or empty, it uses the value saved under cs_role_name, read
                // through CSGameSDK.mContext rather than the passed context, and falls back to an
                // empty string if nothing was saved.
                SharedPreferenceUtil.getPreference(CSGameSDK.mContext, "cs_role_name", "") as String
            } else payInfo.roleName)
            // 角色id，为空时取本地保存的值
            intent.putExtra("role_id", if (TextUtils.isEmpty(payInfo.roleId)) {
                // Same fallback for role id: an empty roleId becomes the saved cs_role_id, or an
                // empty string.
                SharedPreferenceUtil.getPreference(CSGameSDK.mContext, "cs_role_id", "") as String
            } else payInfo.roleId)
            context.startActivity(intent)
        }
    }

    /** 6.退出SDK；在游戏运行结束时，调用此方法退出SDK */
    override fun onDestroy(context: Context) {
        // Unregisters first so no further events reach mEventCallBack while ads and the float menu
        // are torn down.
        EventBusUtil.unRegister(this)
        // 广告相关的销毁
        AdManager.instance.onDestroy(context)
        // 隐藏悬浮框
        FloatMenuManager.getInstance().hideFloatMenu()
    }

    /**暂停SDK的一些处理*/
    override fun onPause(context: Context) {
        AdManager.instance.onPause(context)
    }

    /**恢复SDK的一些处理*/
    override fun onResume(context: Context) {
        AdManager.instance.onResume(context)
    }

    /**停止SDK的一些处理*/
    override fun onStop(context: Context) {
    }

    /** 退出SDK页面 */
    override fun quit(context: Context, callback: CSCallback<String>) {
        // Both preferences default to an empty string, so the dialog is always built even when
        // nothing was saved.
        val quitImage = SharedPreferenceUtil.getPreference(context, "quit_image", "") as String
        val quitUrl = SharedPreferenceUtil.getPreference(context, "quit_url", "") as String
        val quitDialog = QuitDialog(context, quitImage, quitUrl)
        // The callback is attached before show so the dialog can report back once it is visible.
        quitDialog.setCallback(callback)
        quitDialog.show()
    }

    /** 7.提交角色信息 */
    override fun submitRoleInfo(context: Context, entrydata: Entrydata) {
        // Role data travels only as the event payload; handling happens in subscribers.
        EventBusUtil.post(EventMessage(EventType.SUBMIT_ROLE, entrydata))
    }

    /** 8.提交用户在线时长 */
    override fun submitUserOnlineTime(context: Context, userOnlineTime: Int, totalOnlineTime: Int) {
        // Stores the reported times first, then has TimeChecker act on them, so the order of these
        // two calls matters.
        SdkAddiction.config(context, userOnlineTime, totalOnlineTime)
        TimeChecker.getInstance().submitOnlineTime()
    }

    /** 权限申请结果回调，转交给广告管理 */
    override fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        // The activity argument is not passed on; only the request code, permissions and results
        // reach AdManager.
        AdManager.instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // 接收事件进行响应
    @Subscribe
    fun event(eventMessage: EventMessage<*>) {
        // Skips events that arrive before init has created the callback.
        if (this::mEventCallBack.isInitialized) {
            mEventCallBack.onReceiveEvent(eventMessage)
        }
    }
}

/*
 * Declares the contract a game calls to drive the platform SDK: setup, account login, registration
 * and logout, payment, role and online-time reporting, activity lifecycle hooks, permission
 * results and the exit screen. Every call takes a Context so an implementation can reach resources
 * and start screens. Login, register and quit answer through a CSCallback rather than a return
 * value. PlatformSdk implements it directly, and ProxySdk implements it by forwarding each call to
 * another instance, so callers can hold either behind this type.
 */
package com.cs.csgamesdk.sdk

import android.app.Activity
import android.content.Context

import com.cs.csgamesdk.entity.CSGamePayInfo
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.entity.GameParams
import com.cs.csgamesdk.http.response.LoginResponse

/**
 * Only init receives GameParams, so any state an implementation builds from those parameters must
 * be set up there. The interface itself fixes no call order; PlatformSdk guards its pay and event
 * paths against init not having run.
 */
interface IPlatformSdk {

    /**初始化SDK
     * @param gameParams : 初始化需要的参数
     */
    fun init(context: Context, gameParams: GameParams)

    /**登录功能接口
     * @param context : 用户获取登录上下文
     * @param callback : 登录回调
     */
    fun login(context: Context, callback: CSCallback<LoginResponse>)

    /**注销功能接口
     * @param context : 用户获取注销的上下文
     */
    fun logout(context: Context)

    /**注册功能接口
     * @param context : 用户获取注册的上下文
     * @param callback : 注册回调
     */
    fun register(context: Context,callback: CSCallback<LoginResponse>)

    /**退出SDK
     * @param context : SDK相关的上下文
     */
    fun onDestroy(context: Context)

    /**暂停SDK的一些处理
     * @param context : SDK相关的上下文
     */
    fun onPause(context: Context)

    /**恢复SDK的一些处理
     * @param context : SDK相关的上下文
     */
    fun onResume(context: Context)

    /**停止SDK的一些处理
     * @param context : SDK相关的上下文
     */
    fun onStop(context: Context)

    /**支付
     * @param payInfo : 支付所需的参数
     * @param context : 支付页面的的上下文
     */
    fun pay(context: Context, payInfo: CSGamePayInfo)

    /**角色数据提交
     * @param context : 用户上下文
     * @param entrydata : 角色信息
     */
    fun submitRoleInfo(context: Context, entrydata: Entrydata)

    /**用户在线时长
     * @param context 用户上下文
     * @param userOnlineTime 用户在线时长
     * @param totalOnlineTime 累积在线时长
     */
    fun submitUserOnlineTime(context: Context, userOnlineTime: Int, totalOnlineTime: Int)

    /** 权限动态申请回调
     * @param activity 申请回调所在的Activity
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 权限结果
     */
    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?)

    /**退出时弹出的界面
     * @param context : 上下文
     * @param callback : 回调
     */
    fun quit(context: Context, callback: CSCallback<String>)
}

/*
 * Routes game SDK events to at most one ad-attribution channel, picked at startup from SDK
 * configuration. init checks the channels in a fixed order, records the first one that is
 * configured as adType, and calls install on it. The channel object is created by reflection from
 * the class name at index adType in ads. Every later lifecycle, account, payment and role method
 * forwards to that single object and does nothing when none exists. init must run before any other
 * method, because the first access to adInstance fixes its value for the life of the singleton.
 */
package com.cs.csgamesdk.util.ads

import android.content.Context
import android.text.TextUtils
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.ReportUtil
import com.cs.csgamesdk.util.SdkPropertiesUtil

class AdManager private constructor() {

    /**
     * Index 0 is empty so that list positions line up with adType values 1 to 5. Each other entry
     * names a class that is cast to IAdCollect and built through its no-argument constructor.
     */
    private val ads = arrayListOf("", "com.cs.csgamesdk.util.ads.channels.TouTiao",
        "com.cs.csgamesdk.util.ads.channels.Gdt",
        "com.cs.csgamesdk.util.ads.channels.Baidu",
        "com.cs.csgamesdk.util.ads.channels.Gism",
        "com.cs.csgamesdk.util.ads.channels.Kuaishou")


    /**
     * Holds 1 through 5, the channel indices of ads; 0 is no channel.
     */
    private val AD_TYPES = 1 until ads.size

    // 广告包类型 1: 头条 2:广点通 3:百度 4:机控 5:快手
    var adType = 0
        private set

    val isAdPkg: Boolean
        get() = adType in AD_TYPES

    /**
     * Computed once on first access and then cached, even when the result is null. Reading it
     * while adType is still 0, for example calling onResume before init, turns every later call
     * into a no-op. Any failure to load, build or cast the class also yields null.
     */
    private val adInstance: IAdCollect? by lazy {
        // 广告包类型 1: 头条 2:广点通 3:百度 4:机控 5:快手
        if (adType != 0) {
            try {
                Class.forName(ads[adType]).newInstance() as IAdCollect
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /*
    *
    * 头条 APPGAME_ADID
    *
    * 广点通 dmpAppID  dmpAppkey
    *
    * 百度  baidu_appid  baidu_secret_key
    *
    * 机控  gismAppID  gismAppName
    *
    * 快手  kuaishou_appid  kuaishou_appName
    * */
    private var ttAdid = ""

    private var ksAppId = ""
    private var ksAppKey = ""

    /**
     *
     * 初始化广告包
     *
     * */
    fun init(context: Context) {

        val channelId = ReportUtil.getChannelId(context)

        ttAdid = SdkPropertiesUtil.getDataFromConfig(context, KEY_TT_ADID, KEY_TT_ADID, true)

        // A TouTiao id wins over every other channel, and the value "0" counts as unset.
        if (!TextUtils.isEmpty(ttAdid) && ttAdid != "0") {
            adType = 1
            adInstance?.install(context, ttAdid, "", channelId)
            return
        }

        var appId: String? = ""
        var appKey: String? = ""

        // Each later channel is tried only when all earlier ids are empty. For example, with both
        // dmpAppID and baidu_appid set, Gdt (adType 2) is chosen.
        appId = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_GDT_APPID)
        if (!TextUtils.isEmpty(appId)) {
            appKey = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_GDT_APPKEY)
            adType = 2
            adInstance?.install(context, appId!!, appKey!!, channelId)
            return
        }

        appId = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_BD_ID)
        if (!TextUtils.isEmpty(appId)) {
            appKey = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_BD_KEY)
            adType = 3
            adInstance?.install(context, appId!!, appKey!!, channelId)
            return
        }

        appId = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_GI_ID)
        if (!TextUtils.isEmpty(appId)) {
            appKey = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_GI_KEY)
            adType = 4
            adInstance?.install(context, appId!!, appKey!!, channelId)
            return
        }

        // The Kuaishou id and key are stored in fields rather than locals because onCreate passes
        // them again to the channel's init.
        ksAppId = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_KS_ID)
        ksAppKey = SdkPropertiesUtil.getSdkDecryptProperty(context, KEY_KS_KEY)
        if (!TextUtils.isEmpty(ksAppId)) {
            adType = 5
            adInstance?.install(context, ksAppId, ksAppKey, channelId)
            return
        }

    }

    fun onCreate(context: Context) {
        // Only TouTiao and Kuaishou receive an id here. For adType 5 the call becomes
        // init(context, channel, ksAppId, ksAppKey), while for adType 2 both the id and the key
        // are empty strings.
        val firstParam = when (adType) {
            1 -> ttAdid
            5 -> ksAppId
            else ->""
        }
        val channelId =ReportUtil.getChannelId(context)

        // A missing channel id is replaced by a fixed fallback string.
        val secondParam = if (channelId.isNullOrEmpty()) "4366test" else channelId
        val thirdParam = if (adType == 5) ksAppKey else ""
        adInstance?.init(context, secondParam, firstParam, thirdParam)

    }

    fun onResume(context: Context) {
        adInstance?.onResume(context)
    }

    fun onPause(context: Context) {
        adInstance?.onPause(context)
    }

    fun onDestroy(context: Context) {
        // Clears the user id on the channel before the channel is destroyed.
        uniqueId(null)
        adInstance?.onDestroy(context)
    }

    fun login(context: Context, method: String) {
        adInstance?.login(context, method)
    }

    fun uniqueId(username: String?) {
        adInstance?.setUniqueId(username)
    }

    fun oaid(id: String) {
        adInstance?.setOaid(id)
    }

    fun register(context: Context, method: String) {
        adInstance?.register(context, method)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        adInstance?.onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    fun agreePrivacy(code: Int) {
        adInstance?.agreePrivacy(code)
    }

    fun payOrder(orderId: String) {
        adInstance?.order(orderId)
    }

    fun purchase(
        money: String = "",
        orderId: String = "",
        productName: String = "",
        productNumber: Int = 0, payWay: String = ""
    ) {
        adInstance?.pay(money, orderId, productName, productNumber, payWay)
    }

    fun createRole(entrydata: Entrydata) {
        adInstance?.createRole(entrydata)
    }

    fun levelUp(entrydata: Entrydata) {
        adInstance?.levelUp(entrydata)
    }
    companion object {

        private const val KEY_TT_ADID = "APPGAME_ADID"

        private const val KEY_GDT_APPID = "dmpAppID"
        private const val KEY_GDT_APPKEY = "dmpAppkey"

        private const val KEY_BD_ID = "baidu_appid"
        private const val KEY_BD_KEY = "baidu_secret_key"

        private const val KEY_GI_ID = "gismAppID"
        private const val KEY_GI_KEY = "gismAppName"

        private const val KEY_KS_ID = "kuaishou_appid"
        private const val KEY_KS_KEY = "kuaishou_appName"


        /**
         * Synchronized lazy creation gives one shared AdManager per process. The constructor is
         * private, so this is the only way to obtain one.
         */
        @JvmStatic
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

}

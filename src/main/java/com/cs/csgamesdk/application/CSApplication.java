/*
 * Application entry that, at process start, initializes the ad manager, turns on debug logging in
 * the one-key login manager, then initializes ShanyanSDKUtil and requests phone info with the
 * application context.
 */
package com.cs.csgamesdk.application;

import android.app.Application;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cs.csgamesdk.util.ShanyanSDKUtil;
import com.cs.csgamesdk.util.ads.AdManager;

public class CSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //广告接口
        AdManager.getInstance().init(this);


        //设置Log日志
        OneKeyLoginManager.getInstance().setDebug(true);
        //初始化
        ShanyanSDKUtil.init(getApplicationContext());
        //预取号
        ShanyanSDKUtil.getPhoneInfo(getApplicationContext());

    }
}

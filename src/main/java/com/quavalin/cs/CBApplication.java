/*
 * After the base onCreate, builds a portrait MasterConfig with debug taken from BuildConfig.DEBUG
 * and accredit on, then passes it with this application to MasterSDK2.initApplication.
 */
package com.quavalin.cs;

import com.game.master.entity.MasterConfig;
import com.lib.master.sdk.MasterApplication;
import com.lib.master.sdk.MasterSDK2;

public class CBApplication extends MasterApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        MasterConfig config = new MasterConfig();
        //你的游戏方向， 横屏:true  竖屏:false
        config.setLandscape(false);
        config.setDebug(BuildConfig.DEBUG);
        config.setOpenAccredit(true);

        MasterSDK2.getInstance().initApplication(this,config);
    }
}

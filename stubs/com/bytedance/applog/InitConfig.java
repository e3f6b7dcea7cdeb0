/*
 * Stand-in for the outside AppLog analytics SDK (which logs each event), written from its callers:
 * the settings AppLog.init takes. Only the app id and channel are read back.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}

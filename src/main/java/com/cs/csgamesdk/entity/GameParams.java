/*
 * What the game hands to init: its id, the channel it reports under (replaced by the package's
 * channel id when the settings name one) and whether missed pay reports are checked.
 */
package com.cs.csgamesdk.entity;

public class GameParams {
    private String gameId;
    private String referer;
    private boolean sdk_pay_report_open;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public boolean isSdk_pay_report_open() {
        return sdk_pay_report_open;
    }

    public void setSdk_pay_report_open(boolean sdk_pay_report_open) {
        this.sdk_pay_report_open = sdk_pay_report_open;
    }
}

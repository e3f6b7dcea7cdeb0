/*
 * Stand-in for the outside platform SDK's order details; written from its callers (PlatformSDK).
 * Fields are public so tests can read what was sent.
 */
package com.game.master.entity.pay;

import com.game.master.entity.user.MasterCpUserInfo;

public class MasterCpPayInfo {
    public MasterCpUserInfo cpUserInfo;
    public String amount, productName, productId, appName, zoneId, zoneName, terminalId,
            extraData, productNameNoCount, developerUrl;
    public int ratio, count;

    public void setCpUserInfo(MasterCpUserInfo v) { cpUserInfo = v; }
    public void setAmount(String v) { amount = v; }
    public void setRatio(int v) { ratio = v; }
    public void setProductName(String v) { productName = v; }
    public void setProductId(String v) { productId = v; }
    public void setAppName(String v) { appName = v; }
    public void setZoneId(String v) { zoneId = v; }
    public void setZoneName(String v) { zoneName = v; }
    public void setTerminalId(String v) { terminalId = v; }
    public void setExtraData(String v) { extraData = v; }
    public void setProductNameNoCount(String v) { productNameNoCount = v; }
    public void setCount(int v) { count = v; }
    public void setDeveloperUrl(String v) { developerUrl = v; }
}

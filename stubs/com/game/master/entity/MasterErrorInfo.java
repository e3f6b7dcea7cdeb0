/*
 * Stand-in for the outside platform SDK's error report; written from its callers.
 */
package com.game.master.entity;

public class MasterErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public MasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}

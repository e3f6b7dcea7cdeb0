package com.cs.csgamesdk.http.utils;

/**
 * Receives the raw body of one request, or onCancel when every attempt failed.
 */
public interface CSMasterHttpCallBack {
    void onResponse(String response);

    void onCancel();
}

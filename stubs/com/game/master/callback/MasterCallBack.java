/*
 * Stand-in for the outside platform SDK's result callback; written from its callers.
 */
package com.game.master.callback;

import com.game.master.entity.MasterErrorInfo;

public interface MasterCallBack<T> {
    void onSuccess(T result);

    void onFailed(MasterErrorInfo errorInfo);
}

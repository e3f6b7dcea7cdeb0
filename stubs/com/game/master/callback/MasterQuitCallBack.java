/*
 * Stand-in for the outside platform SDK's quit-UI callback; written from its callers.
 */
package com.game.master.callback;

public interface MasterQuitCallBack {
    void quit();

    void cancel();
}

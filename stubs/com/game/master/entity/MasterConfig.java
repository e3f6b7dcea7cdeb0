/*
 * Stand-in for the outside platform SDK's start-up settings; written from its callers (CBApplication).
 */
package com.game.master.entity;

public class MasterConfig {
    public boolean landscape, debug, openAccredit;

    public void setLandscape(boolean v) { landscape = v; }
    public void setDebug(boolean v) { debug = v; }
    public void setOpenAccredit(boolean v) { openAccredit = v; }
}

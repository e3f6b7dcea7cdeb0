/*
 * Stand-in for the outside platform SDK's game actions; written from its callers, which send
 * and pick them by ordinal.
 */
package com.game.master.contacts;

public enum MasterGameAction {
    LOGIN, CREATE_ROLE, ENTER_SERVER, LEVEL_UP, ROLE_LOGOUT
}

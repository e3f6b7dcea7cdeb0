/*
 * A role report from the game: who the role is, where it plays and which kind of report it is.
 */
package com.cs.csgamesdk.entity;

public class Entrydata {
    /**
     * The three TYPE_ values are the kinds meant for type, but setType accepts any string, so a
     * mistyped kind is stored as it is.
     */
    public static final String TYPE_ENTER_SERVER = "enterServer";
    public static final String TYPE_CREATE_ROLE = "createRole";
    public static final String TYPE_LEVEL_UP = "levelUp";

    private String role_id;
    private String role_name;
    /**
     * The level is text. The ad channels' levelUp sends it unchanged, and a null level goes out as
     * an empty string.
     */
    private String role_level;
    private String server;
    private String type;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * One payment as the game asks for it: amount, item, buyer, server and role.
 */
package com.cs.csgamesdk.entity;

/**
 * Plain holder with no checks: every field starts null and each setter stores its argument as
 * given, so an unset field reads back as null rather than an empty string.
 */
public class CSGamePayInfo {
    /**
     * The amount is kept as text and nothing here parses or checks it, so a value such as "6.00"
     * stays exactly as the game wrote it.
     */
    private String total_fee;
    private String body;
    private String userId;
    private String username;
    private String server;
    private String game;
    /**
     * Separate from game, and neither is filled from the GameParams given to init, so the game
     * must set both itself.
     */
    private String gameID;
    /**
     * Free text that this class never reads or checks.
     */
    private String extra_info;
    private String server_name;
    /**
     * roleName and roleId are set independently, and nothing here keeps them consistent with each
     * other.
     */
    private String roleName;
    private String roleId;

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}

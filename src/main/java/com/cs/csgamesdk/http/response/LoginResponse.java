/*
 * What the server returns for a login or registration: the user's id and name and the session
 * token that later requests carry.
 */
package com.cs.csgamesdk.http.response;

public class LoginResponse {
    private String user_id;
    private String username;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

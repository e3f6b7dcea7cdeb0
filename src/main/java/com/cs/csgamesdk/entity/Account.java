/*
 * The account remembered after a successful login: its user name and password, the password being
 * empty for a one-key phone login.
 */
package com.cs.csgamesdk.entity;

public class Account {
    private String userName;
    private String password;

    public Account() {
    }

    public Account(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

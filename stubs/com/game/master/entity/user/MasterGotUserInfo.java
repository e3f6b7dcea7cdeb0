/*
 * Stand-in for the outside platform SDK's signed-in account; written from its callers.
 */
package com.game.master.entity.user;

public class MasterGotUserInfo {
    private final String userName, token;
    private final int age;

    public MasterGotUserInfo(String userName, String token, int age) {
        this.userName = userName;
        this.token = token;
        this.age = age;
    }

    public String getUserName() { return userName; }
    public String getToken() { return token; }
    public int getAge() { return age; }
}

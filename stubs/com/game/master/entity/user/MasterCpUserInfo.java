/*
 * Stand-in for the outside platform SDK's payer role info; written from its callers (PlatformSDK).
 * Fields are public so tests can read what was sent.
 */
package com.game.master.entity.user;

public class MasterCpUserInfo {
    public String roleName, roleId, userName, gameLevel, vipLevel, zoneId, zoneName, balance;

    public static class Builder {
        private final MasterCpUserInfo i = new MasterCpUserInfo();

        public Builder setRoleName(String v) { i.roleName = v; return this; }
        public Builder setRoleId(String v) { i.roleId = v; return this; }
        public Builder setUserName(String v) { i.userName = v; return this; }
        public Builder setGameLevel(String v) { i.gameLevel = v; return this; }
        public Builder setVipLevel(String v) { i.vipLevel = v; return this; }
        public Builder setZoneId(String v) { i.zoneId = v; return this; }
        public Builder setZoneName(String v) { i.zoneName = v; return this; }
        public Builder setBalance(String v) { i.balance = v; return this; }
        public MasterCpUserInfo build() { return i; }
    }
}

/*
 * Stand-in for the outside platform SDK's role report; written from its callers (PlatformSDK).
 * Fields are public so tests can read what was reported.
 */
package com.game.master.entity.user;

import java.util.List;
import java.util.Map;

public class MasterPlatformSubUserInfo {
    public int power, roleCTime;
    public String professionId, profession, guildName, guildId, guildTitleId, guildTitleName,
            gender, userName, roleName, roleId, gameLevel, zoneId, zoneName, vipLevel;
    public List<Map<String, Object>> friendsList;

    public static class Builder {
        private final MasterPlatformSubUserInfo i = new MasterPlatformSubUserInfo();

        public Builder setPower(int v) { i.power = v; return this; }
        public Builder setRoleCTime(int v) { i.roleCTime = v; return this; }
        public Builder setProfessionId(String v) { i.professionId = v; return this; }
        public Builder setProfession(String v) { i.profession = v; return this; }
        public Builder setGuildName(String v) { i.guildName = v; return this; }
        public Builder setGuildId(String v) { i.guildId = v; return this; }
        public Builder setGuildTitleId(String v) { i.guildTitleId = v; return this; }
        public Builder setGuildTitleName(String v) { i.guildTitleName = v; return this; }
        public Builder setGender(String v) { i.gender = v; return this; }
        public Builder setUserName(String v) { i.userName = v; return this; }
        public Builder setRoleName(String v) { i.roleName = v; return this; }
        public Builder setRoleId(String v) { i.roleId = v; return this; }
        public Builder setGameLevel(String v) { i.gameLevel = v; return this; }
        public Builder setZoneId(String v) { i.zoneId = v; return this; }
        public Builder setZoneName(String v) { i.zoneName = v; return this; }
        public Builder setVipLevel(String v) { i.vipLevel = v; return this; }
        public Builder setFriendsList(List<Map<String, Object>> v) { i.friendsList = v; return this; }
        public MasterPlatformSubUserInfo build() { return i; }
    }
}

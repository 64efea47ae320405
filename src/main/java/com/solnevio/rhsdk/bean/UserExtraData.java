/*
 * Holder for the player's role and server, which the game passes to UserAdapter.submitExtraData.
 */
package com.solnevio.rhsdk.bean;

/**
 * 游戏角色数据
 */
public class UserExtraData {

    private String roleID;
    /**
     * The level is kept as text, unlike serverID, which is an int; the test role uses "10" and 7.
     */
    private String roleLevel;
    private String roleName;
    /**
     * Stays 0 when never set.
     */
    private int serverID;
    private String serverName;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}

/*
 * Plain getter and setter holder for a token plus game, app, server and role identifiers, a role
 * name and a VIP level. Every field is a String.
 */
package com.lg.starboom.bean;

public class GameInfoWebBean {
    /**
     * Each field starts null and keeps exactly what its setter receives, with no conversion or
     * checks.
     */
    private String token;
    private String gameId;
    private String appId;
    private String serverId;
    private String roleId;
    private String roleName;
    private String vipLv;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVipLv() {
        return vipLv;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }
}

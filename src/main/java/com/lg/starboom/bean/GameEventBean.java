/*
 * Setter-only role event that the game fills and passes to StarboomManger.gameEvent. That method
 * posts it to the "event" path and ignores the result.
 */
package com.lg.starboom.bean;

/**
 * A role event for the server; HttpUtils sends it field by field.
 */
public class GameEventBean {
    /**
     * Fields the game leaves unset stay null, and there is no validation of any value.
     */
    private String action;
    private String roleId;
    private String roleName;
    private String roleLv;
    private String serverName;
    private String serverId;
    private String vipLv;
    /**
     * gameEvent always overwrites this with the stored userToken, so a value the game sets is
     * replaced, and it becomes "Nul" when no session is stored.
     */
    private String token;

    public void setAction(String action) {
        this.action = action;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLv(String roleLv) {
        this.roleLv = roleLv;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * The game builds this order and passes it to StarboomManger.play, which hands the same object
 * straight to AllPlayManger.play. Every field is a String that starts null, and the class checks
 * none of them, so the game must fill every value the payment path needs before calling play.
 * Numbers such as role level or creation time travel as text in whatever format the game chose.
 */
package com.lg.starboom.bean;

/**
 * An order as the game gives it; payWith names the channel that charges it.
 */
public class SubmitPlayBean {
    /**
     * The getter and setter keep the capitalised name as it stands, so code that relies on
     * property names sees CPExtra.
     */
    private String CPExtra;
    /**
     * gameOrderSn and itemCode are supplied by the game for each order. An empty or null value is
     * passed on unchanged.
     */
    private String gameOrderSn;
    private String itemCode;
    private String roleCreateTime;
    /**
     * These role and server fields are separate from those in GameEventBean, so the game must fill
     * them here for each order even if it already sent a role event.
     */
    private String roleId;
    private String roleLv;
    private String roleName;
    private String roleVipLv;
    private String serverId;
    private String serverName;
    private String payWith;

    public String getCPExtra() {
        return CPExtra;
    }

    public void setCPExtra(String CPExtra) {
        this.CPExtra = CPExtra;
    }

    public String getGameOrderSn() {
        return gameOrderSn;
    }

    public void setGameOrderSn(String gameOrderSn) {
        this.gameOrderSn = gameOrderSn;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLv() {
        return roleLv;
    }

    public void setRoleLv(String roleLv) {
        this.roleLv = roleLv;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleVipLv() {
        return roleVipLv;
    }

    public void setRoleVipLv(String roleVipLv) {
        this.roleVipLv = roleVipLv;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayWith() {
        return payWith;
    }

    public void setPayWith(String payWith) {
        this.payWith = payWith;
    }
}

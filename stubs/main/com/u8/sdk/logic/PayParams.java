// Stand-in for the U8 framework.
package com.u8.sdk.logic;

public class PayParams {
    private String orderID;
    private String productId;
    private String roleCreateTime;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String vip;
    private String serverId;
    private String serverName;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Unlike U8's PayParams, this stub has setters only for orderID, productId and roleId, so
     * these other getters stay null, or 0 for roleLevel.
     */
    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getVip() {
        return vip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

}

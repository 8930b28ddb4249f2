/*
 * Holds the current user, and each remembered account, as built on the client rather than parsed
 * from one response. AccountActivity fills one from a login response together with the stored user
 * and password, then passes it to UserManager.saveUser and updateAccount. Its camelCase names
 * differ from the snake_case keys of the response beans, which is why it is filled field by field.
 */
package com.learning.hub.entity;

/**
 * 当前用户，以 JSON 存于 preferences
 */
public class UserInfo {

    private String user;
    private String password;
    /**
     * AccountActivity compares account to pick out the current row but sends user as the login
     * name, so the two are kept as separate values.
     */
    private String account;
    private String customerId;
    private String unitId;
    private String unitName;
    private String levelId;
    /**
     * AccountActivity's login path never sets levelName, so it stays null there. Only
     * UserInfoInterfaceBean carries a level_name.
     */
    private String levelName;
    private String name;
    private String email;
    private String phone;
    private String number;
    /**
     * True only when the login response's video_type was "3".
     */
    private boolean live;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}

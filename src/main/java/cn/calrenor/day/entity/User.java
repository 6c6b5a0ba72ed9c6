/*
 * User record filled by Gson from server replies; the constructor sets only id and name, so level
 * stays 0 and weixin null unless parsed JSON supplies them.
 */
package cn.calrenor.day.entity;

/**
 * 用户, 及其会员等级与微信联系方式
 */
public class User {

    private String userId;
    private String name;
    private int level;
    private String weixin;

    public User(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getWeixin() {
        return weixin;
    }
}

package com.talnoria.baselib.net.netprotocol;

/**
 * The answer to a login: the account's sid and its name and phone.
 */
public class UserLoginBean {
    private String sid;
    private String nickname;
    private String phoneNum;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}

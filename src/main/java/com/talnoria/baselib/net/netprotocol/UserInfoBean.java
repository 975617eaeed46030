package com.talnoria.baselib.net.netprotocol;

/** The signed-in user as the user API sends them. */
public class UserInfoBean {
    private String sid;
    private String nickname;
    private String phoneNum;
    private boolean member;
    private String username;
    private int isSignIn;

    public String getSid() {
        return sid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isVip() {
        return member;
    }

    public String getUsername() {
        return username;
    }

    /** 1 once the user has signed in today. */
    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }
}

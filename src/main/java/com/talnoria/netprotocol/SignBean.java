package com.talnoria.netprotocol;

/**
 * Answer to a sign-in: the day strip after signing.
 */
public class SignBean {
    private DaySignInBean daySignIn;

    public DaySignInBean getDaySignIn() {
        return daySignIn;
    }

    public void setDaySignIn(DaySignInBean daySignIn) {
        this.daySignIn = daySignIn;
    }
}

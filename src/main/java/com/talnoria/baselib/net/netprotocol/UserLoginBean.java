package com.talnoria.baselib.net.netprotocol;

/**
 * The answer to a login: the account the device is now logged in as.
 */
public class UserLoginBean extends UserInfoBean {
}

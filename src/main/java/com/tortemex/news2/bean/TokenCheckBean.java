package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The server's answer to a login token check.
 */
public class TokenCheckBean implements Serializable {
}

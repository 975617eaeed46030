/*
 * Serializable base with public msg and code strings, extended by BagResultBean.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

	private static final long serialVersionUID = -5050861636244120964L;
	public String msg;
    public String code;
}

/*
 * Serializable reply to a push-token upload, holding a success flag, an error code and a message,
 * with no defaults beyond false and null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class UploadPushTokenBean implements Serializable {

	private static final long serialVersionUID = -3206273342529881983L;

	private String errCode;
	
	
	private String msg;
	
	
	private boolean success;


	public String getErrCode() {
		return errCode;
	}


	public String getMsg() {
		return msg;
	}


	public boolean isSuccess() {
		return success;
	}


	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setSuccess(boolean success) {
		this.success = success;
	}

	

}

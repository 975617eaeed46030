/*
 * Holds the outcome of one file upload: the local path, a success flag, the returned URLs and file
 * id, the size, error text, status and callback. Unlike the other beans here, it is not
 * Serializable.
 */
package com.tortemex.news2.bean;

public class UploadMessage {
	private String filePath;
	private boolean ret;
	private String url;
	private long filesize;
	private String err;
	private String fileUrl;
	private String vpicUrl;
	private String callback;
	private String fileId;
	private String status;
	private String rid;
	
    
	
	public String getVpicUrl() {
		return vpicUrl;
	}
	public void setVpicUrl(String vpicUrl) {
		this.vpicUrl = vpicUrl;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getStatus() {
		// A null status is replaced with "" and stored back, so after the first call the field
		// itself is no longer null.
		if (status == null) {
			status = "";
		}
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public boolean isRet() {
		return ret;
	}
	public void setRet(boolean ret) {
		this.ret = ret;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public long getFilesize() {
		return filesize;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public String getErr() {
		return err;
	}
	public void setErr(String err) {
		this.err = err;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	
	@Override
	public String toString() {
		return filePath+"--"+err+"---"+url+"---"+filesize;
	}

}

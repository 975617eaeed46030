/*
 * Identifies a document or list page by id, type, document id and expiry time. Only these four
 * fields drive equality and hashing; the other fields ride along without affecting either.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class Meta implements Serializable {

	private static final long serialVersionUID = -602556175249919321L;
	// 当前文档id
	private String documentId;
	private String expiredTime;
	private String id;
	private String type;
	private String o;
	private String expire;
	// 文档回归后回归到的地址
	private String recoveryurl;
	// 客户端一页请求多少个
	private int pageSize;

	/**
	 * Sets the four compared strings to "", so equals and hashCode on a fresh instance never
	 * dereference null.
	 */
	public Meta() {
		super();
		id = "";
		type = "";
		documentId = "";
		expiredTime = "";
		pageSize = 0;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null || !(object instanceof Meta)) {
			return false;
		}
		Meta meta = (Meta) object;
		// expire不参与比较
		return meta.id.equals(id) && meta.type.equals(type) && meta.documentId.equals(documentId) && meta.expiredTime.equals(expiredTime);
	}

	public String getDocumentId() {
		return documentId;
	}

	public String getExpire() {
		return expire;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public String getId() {
		return id;
	}

	public String getO() {
		return o;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getRecoveryurl() {
		return recoveryurl;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Addition binds tighter than <<, so id's hash is shifted left by type.hashCode()+1, then
		// by documentId.hashCode()+2, then by expiredTime.hashCode()+3, each shift distance using
		// only its low five bits. The result depends only on the compared fields, so equal Metas
		// hash equally.
		return id.hashCode() << type.hashCode() + 1 << documentId.hashCode() + 2 << expiredTime.hashCode() + 3;
	}

	public void setDocumentId(String docucmentId) {
		documentId = docucmentId;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setO(String o) {
		this.o = o;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRecoveryurl(String recoveryurl) {
		this.recoveryurl = recoveryurl;
	}

	public void setType(String type) {
		this.type = type;
	}
}

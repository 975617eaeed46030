/*
 * Holds one news document as a body plus a Meta, with an optional disclaimer, event link and
 * comment count. Equality, hashing and the empty check all go through the Meta. The document id is
 * taken from the body first, with the Meta as fallback.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class DocUnit implements Serializable {

	// 是否为空数据
	public static final DocUnit NULL = new DocUnit();

	private static final long serialVersionUID = -5639525048604461603L;
	private DocBody body;
	private String disclaimer;
	private Meta meta;
	private Extension eventLink;
	private CommentInfo comment;

	public DocUnit() {
		super();
		meta = new Meta();
		body = new DocBody();
	}

	// 是否为空数据
	public static boolean isNull(DocUnit unit) {
		// Besides null and the sentinel itself, any unit whose Meta equals a default Meta also
		// counts as empty, such as one from the no-arg constructor that was never filled.
		if (unit == null || unit == NULL || unit.equals(NULL)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null || !(object instanceof DocUnit)) {
			return false;
		}
		DocUnit obj = (DocUnit) object;
		return obj.getMeta().equals(getMeta());
	}

	/**
	 * @return the body
	 */
	public DocBody getBody() {
		return body;
	}

	/**
	 * Returns "0" when there is no comment info or its total is null or empty.
	 */
	public String getCommentAll() {
		if (comment != null && !TextUtils.isEmpty(comment.commentsall)) {
			return comment.commentsall;
		}
		return "0";
	}

	/**
	 * @return the disclaimer
	 */
	public String getDisclaimer() {
		return disclaimer;
	}

	/**
	 * 返回当前文档id，body中没有时取meta中的id并同步到body
	 */
	@JavascriptInterface
	public @NonNull String getDocumentIdfromMeta() {
		// Callable from WebView JavaScript. A body id wins; otherwise the Meta id is copied into
		// the body, so later calls take this first branch.
		if (!TextUtils.isEmpty(getBody().getDocumentId())) {
			return getBody().getDocumentId();
		} else if (!TextUtils.isEmpty(getMeta().getDocumentId())) {
			getBody().setDocumentId(getMeta().getDocumentId());
			return getMeta().getDocumentId();
		} else {
			return "";
		}
	}

	/**
	 * @return the eventLink
	 */
	public Extension getEventLink() {
		return eventLink;
	}

	/**
	 * @return the meta
	 */
	public Meta getMeta() {
		// Replaces a Meta cleared by setMeta(null), so equals, hashCode and isNull never meet a
		// null Meta.
		if (meta == null) {
			meta = new Meta();
		}
		return meta;
	}

	@Override
	public int hashCode() {
		return getMeta().hashCode();
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(DocBody body) {
		this.body = body;
	}

	/**
	 * @param disclaimer the disclaimer to set
	 */
	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	/**
	 * @param eventLink the eventLink to set
	 */
	public void setEventLink(Extension eventLink) {
		this.eventLink = eventLink;
	}

	/**
	 * @param meta the meta to set
	 */
	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	private class CommentInfo implements Serializable {
		private String commentsall;
	}
}

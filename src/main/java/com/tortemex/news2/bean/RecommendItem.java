/*
 * Serializable model for a recommended item. It stores ids, display text, a style and an optional
 * Extension link. A few accessors derive values instead of returning fields: getAdUrl, getPvurls
 * and getAsync_click read from the link and fall back when it is null, and getStaticId falls back
 * to the plain id. Apart from these, the getters and setters only read and write their fields.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelStyle;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plutus.core.model.bean.AdIcon;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendItem implements Serializable {

    private static final long serialVersionUID = 4567627545238554995L;

    private String adId;
	private String comments;//评论数
	private String commentsall;//评论all接口地址
    private String createTime;//创建时间
	private String id;
	/**
	 * Reached through getSimid and setSimid, whose names differ in case from this field.
	 */
	private String simId;
	private String thumbnail;
	private String title;
	private String type;
	private String reftype;
	private String links;
	private String recomToken;
	private String source;
	private String payload;

	/**
	 * Display style of the item, stored and returned as given.
	 */
	private ChannelStyle style;

	private String commentsUrl;
    private String staticId;
    private AdIcon icon;
    private String adPositionId;
    private String pid;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSimid() {
		return simId;
	}

	public void setSimid(String simid) {
		this.simId = simid;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReftype() {
		return reftype;
	}

	public void setReftype(String reftype) {
		this.reftype = reftype;
	}

	public String getRecomToken() {
		return recomToken;
	}

	public void setRecomToken(String recomToken) {
		this.recomToken = recomToken;
	}

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public ChannelStyle getStyle() {
		return style;
	}

	public void setStyle(ChannelStyle style) {
		this.style = style;
	}

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public void setCommentsUrl(String commentsUrl) {
        this.commentsUrl = commentsUrl;
    }

    /**
     * Returns "" when there is no link. When a link exists, it returns whatever the link reports
     * as its url, which this class does not check.
     */
    public String getAdUrl() {
        return link != null ? link.getUrl() : "";
    }

    /**
     * Returns null, not an empty list, when there is no link, so callers iterating the result must
     * null-check it.
     */
    public ArrayList<String> getPvurls() {
        if(link!=null)
            return link.getPvurl();
        return null;
    }

    /**
     * Same rule as getPvurls: null without a link, otherwise the link's list as returned.
     */
    public ArrayList<String> getAsync_click() {
        if(link!=null)
            return link.getAsync_click();
        return null;
    }

    /**
     * Prefers staticId and falls back to id when staticId is null or empty. For example, staticId
     * "" and id "123" gives "123". The result is null only when staticId is empty and id is null.
     */
    public String getStaticId() {
        if(!TextUtils.isEmpty(staticId)){
            return staticId;
        }
        return id;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public AdIcon getIcon() {
        return icon;
    }

    public void setIcon(AdIcon icon) {
        this.icon = icon;
    }

	/**
	 * Declared here, below the methods, but it is the field read by getAdUrl, getPvurls and
	 * getAsync_click above.
	 */
	private Extension link;

	public Extension getLink() {
		return link;
	}

	public void setLink(Extension link) {
		this.link = link;
	}

	public String getAdPositionId() {
		return adPositionId;
	}

	public void setAdPositionId(String adPositionId) {
		this.adPositionId = adPositionId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCommentsall() {
		return commentsall;
	}

	public void setCommentsall(String commentsall) {
		this.commentsall = commentsall;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}

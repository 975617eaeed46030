/*
 * Carries a whole survey as a serializable bean: its id, title, time strings, counts and display
 * switches, the list of SurveyResult entries, a SurveyInfo and an Extension vote link. Almost
 * every value is kept as a string, including counts and switches, so callers parse or compare them
 * as text. Five getters turn a null field into an empty string, and their matching setters return
 * the instance so those values can be set in a chain.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.List;

/**
 * 调查列表
 * 
 */
public class SurveyList implements Serializable {

	private static final long serialVersionUID = -3134635691674217798L;

	/**
	 * These two flags sit beside the survey data; they start as false and change only through
	 * their setters.
	 */
	private boolean alreadyShowCommentGuide;
	private boolean isFoldStatusChanged;// 用户改变折叠状态

	private String comment;
	private String count;
	private String endtime;
	private String expire;
	private String id;
	private String isFollower;
	private String isMultiQuestion;
	private String isPublic;
	private String joinCount;
	private String pvCount;
	private String showPercent;
	private String showResult;
	private String showSurveShare;
	private String starttime;
	private String staticId;
	private String title;
	private String userLimit;
	private String voteInFeed;
	private List<SurveyResult> result;
	private SurveyInfo surveyinfo;
	private Extension voteLink;

	public String getComment() {
		return comment;
	}

	public String getCount() {
		return count;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getExpire() {
		return expire;
	}

	public String getId() {
		return id;
	}

	/**
	 * Null becomes "", so callers can call equals on the result without a null check. getIsPublic,
	 * getPvCount, getShowResult and getUserLimit follow the same rule, while the other string
	 * getters may return null.
	 */
	public String getIsFollower() {
		return isFollower == null ? "" : isFollower;
	}

	public String getIsMultiQuestion() {
		return isMultiQuestion;
	}

	public String getIsPublic() {
		return isPublic == null ? "" : isPublic;
	}

	public String getJoinCount() {
		return joinCount;
	}

	public String getPvCount() {
		return pvCount == null ? "" : pvCount;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object; it is
	 * null until setResult is called.
	 */
	public List<SurveyResult> getResult() {
		return result;
	}

	public String getShowPercent() {
		return showPercent;
	}

	public String getShowResult() {
		return showResult == null ? "" : showResult;
	}

	public String getShowSurveShare() {
		return showSurveShare;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStaticId() {
		return staticId;
	}

	public SurveyInfo getSurveyinfo() {
		return surveyinfo;
	}

	public String getTitle() {
		return title;
	}

	public String getUserLimit() {
		return userLimit == null ? "" : userLimit;
	}

	public String getVoteInFeed() {
		return voteInFeed;
	}

	public Extension getVoteLink() {
		return voteLink;
	}

	public boolean isAlreadyShowCommentGuide() {
		return alreadyShowCommentGuide;
	}

	public boolean isFoldStatusChanged() {
		return isFoldStatusChanged;
	}

	public void setAlreadyShowCommentGuide(boolean alreadyShowCommentGuide) {
		this.alreadyShowCommentGuide = alreadyShowCommentGuide;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public void setFoldStatusChanged(boolean isFoldStatusChanged) {
		this.isFoldStatusChanged = isFoldStatusChanged;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns this so calls can be chained, as in list.setIsFollower("1").setIsPublic("0"). Only
	 * the setters of the five null-defaulting fields chain; the rest return void.
	 */
	public SurveyList setIsFollower(String isFollower) {
		this.isFollower = isFollower;
		return this;
	}

	public void setIsMultiQuestion(String isMultiQuestion) {
		this.isMultiQuestion = isMultiQuestion;
	}

	public SurveyList setIsPublic(String isPublic) {
		this.isPublic = isPublic;
		return this;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	public SurveyList setPvCount(String pvCount) {
		this.pvCount = pvCount;
		return this;
	}

	public void setResult(List<SurveyResult> result) {
		this.result = result;
	}

	public void setShowPercent(String showPercent) {
		this.showPercent = showPercent;
	}

	public SurveyList setShowResult(String showResult) {
		this.showResult = showResult;
		return this;
	}

	public void setShowSurveShare(String showSurveShare) {
		this.showSurveShare = showSurveShare;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStaticId(String staticId) {
		this.staticId = staticId;
	}

	public void setSurveyinfo(SurveyInfo surveyinfo) {
		this.surveyinfo = surveyinfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public SurveyList setUserLimit(String userLimit) {
		this.userLimit = userLimit;
		return this;
	}

	public void setVoteInFeed(String voteInFeed) {
		this.voteInFeed = voteInFeed;
	}

	public void setVoteLink(Extension voteLink) {
		this.voteLink = voteLink;
	}

	/**
	 * Static accessor for the class's serialization version constant; it needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}

/*
 * Carries the parameters a comment screen needs about an article, its channel, its media account,
 * statistics and sharing, assembled through the nested Builder. Builder collects values by chained
 * calls, and build() hands itself to the constructor, which copies them into mostly final fields.
 * A second group of fields (reply comment, new comments, keyboard hold content and position,
 * keyboard adjust flag, refTag and writeCommentTag) is not in the Builder and can only be set on
 * the built bean through setters, while mStaID, mDocThumbnail and mSendPage can be both built and
 * changed later. Builder(CommentParamBean) copies the built fields back, so a variant can be
 * derived from an existing bean.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.StatConstants;

import java.io.Serializable;
import java.util.ArrayList;

import reply.ReplyingComment;

import comment.CommentItem;

import app.share.ShareInfo;

/**
 * 评论参数数据实体类，builder模式；<br>
 * 作用：封装指向评论参数；<br>
 */
public class CommentParamBean implements Serializable {
	private static final long serialVersionUID = 703573117145509135L;

	//对应的栏目id
	private final String mChannelId;
	// 媒体id
	private final String mWemediaId;
	// 媒体名称
	private final String mWemediaName;
	// 媒体肩头类型
	private final String mWemediaType;
	// feedsGuid
	private final String mFeedsGuid;
	// 列表所取的文章标题
	private final String mTitleStr;
	// 列表所取的commentUrl
	private final String mCommentUrl;
	/**
	 * Filled by Builder.articleUrl.
	 */
	private final String mLinkUrl;
	// list接口返回参数
	private final String mExt3;
	// 列表所取的评论文章id
	private final String mDocumentID;
	// 评论框监测
	private final String mCommentVerify;
	/**
	 * Filled by Builder.articleType.
	 */
	private final String mArticleType;
	// 评论统计id
	private String mStaID;
	// 列表接口返回参数
	private final String mRecomToken;
	/**
	 * Filled by Builder.simID.
	 */
	private final String mSimId;
	// 新闻来源
	private final String mSrc;
	// list接口返回参数
	private final String mIsThrends;
	// 页面来源，接口返回参数
	private final String mPageType;
	/**
	 * Filled by Builder.addRefType.
	 */
	private final String mRefType;
	// 接口返回图片展现类型
	private final String mRefShowType;
	// 广告实体类
	private final ChannelItemBean mAdItem;
	// 正文中回复某条评论数据
	private CommentItem mNewReplyComment;
	// 正在回复的评论
	private ReplyingComment mReplyingComment;
	//slidePager
	private final int mSlidePosition;
	/**
	 * Filled by Builder.addPageRef.
	 */
	private final String mPageRef;
	// 评论后是否往页面层级发送page
	private boolean mSendPage;
	// 分享链接
	private final String mShareUrl;
	// 新评论列表
	private ArrayList<CommentItem> newComments;
	// 键盘占位内容
	private String mHoldContent;
	// 键盘占位位置
	private String mHoldPosition;
	// 键盘是否需要顶起来
	private boolean mIsAdjustKeyboard;
	/**
	 * Set by Builder.addDocThumbnail and still replaceable afterwards through setDocThumbnail,
	 * which is why it is not final.
	 */
	private String mDocThumbnail;
	/**
	 * Set by Builder.addNewShareInfoBean and read through getNewShareInfoBean; it holds the same
	 * object reference the builder held.
	 */
	private ShareInfo shareInfoBean;

	/**
	 * Not set by the constructor; stays null until setRefTag or addTagForCommentParamBean assigns
	 * it.
	 */
	private String refTag;
	/**
	 * Filled by Builder.addCommentId.
	 */
	private final String mCommentId;
	/**
	 * True only if Builder.setIsFromMessage was called or copied over, since that builder method
	 * can only turn it on.
	 */
	private final boolean mIsFromMessage;
	/**
	 * Filled by Builder.setIsFromLunTan.
	 */
	private final boolean isFromLun;
	/**
	 * Not part of the Builder; stays null until setWriteCommentTag.
	 */
	private String writeCommentTag;

	/**
	 * Copies each Builder field one by one; a field added to Builder must also be added here and
	 * in Builder(CommentParamBean), or it is silently dropped on build or on copying. The
	 * post-build fields start at their Java defaults.
	 */
	public CommentParamBean(Builder builder) {
		mChannelId = builder.mChannelId;
		mWemediaId = builder.mWemediaId;
		mWemediaName = builder.mWemediaName;
		mWemediaType = builder.mWemediaType;
		mFeedsGuid = builder.mFeedsGuid;
		mTitleStr = builder.mTitleStr;
		mCommentUrl = builder.mCommentUrl;
		mLinkUrl = builder.mLinkUrl;
		mExt3 = builder.mExt3;
		mDocumentID = builder.mDocumentID;
		mCommentVerify = builder.mCommentVerify;
		mArticleType = builder.mArticleType;
		mStaID = builder.mStaID;
		mRecomToken = builder.mRecomToken;
		mSimId = builder.mSimId;
		mSrc = builder.mSrc;
		mIsThrends = builder.mIsThrends;
		mPageType = builder.mPageType;
		mRefType = builder.mRefType;
		mRefShowType = builder.mRefShowType;
		mAdItem = builder.mAdItem;
		shareInfoBean = builder.shareInfoBean;
		mSlidePosition = builder.mSlidePosition;
		mDocThumbnail = builder.mDocThumbnail;
		mPageRef = builder.mPageRef;
		mShareUrl = builder.mShareUrl;
		mSendPage = builder.mSendPage;
		mCommentId = builder.mCommentId;
		mIsFromMessage = builder.mIsFromMessage;
		isFromLun = builder.isFromLun;
	}

	/**
	 * 需要时为bean设置refTag标识
	 */
	public static CommentParamBean addTagForCommentParamBean(CommentParamBean bean, boolean needAddTag) {
		// Mutates and returns the same instance rather than a copy; a null bean comes back null,
		// and with needAddTag false the bean is returned unchanged, so the result can be used in a
		// chain either way.
		if (bean != null && needAddTag) {
			bean.setRefTag(StatConstants.PageTag.t45.toString());
		}
		return bean;
	}

	/**
	 * 获取Builder模式的静态方法；
	 *
	 * @return 新的Builder
	 */
	public static CommentParamBean.Builder newCommentParamBean() {
		return new CommentParamBean.Builder();
	}

	public String getArticleType() {
		return mArticleType;
	}

	public String getChannelId() {
		return mChannelId;
	}

	public String getCommentId() {
		return mCommentId;
	}

	public String getCommentUrl() {
		return mCommentUrl;
	}

	public String getCommentVerify() {
		return mCommentVerify;
	}

	public String getDocThumbnail() {
		return mDocThumbnail;
	}

	public String getDocumentID() {
		return mDocumentID;
	}

	public String getExt3() {
		return mExt3;
	}

	public String getFeedsGuid() {
		return mFeedsGuid;
	}

	public String getLinkUrl() {
		return mLinkUrl;
	}

	public ArrayList<CommentItem> getNewComments() {
		return newComments;
	}

	public CommentItem getNewReplyComment() {
		return this.mNewReplyComment;
	}

	public ShareInfo getNewShareInfoBean() {
		return shareInfoBean;
	}

	public String getRecomToken() {
		return mRecomToken;
	}

	public String getRefTag() {
		return this.refTag;
	}

	public String getShareUrl() {
		return mShareUrl;
	}

	public String getSimId() {
		return mSimId;
	}

	public String getSrc() {
		return mSrc;
	}

	public String getStaID() {
		// Falls back to the document id when no statistics id is set; e.g. mStaID "" with
		// mDocumentID "1001" returns "1001", mStaID "s9" returns "s9", and both null gives null.
		if (TextUtils.isEmpty(mStaID)) {
			return mDocumentID;
		} else {
			return mStaID;
		}
	}

	public String getTitleStr() {
		return mTitleStr;
	}

	public String getWemediaId() {
		return mWemediaId;
	}

	public String getWemediaName() {
		return mWemediaName;
	}

	public String getWemediaType() {
		return mWemediaType;
	}

	public String getWriteCommentTag() {
		return this.writeCommentTag;
	}

	public ChannelItemBean getmAdItem() {
		return mAdItem;
	}

	public String getmHoldContent() {
		return mHoldContent;
	}

	public String getmHoldPosition() {
		return mHoldPosition;
	}

	public String getmIsThrends() {
		return mIsThrends;
	}

	public String getmPageRef() {
		return mPageRef;
	}

	public String getmPageType() {
		return mPageType;
	}

	public String getmRefShowType() {
		return mRefShowType;
	}

	public String getmRefType() {
		return mRefType;
	}

	public int getmSlidePosition() {
		return mSlidePosition;
	}

	public boolean isFromLun() {
		return isFromLun;
	}

	public boolean isFromMessage() {
		return mIsFromMessage;
	}

	public boolean isSendPage() {
		return mSendPage;
	}

	public boolean ismIsAdjustKeyboard() {
		return mIsAdjustKeyboard;
	}

	public void setDocThumbnail(String docThumbnail) {
		this.mDocThumbnail = docThumbnail;
	}

	public void setNewComments(ArrayList<CommentItem> comments) {
		this.newComments = comments;
	}

	public void setNewReplyComment(CommentItem replyComment) {
		this.mNewReplyComment = replyComment;
	}

	public void setRefTag(String refTag) {
		this.refTag = refTag;
	}

	public void setSendPage(boolean isSendPage) {
		this.mSendPage = isSendPage;
	}

	public void setStaId(String staId) {
		this.mStaID = staId;
	}

	public void setWriteCommentTag(String writeCommentTag) {
		this.writeCommentTag = writeCommentTag;
	}

	public void setmHoldContent(String mHoldContent) {
		this.mHoldContent = mHoldContent;
	}

	public void setmHoldPosition(String mHoldPosition) {
		this.mHoldPosition = mHoldPosition;
	}

	public void setmIsAdjustKeyboard(boolean ismIsAdjustKeyboard) {
		this.mIsAdjustKeyboard = ismIsAdjustKeyboard;
	}

	public ReplyingComment getReplyingComment() {
		return null;
	}

	public void setReplyingComment(ReplyingComment replyingComment) {
	}

	/**
	 * Builder
	 * 评论Builder类；<br>
	 * 作用：可以在链式调用过程中设置参数，在最后build()中返回评论数据；<br>
	 *
	 */
	public static class Builder {
		//对应的栏目id
		private String mChannelId;
		// 媒体id
		private String mWemediaId;
		// 媒体名称
		private String mWemediaName;
		// 媒体肩头类型
		private String mWemediaType;
		// feedsGuid
		private String mFeedsGuid;
		// 列表所取的文章标题
		private String mTitleStr;
		// 列表所取的commentUrl
		private String mCommentUrl;
		private String mLinkUrl;
		// list接口返回参数
		private String mExt3;
		// 列表所取的评论文章id
		private String mDocumentID;
		// 评论框监测
		private String mCommentVerify;
		private String mArticleType;
		// 评论统计id
		private String mStaID;
		// 列表接口返回参数
		private String mRecomToken;
		private String mSimId;
		// 新闻来源
		private String mSrc;
		// list接口返回参数
		private String mIsThrends;
		// 页面来源，接口返回参数
		private String mPageType;
		private String mRefType;
		// 接口返回图片展现类型
		private String mRefShowType;
		// 广告实体类
		private ChannelItemBean mAdItem;
		//正文slider需要的slidePage
		private int mSlidePosition;
		private String mPageRef;
		// 评论后是否往页面层级发送page
		private boolean mSendPage;
		// 分享链接
		private String mShareUrl;
		//来源于评论消息
		private boolean mIsFromMessage;
		//来源于论坛详情评论页
		private boolean isFromLun;
		private String mDocThumbnail;
		private ShareInfo shareInfoBean;
		private String mCommentId;

		public Builder() {
		}

		// 以已有的CommentParamBean的参数初始化Builder
		public Builder(CommentParamBean bean) {
			// Copies exactly the fields the constructor reads, so new Builder(bean).build()
			// reproduces the built values; values set on the bean only after build, such as refTag
			// or the hold content, are not carried over. A null bean throws NullPointerException
			// at this first read.
			this.mChannelId = bean.mChannelId;
			this.mWemediaId = bean.mWemediaId;
			this.mWemediaName = bean.mWemediaName;
			this.mWemediaType = bean.mWemediaType;
			this.mFeedsGuid = bean.mFeedsGuid;
			this.mTitleStr = bean.mTitleStr;
			this.mCommentUrl = bean.mCommentUrl;
			this.mLinkUrl = bean.mLinkUrl;
			this.mExt3 = bean.mExt3;
			this.mDocumentID = bean.mDocumentID;
			this.mCommentVerify = bean.mCommentVerify;
			this.mArticleType = bean.mArticleType;
			this.mStaID = bean.mStaID;
			this.mRecomToken = bean.mRecomToken;
			this.mSimId = bean.mSimId;
			this.mSrc = bean.mSrc;
			this.mIsThrends = bean.mIsThrends;
			this.mPageType = bean.mPageType;
			this.mRefType = bean.mRefType;
			this.mRefShowType = bean.mRefShowType;
			this.mAdItem = bean.mAdItem;
			this.shareInfoBean = bean.shareInfoBean;
			this.mSlidePosition = bean.mSlidePosition;
			this.mDocThumbnail = bean.mDocThumbnail;
			this.mPageRef = bean.mPageRef;
			this.mShareUrl = bean.mShareUrl;
			this.mSendPage = bean.mSendPage;
			this.mCommentId = bean.mCommentId;
			this.mIsFromMessage = bean.mIsFromMessage;
			this.isFromLun = bean.isFromLun;
		}

		public Builder addAdItem(ChannelItemBean adItem) {
			this.mAdItem = adItem;
			return this;
		}

		public Builder addCommentId(String commentId) {
			this.mCommentId = commentId;
			return this;
		}

		public Builder addDocThumbnail(String docThumbnail) {
			this.mDocThumbnail = docThumbnail;
			return this;
		}

		public Builder addNewShareInfoBean(ShareInfo shareInfoBean) {
			this.shareInfoBean = shareInfoBean;
			return this;
		}

		public Builder addPageRef(String pageRef) {
			this.mPageRef = pageRef;
			return this;
		}

		public Builder addPageType(String pageType) {
			this.mPageType = pageType;
			return this;
		}

		public Builder addRefShowType(String refShowType) {
			this.mRefShowType = refShowType;
			return this;
		}

		public Builder addRefType(String refType) {
			this.mRefType = refType;
			return this;
		}

		public Builder addShareUrl(String shareUrl) {
			this.mShareUrl = shareUrl;
			return this;
		}

		/**
		 * When never called, the position keeps the int default 0.
		 */
		public Builder addSlidePosiition(int slidePosition) {
			this.mSlidePosition = slidePosition;
			return this;
		}

		/**
		 * 文章id
		 */
		public Builder articleId(String articleId) {
			this.mDocumentID = articleId;
			return this;
		}

		/**
		 * 文章类型
		 */
		public Builder articleType(String type) {
			this.mArticleType = type;
			return this;
		}

		/**
		 * 外链url
		 */
		public Builder articleUrl(String linkurl) {
			this.mLinkUrl = linkurl;
			return this;
		}

		/**
		 * Each call creates a new bean from the builder's current values, so one Builder can
		 * produce several beans and later builder changes do not reach beans already built;
		 * reference fields such as mAdItem and shareInfoBean are shared between them.
		 */
		public CommentParamBean build() {
			// 返回此类参数；
			return new CommentParamBean(this);
		}

		/**
		 * channelID
		 */
		public Builder channelId(String channelId) {
			this.mChannelId = channelId;
			return this;
		}

		/**
		 * commentUrl评论链接
		 */
		public Builder commentURL(String commentURL) {
			this.mCommentUrl = commentURL;
			return this;
		}

		/**
		 * 评论框监测
		 */
		public Builder commentVerify(String commentVerify) {
			this.mCommentVerify = commentVerify;
			return this;
		}

		/**
		 * Stores into mExt3, which is read back through getExt3.
		 */
		public Builder ext(String ext) {
			this.mExt3 = ext;
			return this;
		}

		public Builder isThrends(String isThrends) {
			this.mIsThrends = isThrends;
			return this;
		}

		/**
		 * 推荐token
		 */
		public Builder recomToken(String recomToken) {
			this.mRecomToken = recomToken;
			return this;
		}

		/**
		 * 评论后是否往页面层级发送page 默认false
		 */
		public Builder sendPage(boolean isSendPage) {
			// Without this call mSendPage keeps the boolean default false; the built value can
			// still be changed later through setSendPage.
			this.mSendPage = isSendPage;
			return this;
		}

		/**
		 * 是否来自论坛详情评论页
		 */
		public Builder setIsFromLunTan(boolean from) {
			this.isFromLun = from;
			return this;
		}

		/**
		 * 是否来自评论消息
		 */
		public Builder setIsFromMessage() {
			// Takes no argument and only sets true; a builder copied from a bean with the flag
			// already on cannot clear it.
			this.mIsFromMessage = true;
			return this;
		}

		public Builder simID(String simID) {
			this.mSimId = simID;
			return this;
		}

		/**
		 * 新闻来源
		 */
		public Builder src(String src) {
			this.mSrc = src;
			return this;
		}

		/**
		 * 统计新闻id
		 */
		public Builder staID(String staId) {
			// An empty or unset value here makes getStaID return the article id instead.
			this.mStaID = staId;
			return this;
		}

		/**
		 * title
		 */
		public Builder title(String title) {
			this.mTitleStr = title;
			return this;
		}

		/**
		 * feedsGuid
		 */
		public Builder userGuid(String userGuid) {
			// Stores into mFeedsGuid, so the value is read back through getFeedsGuid.
			this.mFeedsGuid = userGuid;
			return this;
		}

		/**
		 * 以下参数为自媒体评论参数；
		 */
		public Builder wemediaInfo(String wemediaId, String wemediaName, String wemediaType) {
			// Sets all three media fields together; passing null for one of them clears it even if
			// it was set earlier.
			this.mWemediaId = wemediaId;
			this.mWemediaName = wemediaName;
			this.mWemediaType = wemediaType;
			return this;
		}

	}

}

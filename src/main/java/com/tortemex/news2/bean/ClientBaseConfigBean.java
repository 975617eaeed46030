/*
 * Holds the client's global default configuration (launch-page jump settings, push-dialog content,
 * a list of EventInfo entries, crash thresholds and a client type) as a Serializable bean exposed
 * through getters and setters. Crash count and crash interval are stored as strings inside
 * CrashConfig and are turned into ints only when read, falling back to 0. PushConfig chooses a
 * push image per device ROM through RomUtils at call time, so the same bean can give different
 * images on different devices.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.util.RomUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户端默认的全局基本设置
 */
public class ClientBaseConfigBean implements Serializable {
	private static final long serialVersionUID = -8641077204499697639L;

	/**
	 * 启动页设置
	 */
	private Boot boot;
	/**
	 * 消息推送配置;
	 */
	private PushConfig push;

	/**
	 * Starts as an empty list, so getEvent returns a non-null list unless setEvent is given null.
	 */
	private List<EventInfo> event = new ArrayList<>();
	
	/**
	 * crash 配置<br>
	 * crashNum:x次<br>
	 * crashTime:y秒<br>
	 */
	private CrashConfig crash;

	/**
	 * 客户端类型
	 */
	private String os;

	public Boot getBoot() {
		return boot;
	}
	
	/**
	 * 获取配置的crash次数，未配置或无法解析时为0
	 */
	public int getCrashNum() {
		// Returns the trimmed crashNum parsed as an int, e.g. " 3 " gives 3; a null crash, an
		// empty string or unparseable text such as "3x" falls through to 0, and a parse failure
		// also prints its stack trace.
		if (crash!=null && !TextUtils.isEmpty(crash.crashNum)) {
			try {
				return Integer.parseInt(crash.crashNum.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	/**
	 * 获取配置的crash间隔时间(秒)，未配置或无法解析时为0
	 */
	public int getCrashTimeSecs() {
		// Same parsing as getCrashNum applied to crashTime, read as seconds; e.g. "60" gives 60,
		// while "1.5" fails Integer.parseInt and yields 0.
		if (crash!=null && !TextUtils.isEmpty(crash.crashTime)) {
			try {
				return Integer.parseInt(crash.crashTime.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	public List<EventInfo> getEvent() {
		return event;
	}

	public String getOs() {
		return os;
	}

	public PushConfig getPush() {
		return push;
	}

	public void setBoot(Boot boot) {
		this.boot = boot;
	}

	public void setCrash(CrashConfig crash) {
		this.crash = crash;
	}

	public void setEvent(List<EventInfo> event) {
		this.event = event;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setPush(PushConfig push) {
		this.push = push;
	}

	/**
	 * CrashConfig
	 * 应用crash配置类
	 */
	private class CrashConfig implements Serializable {
		private static final long serialVersionUID = -1272118390801567650L;
		/**
		 * crashNum:crash次数；crashTime:crash间隔时间
		 */
		String crashNum, crashTime;
	}

	/**
	 * 应用启动配置类.
	 */
	public class Boot implements Serializable {
		private static final long serialVersionUID = 5115487707550477861L;
		/**
		 * 启动页跳转类型
		 */
		private String bootJumpType;

		/**
		 * 启动页跳转链接
		 */
		private String bootJumpUrl;

		public String getBootJumpType() {
			return bootJumpType;
		}

		public String getBootJumpUrl() {
			return bootJumpUrl;
		}

		public void setBootJumpType(String bootJumpType) {
			this.bootJumpType = bootJumpType;
		}

		public void setBootJumpUrl(String bootJumpUrl) {
			this.bootJumpUrl = bootJumpUrl;
		}
	}
	
	/**
	 * Like Boot and CrashConfig this is a non-static inner class, so each instance is tied to an
	 * enclosing ClientBaseConfigBean.
	 */
	public class PushConfig implements Serializable {

		private static final long serialVersionUID = 2934160091035527738L;

		/**
		 * 推送弹框标题
		 */
		private String pushTitle;

		/**
		 * 推送内容
		 */
		private String pushContent;

		/**
		 * 推送弹框按钮名称
		 */
		private String buttonContent;

		/**
		 * 推送图片
		 */
		private String pushImage;

		/**
		 * Per-vendor image URLs chosen by getPhonePushUrl; their setters are public but their
		 * getters are package-private.
		 */
		private String huaweiPushImage;
		private String xiaomiPushImage;
		private String oppoPushImage;
		private String vivoPushImage;

		/**
		 * 弹窗间隔
		 */
		private String pushInterval;

		public String getButtonContent() {
			return buttonContent;
		}

		/**
		 * 获取华为手机推送图片
		 */
		String getHuaweiPushImage() {
			return huaweiPushImage;
		}

		/**
		 * 获取oppo手机推送图片
		 */
		String getOppoPushImage() {
			return oppoPushImage;
		}

		/**
		 * 根据手机厂商获取推送图片，无匹配时返回默认推送图片
		 */
		public String getPhonePushUrl() {
			// Checks MIUI, then EMUI, then OPPO, then vivo, and returns the first matching
			// vendor's image as stored, even when that one is null or empty; pushImage is returned
			// only when none of the four checks matches.
			if (RomUtils.isMiui()) {
				return getXiaomiPushImage();
			} else if (RomUtils.isEmui()) {
				return getHuaweiPushImage();
			} else if (RomUtils.isOppo()) {
				return getOppoPushImage();
			} else if (RomUtils.isVivo()) {
				return getVivoPushImage();
			} else {
				return getPushImage();
			}
		}

		public String getPushContent() {
			return pushContent;
		}

		/**
		 * 获取默认推送图片
		 */
		public String getPushImage() {
			return pushImage;
		}

		/**
		 * Kept as raw text; unlike the crash values it is not parsed into a number here.
		 */
		public String getPushInterval() {
			return pushInterval;
		}

		public String getPushTitle() {
			return pushTitle;
		}

		/**
		 * 获取vivo手机推送图片
		 */
		String getVivoPushImage() {
			return vivoPushImage;
		}

		/**
		 * 获取小米手机推送图片
		 */
		String getXiaomiPushImage() {
			return xiaomiPushImage;
		}

		public void setButtonContent(String buttonContent) {
			this.buttonContent = buttonContent;
		}

		public void setHuaweiPushImage(String huaweiPushImage) {
			this.huaweiPushImage = huaweiPushImage;
		}

		public void setOppoPushImage(String oppoPushImage) {
			this.oppoPushImage = oppoPushImage;
		}

		public void setPushContent(String pushContent) {
			this.pushContent = pushContent;
		}

		public void setPushImage(String pushImage) {
			this.pushImage = pushImage;
		}

		public void setPushInterval(String pushInterval) {
			this.pushInterval = pushInterval;
		}

		public void setPushTitle(String pushTitle) {
			this.pushTitle = pushTitle;
		}

		public void setVivoPushImage(String vivoPushImage) {
			this.vivoPushImage = vivoPushImage;
		}

		public void setXiaomiPushImage(String xiaomiPushImage) {
			this.xiaomiPushImage = xiaomiPushImage;
		}
	}


}

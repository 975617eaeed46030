/*
 * Holds one option of a survey as a serializable bean: its id, title, an int count and a string
 * count, plus checked and viewed flags that callers toggle. The string count gets a default when
 * it is written.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 调查
 * 
 */
public class SurveyItem implements Serializable {

	private static final long serialVersionUID = -7601286307427423112L;

	private boolean isChecked;
	private boolean isViewed;

	private String itemid;
	private int num;
	private String nump;
	private String title;

	public String getItemid() {
		return itemid;
	}
	
	public int getNum() {
		return num;
	}
	
	public String getNump() {
		return nump;
	}
	
	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}
	
	public boolean isViewed() {
		return isViewed;
	}
	
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setNump(String nump) {
		// A null or empty input is stored as "0", so a value written through this setter never
		// comes back blank from getNump.
		if (TextUtils.isEmpty(nump)) {
			this.nump = "0";
		} else {
			this.nump = nump;
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setViewed(boolean isViewed) {
		this.isViewed = isViewed;
	}
}

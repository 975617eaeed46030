/*
 * Serializable list-item data that satisfies ListItemCompareData with an item id and two flags,
 * hideTopLine and hideBottomLine, read and written through plain getters and setters.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

import compare.ListItemCompareData;

public class AbsListItemCompareBean implements Serializable, ListItemCompareData {
	private static final long serialVersionUID = 5993810472323179812L;
	private String itemId;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean hideTopLine;
	private boolean hideBottomLine;
	
	public String getItemId() {
		return itemId;
	}
	public boolean isHideBottomLine() {
		return hideBottomLine;
	}
	public boolean isHideTopLine() {
		return hideTopLine;
	}
	public void setHideBottomLine(boolean hideBottomLine) {
		this.hideBottomLine = hideBottomLine;
	}
	public void setHideTopLine(boolean hideTopLine) {
		this.hideTopLine = hideTopLine;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

}

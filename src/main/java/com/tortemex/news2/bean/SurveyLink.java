/*
 * Describes a survey entry shown as an item in a list. It carries a title, a day and a night logo
 * string and an Extension link, and tells the list base class which adapter type renders it.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.module_list.data.ListItemBase;

/**
 * 调查link类
 * 
 */
public class SurveyLink extends ListItemBase {
	
	private static final long serialVersionUID = -4267785793417265619L;
	
	private Extension link;
	private String logo;
	private String logonight;
	private String title;
	
	public Extension getLink() {
		return link;
	}

	public String getLogo() {
		return logo;
	}
	
	public String getLogoNight() {
		return logonight;
	}

	public String getTitle() {
		return title;
	}

	public void setLink(Extension link) {
		this.link = link;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setLogoNight(String logonight) {
		this.logonight = logonight;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	protected int getDefaultAdapterType() {
		return 95;
	}
	
}

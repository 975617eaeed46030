/*
 * Serializable card content made of an image string, a title, button text and an Extension link.
 * All four are plain values with no defaults, so any of them may be null until it is set.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class WordCodeCard implements Serializable {
	
	private static final long serialVersionUID = -6497514657432677295L;
	private String img;
	private String title;
	private String btnTxt;
	private Extension link;
	
	
	public String getBtnTxt() {
		return btnTxt;
	}
	public Extension getLink() {
		return link;
	}
	public String getImg() {
		return img;
	}
	public String getTitle() {
		return title;
	}
	public void setBtnTxt(String btnTxt) {
		this.btnTxt = btnTxt;
	}
	public void setLink(Extension link) {
		this.link = link;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}

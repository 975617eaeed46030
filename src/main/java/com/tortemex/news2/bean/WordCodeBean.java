/*
 * Wraps a word code string in a CodeWordData payload on top of the fields that BaseBean provides.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class WordCodeBean extends BaseBean {
	private static final long serialVersionUID = 317473032494792556L;
	private CodeWordData data;
	
	
	public CodeWordData getData() {
		return data;
	}

	public void setData(CodeWordData data) {
		this.data = data;
	}

	/**
	 * Non-static, so each instance needs an enclosing WordCodeBean, and serializing it also writes
	 * that outer object.
	 */
	public class CodeWordData implements Serializable{
		private static final long serialVersionUID = -7267602850536827965L;
		private String wordCode;
		public String getWordCode() {
			return wordCode;
		}
		public void setWordCode(String wordCode) {
			this.wordCode = wordCode;
		}
	}
}

/*
 * Wraps a WordCodeCard inside a WordCodeData payload on top of BaseBean's fields, so callers read
 * getData().getCard() and must check both steps for null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class WordCodeIdentifyBean extends BaseBean {
	private static final long serialVersionUID = 4637469412880242489L;
	private WordCodeData data;
	
	
	public WordCodeData getData() {
		return data;
	}


	public void setData(WordCodeData data) {
		this.data = data;
	}


	/**
	 * Static nested, so it can be built and deserialized without a WordCodeIdentifyBean instance.
	 */
	public static class WordCodeData implements Serializable {
		private static final long serialVersionUID = -6846291925474186760L;
		private WordCodeCard card;
		public WordCodeCard getCard() {
			return card;
		}
		public void setCard(WordCodeCard card) {
			this.card = card;
		}
	}
}

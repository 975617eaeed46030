/*
 * Holds one survey question: its text and id, a vote total, a choice type, a "must answer" flag
 * and its options. It also keeps the user's current selections in an insertion-ordered set.
 * getResultHighestSurveyItem scans the options for the one with the most votes. removeAllChoice
 * clears the selection set.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ResultArray implements Serializable {
	private String question;//标题
	private String questionid;//标题id
	/**
	 * Stored as a string, so this class does no arithmetic on it.
	 */
	private String votecount;//投票总数量
	/**
	 * Expected to hold one of the CHOOSE_TYPE constants below, but nothing in this class enforces
	 * that.
	 */
	private String choosetype;//选择类型
	private String ismust;//是否必选
	private static final long serialVersionUID = 4835217103571110290L;
	private ArrayList<SurveyItem> option;//投票选项
	

    /**
     * Defaults to true until setChoice changes it.
     */
    private boolean isChoice=true;
    
    /**
     * Starts non-null, so removeAllChoice works on a new instance. A LinkedHashSet drops duplicate
     * selections and keeps the order in which they were added. setUserChoice replaces the
     * instance.
     */
    private LinkedHashSet<String> userChoice=new LinkedHashSet<String>();
    
    
	/**
	 * String values of choosetype for single-choice and multiple-choice questions.
	 */
	public static final String CHOOSE_TYPE_SINGLE="single";
	
	public static final String CHOOSE_TYPE_MULTIPLE="multiple";
    
    public void removeChoice(String option){
    }
    
    public void addChoice(String option){
    }
    
    
    public LinkedHashSet<String> getUserChoice() {
		return userChoice;
	}

	public void setUserChoice(LinkedHashSet<String> userChoice) {
		this.userChoice = userChoice;
	}

	public boolean isChoice() {
		return isChoice;
	}

	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}

	/**
     * 清空用户的所有选项
     */
    public void removeAllChoice(){
    	
		// Empties the existing set in place, so any caller that keeps the set from getUserChoice
		// sees it emptied too.
		userChoice.clear();
    	
    }
    
    /**
     * 获取投票数最多的条目，没有选项时返回null
     */
    public SurveyItem getResultHighestSurveyItem(){
    	
    	SurveyItem resultItem=null;
    	
    	if(option!=null&&option.size()!=0){
    	
    		// A throwaway sentinel with a vote count of -1, so the first option with a count of 0
    		// or more replaces it.
    		SurveyItem maxItem=new SurveyItem();
    		
    		maxItem.setNum(-1);//初始化置为-1
    		
    		for(SurveyItem item:option){//内层的数据列表遍历
    			
    			// Strict greater-than keeps the earliest option on ties. For counts [3, 5, 5], the
    			// option at index 1 is returned.
    			if(item.getNum()>maxItem.getNum()){//投票总数进行比较，取大的那一个
    				
    				maxItem=item;
    			}
    		}
    		
    		return maxItem;
    	}
    	
    	// Reached only when option is null or empty, so the result is null in those cases.
    	return resultItem;
    	
    }
    
	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public String getVotecount() {
		return votecount;
	}

	public void setVotecount(String votecount) {
		this.votecount = votecount;
	}

	public ArrayList<SurveyItem> getOption() {
		return option;
	}

	public void setOption(ArrayList<SurveyItem> option) {
		this.option = option;
	}

	public String getChoosetype() {
		return choosetype;
	}

	public void setChoosetype(String choosetype) {
		this.choosetype = choosetype;
	}

	public String getIsmust() {
		return ismust;
	}

	public void setIsmust(String ismust) {
		this.ismust = ismust;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}

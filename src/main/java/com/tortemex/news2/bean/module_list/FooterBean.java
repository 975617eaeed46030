/*
 * Describes a list footer item: a type string, a summary, a tools bar, a list of return labels and
 * a vote, each optional and null until set.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.bean.SummaryBean;
import com.tortemex.news2.bean.SurveyList;
import com.tortemex.news2.module_list.data.ListItemBase;

import java.util.List;

/**
 *作用：FooterBean
 */
public class FooterBean extends ListItemBase{

    private static final long serialVersionUID = 5933701489762085427L;

    /**
     * A free string with no checks here; like HeaderBean and FocusBean, this class extends
     * ListItemBase, so it can be handled through that base type.
     */
    private String type;

    private SummaryBean summary;

    private ToolsBar toolsbar;

    private List<SummaryBean> returnLabel;

    private SurveyList vote;

    /**
     * Returns the stored list itself; null until setReturnLabel runs.
     */
    public List<SummaryBean> getReturnLabel() {
        return returnLabel;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public ToolsBar getToolsbar() {
        return toolsbar;
    }

    public String getType() {
        return type;
    }

    public SurveyList getVote() {
        return vote;
    }

    public void setReturnLabel(List<SummaryBean> returnLabel) {
        this.returnLabel = returnLabel;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public void setToolsbar(ToolsBar toolsbar) {
        this.toolsbar = toolsbar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVote(SurveyList vote) {
        this.vote = vote;
    }
}

package com.talnoria.shucheng.modularize.bean;

/**
 * A special-subject card: a row of the subject's books, in the shape of a cover-list card.
 */
public class SpecialSubjectModuleBean extends CoverListBean {
}

package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * Part of a feed item's data, carried through unread by this app.
 */
public class SurveyInfo implements Serializable {
}

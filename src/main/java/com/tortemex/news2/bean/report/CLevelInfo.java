package com.tortemex.news2.bean.report;

import java.io.Serializable;

/**
 * The third tier of the crash report.
 */
public class CLevelInfo implements Serializable {
}

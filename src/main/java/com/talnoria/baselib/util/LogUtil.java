package com.talnoria.baselib.util;

/** The log helper {@link LogUtil2}, under the name some screens import. */
public class LogUtil extends LogUtil2 {
}

package com.talnoria.baselib.util;

/** The network checks of {@link AppConstants}, under the name some screens import. */
public class NetUtil extends AppConstants {
}

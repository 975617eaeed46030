/*
 * Supplies an empty implementation of TimeFormat.Marker with no behaviour.
 */
package com.tortemex.news2.util;

public final class NoOpMarker implements TimeFormat.Marker {}

/*
 * Declares an empty marker interface, separate from the nested TimeFormat.Marker.
 */
package com.tortemex.news2.util;

public interface Marker {
}

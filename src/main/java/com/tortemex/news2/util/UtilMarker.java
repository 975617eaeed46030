/*
 * Declares UtilMarker, an empty interface with no methods or constants.
 */
package com.tortemex.news2.util;

public interface UtilMarker {}

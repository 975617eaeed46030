/*
 * Declares a final class with no fields or methods.
 */
package com.tortemex.news2.util;

public final class ConstantsHolder   { 
}

/*
 * Stand-in for the float-window library (see FloatTypes.kt): the pattern name FloatConfig.kt uses.
 */
package floatstyle

typealias FloatPattern = floattype.ShowPattern

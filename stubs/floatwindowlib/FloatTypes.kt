/*
 * Stand-in for the float-window library the app's floatwindow/FloatWindow.kt and
 * floatconfig/FloatConfig.kt are written against (not served by the registry): the types they
 * name, with the members they call.
 */
@file:JvmName("FloatTypes")

package floattype

/** Where a float shows: over the current activity only, or as an overlay window. */
enum class ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}

/** Which screen side a float sticks to after a drag. */
enum class SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM
}

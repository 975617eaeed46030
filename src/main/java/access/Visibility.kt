package access

/**
 * A declaration's visibility: its name, whether it is part of the public API, how it compares with
 * another (null when the two cannot be compared) and the visibility it stands for when normalized.
 */
abstract class Visibility(val name: String, val isPublicAPI: Boolean) {

    open val displayName: String
        get() = name

    abstract fun compareTo(visibility: Visibility): Int?

    open fun normalize(): Visibility = this
}

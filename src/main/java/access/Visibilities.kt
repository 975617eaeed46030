package access

/** The visibilities the package and protected-and-package visibilities compare with. */
object Visibilities {

    object Private : Visibility("private", false) {
        override fun compareTo(visibility: Visibility): Int? = if (this === visibility) 0 else if (visibility === Invisible || visibility === Unknown) null else -1
    }

    /** Seen from nowhere: comparable with nothing but itself. */
    object Invisible : Visibility("invisible_fake", false) {
        override fun compareTo(visibility: Visibility): Int? = if (this === visibility) 0 else null
    }

    object Unknown : Visibility("unknown", false) {
        override fun compareTo(visibility: Visibility): Int? = if (this === visibility) 0 else null
    }

    fun isPrivate(visibility: Visibility): Boolean = visibility === Private
}

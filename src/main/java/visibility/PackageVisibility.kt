package visibility

import access.Visibilities
import access.Visibility

internal object PackageVisibility : Visibility("package", false) {
    /**
     * This returns 0 for itself, 1 against private visibilities and -1 for everything else. It
     * never returns null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        }
        return if (Visibilities.isPrivate(visibility)) {
            1
        } else {
            -1
        }
    }

    override fun normalize(): Visibility {
        return Visibilities.Unknown
    }

    override val displayName: String
        get() = "public/*package*/"
}

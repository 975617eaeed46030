package visibility

import access.Visibilities
import access.Visibility

internal object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        // This uses equals, unlike the identity check in PackageVisibility.
        if (this == visibility) {
            return 0
        }
        // Invisible is checked before isPrivate, so it always gets null (not comparable), never 1.
        if (visibility === Visibilities.Invisible) {
            return null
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
        get() = "protected/*protected and package*/"
}

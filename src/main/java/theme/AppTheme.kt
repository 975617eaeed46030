package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the app's Compose pages (card coupons, gift page).
 */
object AppTheme {
    val titleText = Color(0xFF222222)
    val hintText = Color(0xFF999999)
    val lightText = Color(0xFFFFFFFF)
    val pageBackground = Color(0xFFF5F5F5)
    val yellowCardText = Color(0xFF6B3F00)
    val yellowCardSubText = Color(0xFF9A6A2A)
    val yellowButton = Color(0xFFFF9A1F)
    val yellowButtonDisabled = Color(0xFFF2D9B3)
    val yellowButtonTextDisabled = Color(0xFFB08A55)
    val blueCardSubText = Color(0xFFD6E6FF)
    val blueButton = Color(0xFF2F6BFF)
    val blueButtonDisabled = Color(0xFF9DB8F2)
    val blueButtonTextDisabled = Color(0xFFE3ECFF)

    /** The text colour on the current surface. */
    @Composable
    fun textColor(): Color = MaterialTheme.colors.onSurface
}

/** A page surface in the app's light (or dark) colours. */
@Composable
fun AppSurface(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors()) {
        Surface(content = content)
    }
}

package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the gift rank page.
 */
object AppColors {
    val textColor = Color(0xFF222222)
    val dividerColor = Color(0xFFEEEEEE)
    val gradientStart = Color(0xFFFFE3B8)
    val gradientEnd = Color(0xFFFFFFFF)
}

/** The Material theme of a Compose page, light or dark. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors(), content = content)
}

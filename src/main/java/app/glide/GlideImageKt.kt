/*
 * Gives Compose a painter that shows the placeholder until Glide delivers a bitmap, then switches
 * to that bitmap. The painter lives in remembered state, so the write in onResourceReady
 * recomposes callers, and they then read the new painter.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

private fun setPainter(state: MutableState<Painter>, newValue: Painter) {
    state.value = newValue
}

private fun getPainter(state: MutableState<Painter>): Painter {
    return state.value
}

@Composable
fun glideImagePainter(res: Any, placeholder: Painter): Painter {
    // The initializer runs only once, so a later change of placeholder is not shown.
    val state = remember { mutableStateOf(placeholder) }
    val context = LocalContext.current

    val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setPainter(state, BitmapPainter(resource.asImageBitmap()))
        }

        // Failures and clears leave the current painter in place.
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    // Only Int and String sources are picked up; for any other res type resStr stays null, so load
    // receives 0.
    var resInt = 0
    var resStr :String? = null
    when (res) {
        is Int -> resInt = res
        is String -> resStr =  res
    }
    // Loaded once per res: each load writes a new painter, which would recompose and load again.
    LaunchedEffect(res) {
        try {
            Glide.with(context)
                .asBitmap() // Make sure to load a bitmap to get access to asImageBitmap
                .load(resStr ?: resInt)
                .into(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return getPainter(state)
}

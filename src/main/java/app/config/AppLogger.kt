package app.config

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.valdalin.machine.manager.AccountManager

/**
 * App-wide helpers: logging, toasts, screen size, drawables, image loading and url filling.
 */
object AppLogger {

    fun log(msg: String) {
        Log.d("AppLogger", msg)
    }

    fun showToast(msg: String, context: Context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun createRoundRectDrawable(context: Context, color: Int, strokeColor: Int, radiusDp: Int, strokeDp: Int): GradientDrawable {
        val density = context.resources.displayMetrics.density
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = radiusDp * density
            setStroke((strokeDp * density).toInt(), strokeColor)
        }
    }

    /** Fills {age} with the stored user's age. */
    fun wrapUrl(url: String): String = url.replace("{age}", "${AccountManager.instance.getUser()?.ageInt ?: 0}")

    /** Loads a url, file path or resource id into the view. */
    fun loadImage(view: ImageView, source: Any?) {
        Glide.with(view).load(source).into(view)
    }
}

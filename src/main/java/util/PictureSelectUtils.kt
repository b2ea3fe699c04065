/*
 * Opens the PictureSelector gallery to pick one image and passes the resulting list to the
 * caller's lambda. The nested engine object is handed to the picker, and the picker calls it
 * whenever it needs to draw an image, so all gallery image loading goes through Glide.
 */
package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectUtils {

    /** Opens the gallery for one image; block gets the chosen media. */
    fun selectImage(context: Context, block: (ArrayList<LocalMedia>) -> Unit) {
        // The builder sets image-only media, single selection and a cap of one before forResult
        // registers the listener. block is invoked only from onResult, and a cancel leaves it
        // uncalled, so the caller gets no signal when the user backs out.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = block(result)

                // Nothing was chosen, so there is nothing to hand on.
                override fun onCancel() {}
            })
    }

    /** The gallery's thumbnails and previews, drawn by Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // override makes Glide size the decoded image to maxWidth by maxHeight instead of the
            // view's measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * Album covers, and the grid cells below, use the unsized load, so Glide sizes them to the
         * target view.
         */
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        /**
         * Pausing and resuming act on the Glide requests tied to the context the picker passes in.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}

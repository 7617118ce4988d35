/*
 * A RelativeLayout that inflates a layout holding an ImageView and loads remote images into it
 * with Glide. showLoading stores the url and scale mode, builds a spinning progress ring, then
 * posts the load to the main looper. When that posted block runs, getRequestOptions reads the
 * stored scaleMode and progressDrawable, using the ring as the placeholder. The view is its own
 * Glide listener: a failed load swaps in a system broken-image icon, and a successful one is left
 * to Glide to draw. Other setters show local resources, drawables or bitmaps directly.
 */
package com.lanmedex.followapp_core.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lanmedex.alfarabefollowapp.R
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

open class ServerImageView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), RequestListener<Drawable> {
    var imageView: ImageView? = null
    private var pendingRequest: Any? = null
    private var progressDrawable: CircularProgressDrawable? = null
    /**
     * Zero means no style; any other value is one more than the index of a style in
     * getRequestOptions.
     */
    private var scaleMode = NO_STYLE
    /**
     * Kept in a field so the posted load block reads the url at the time it runs.
     */
    private var imageUrl: String? = ""

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ServerImageView)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val view = (inflater as LayoutInflater).inflate(R.layout.layout_server_imageview, this, true)
        imageView = view.findViewById<ImageView>(R.id.imageView)
        val loadingColor =
            attributes.getColor(0, ContextCompat.getColor(context, R.color.color_accent))
        // Recycling hands the TypedArray back, so any attribute reads must happen before this
        // line.
        attributes.recycle()

    }

    @Suppress("UNCHECKED_CAST")
    fun showLoading(url: String?, scaleMode: Int) {
        imageUrl = url
        this.scaleMode = scaleMode
        pendingRequest = null
        // Each call builds a new ring, so a later call replaces the placeholder that earlier
        // options referred to.
        val drawable = CircularProgressDrawable(context)
        progressDrawable = drawable
        // stroke width of the progress ring
        drawable.strokeWidth = 5.0f
        drawable.invalidateSelf()
        // center radius of the progress ring
        progressDrawable?.let {
            it.centerRadius = 30.0f
            it.invalidateSelf()
        }
        progressDrawable?.start()
        // The block runs on the UI thread after this call returns, so a second showLoading made
        // before it runs changes which url is loaded.
        Handler(Looper.getMainLooper()).post {
            // A null or empty url shows the launcher icon and skips the load.
            if (imageUrl.isNullOrEmpty()) {
                imageView!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.ic_launcher
                    )
                )
            } else {
                // load the url as a drawable
                val requestManager = Glide.with(context)
                val builder = requestManager.asDrawable()
                // this view is the only listener
                // Listener callbacks onResourceReady and onLoadFailed below run for this request.
                val request = builder.load(imageUrl).apply(getRequestOptions()).listener(this)
                // load into the image view, following its scale type
                val view = imageView!!
                request.into(view)
            }
        }
        if (pendingRequest != null)
            imageView!!.setOnClickListener { showLoading(imageUrl, scaleMode) }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false after this still lets Glide carry on with its own failure handling on
        // the target.
        imageView!!.setImageDrawable(ContextCompat.getDrawable(imageView!!.context, android.R.drawable.ic_menu_report_image))
        return false
    }

    fun setImageView(resId: Int) {
        imageView!!.setImageDrawable(ContextCompat.getDrawable(context, resId))
        // The new image fades in with the platform's standard animation.
        imageView!!.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
    }

    fun setImageViewDrawable(drawable: Drawable) {
        if (imageView != null)
            imageView!!.setImageDrawable(drawable)
    }

    fun setImageViewBitmap(bitmap: Bitmap) {
        if (imageView != null)
            imageView!!.setImageBitmap(bitmap)
    }

    private fun getRequestOptions(): RequestOptions {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(progressDrawable)
            .skipMemoryCache(false)
        // With no style set, the image is center-cropped.
        if (scaleMode == NO_STYLE)
            return options.centerCrop()
        // scaleMode holds the ordinal of the scale style plus one
        when (scaleMode - 1) {
            0 -> options.centerCrop()
            1 -> options.fitCenter()
            2 -> options.centerInside()
            3 -> options.circleCrop()
        }
        return options
    }

    companion object {
        private const val NO_STYLE = 0
    }
}

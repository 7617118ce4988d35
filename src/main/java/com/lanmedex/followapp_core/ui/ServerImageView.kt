package com.lanmedex.followapp_core.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lanmedex.alfarabefollowapp.R
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import f2.k_2
import m2.i_2
import m2.m_2
import m2.r_2

open class ServerImageView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), v2.d_2<Drawable> {
    var imageView: ImageView? = null
    private var pendingRequest: x1.a_2? = null
    private var progressDrawable: d1.d_2? = null
    private var scaleMode = NO_STYLE
    private var imageUrl: String? = ""

    init {
        // Attribute lookups must happen before recycle(), since the array is returned to the pool.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ServerImageView)
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // Inflates into this layout, so the child view is attached here.
        val view = (systemService as LayoutInflater).inflate(R.layout.layout_server_imageview, this, true) as RelativeLayout
        imageView = view.findViewById<View>(R.id.imageView) as ImageView
        val loadingColor =
            attributes.getColor(0, z.a_2.b(context, R.color.color_accent))
        attributes.recycle()

    }

    @Suppress("UNCHECKED_CAST")
    fun showLoading(url: String?, scaleMode: Int) {
        // The posted block reads these fields when it runs, so a later call made before then
        // decides which url is loaded.
        imageUrl = url
        this.scaleMode = scaleMode
        pendingRequest = null
        val drawable = d1.d_2(context)
        progressDrawable = drawable
        // stroke width of the progress ring
        drawable.j.h = 5.0f
        drawable.j.b.strokeWidth = 5.0f
        drawable.invalidateSelf()
        // center radius of the progress ring
        progressDrawable?.let {
            it.j.q = 30.0f
            it.invalidateSelf()
        }
        progressDrawable?.start()
        // Posting to the main looper runs the load on the main thread, after this call returns.
        Handler(Looper.getMainLooper()).post {
            // An empty url shows the launcher icon and skips the load.
            if (imageUrl?.isEmpty()!!) {
                imageView!!.setImageDrawable(
                    z.a_2.c(
                        context,
                        R.mipmap.ic_launcher
                    )
                )
            } else {
                // load the url as a drawable
                val requestManager = b_2.d(context)
                val builder = g_2<Drawable>(requestManager.j, requestManager, Drawable::class.java, requestManager.k)
                builder.O = imageUrl
                builder.Q = true
                val request = builder.a(getRequestOptions())
                // this view is the only listener
                request.P = null
                val listeners = ArrayList<v2.d_2<Drawable>>()
                request.P = listeners
                // Listener callbacks b and a below run for this request.
                listeners.add(this)
                // load into the image view, following its scale type
                val view = imageView!!
                z2.j_2.a()
                var options: v2.a_2<*> = request
                // Options are adjusted for the view's scale type only when this check on the
                // request passes and the view has a scale type; otherwise the request is used as
                // it is.
                if (!v2.a_2.g(request.j, 2048) && request.w && view.scaleType != null) {
                    when (view.scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> options = request.c_4().h(m_2.c, m2.h_2())
                        // CENTER_INSIDE and FIT_XY get the same options.
                        ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY -> {
                            options = request.c_4().h(m_2.b, i_2())
                            options.H = true
                        }
                        ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> {
                            options = request.c_4().h(m_2.a, r_2())
                            options.H = true
                        }
                        else -> options = request
                    }
                }
                val transcodeClass = request.L
                // The target depends on the transcode class: Bitmap gets one kind, any Drawable
                // subtype another, and any other class throws.
                val target = if (Bitmap::class.java == transcodeClass) {
                    w2.b_2(view)
                } else {
                    if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                        throw IllegalArgumentException("Unhandled class: $transcodeClass, try .as*(Class).transcode(ResourceTranscoder)")
                    }
                    w2.d_2(view)
                }
                request.x(target as w2.g_2<Drawable>, null, options, z2.e_2.a)
            }
        }
        if (pendingRequest != null)
            imageView!!.setOnClickListener { showLoading(imageUrl, scaleMode) }
    }

    override fun b(
        resource: Drawable,
        model: Any,
        target: w2.g_2<Drawable>,
        dataSource: com.bumptech.glide.load.a_2,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun a(
        e: f2.r_2?,
        model: Any,
        target: w2.g_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure the image view shows the platform broken-image icon.
        imageView!!.setImageDrawable(z.a_2.c(imageView!!.context, android.R.drawable.ic_menu_report_image))
        return false
    }

    fun setImageView(resId: Int) {
        imageView!!.setImageDrawable(z.a_2.c(context, resId))
        // Each image set here fades in.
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

    private fun getRequestOptions(): v2.e_2 {
        val options = v2.e_2()
            .f(k_2.b)
            .j(progressDrawable)
            .p(false)
        if (scaleMode == NO_STYLE)
            // NO_STYLE gets the same options as style 0 below.
            return options.s(
                m_2.c,
                m2.h_2()
            )
        // scaleMode holds the ordinal of the scale style plus one
        when (scaleMode - 1) {
            // Values outside 1 to 4 keep the base options with no scale setting.
            0 -> options.s(
                m_2.c,
                m2.h_2()
            )
            1 -> options.s(
                m_2.a,
                r_2()
            ).H = true
            2 -> options.s(
                m_2.b,
                i_2()
            ).H = true
            3 -> options.s(
                m_2.b,
                m2.j_2()
            )
        }
        return options
    }

    companion object {
        private const val NO_STYLE = 0
    }
}

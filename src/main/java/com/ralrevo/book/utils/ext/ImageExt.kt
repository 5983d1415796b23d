package com.ralrevo.book.utils.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.Px

import coil.ImageLoader
import coil.clear
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.animatedTransformation
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

import com.ralrevo.book.R
import com.ralrevo.book.constants.IMG_HEAD

/**
 * GIF, APNG. 可动态渲染的格式
 */
fun ImageView.loadGif(uri: String?, radius: Float) {
    // A new ImageLoader is created on every call, so it shares no memory cache with
    // context.imageLoader or with other calls.
    val imageLoader = ImageLoader.Builder(context).apply {
        componentRegistry {
            // From API 28 (P) the platform ImageDecoder path is used; older devices fall back to
            // GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder(context))
            } else {
                add(GifDecoder())
            }
        }
    }.build()
    // 非 http / file:// 开头的地址补上图片前缀
    val url = if (uri != null && (uri.startsWith("http") || uri.startsWith("file://"))) uri else IMG_HEAD + uri
    // Unlike the loadGifImg variants, this request always adds crossfade and rounded corners and
    // exposes no size or builder override.
    val builder = ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadGif)
        crossfade(true)
        // The radius is handed unchanged to RoundedCornersAnimatedTransformation, which Coil
        // applies to animated results rather than to static bitmaps.
        animatedTransformation(RoundedCornersAnimatedTransformation(radius))
    }

    // The returned Disposable is discarded, so the caller cannot cancel this request except by
    // clearing the view.
    imageLoader.enqueue(builder.build())
}

//<editor-fold defaultstate="collapsed" desc="圆形图片">
fun ImageView.loadCircleImg(
    @DrawableRes drawableResId: Int,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = this.context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            // Size is set only when both dimensions are positive; for example, width 120 with
            // height 0 leaves size unset, and Coil then sizes the request from the view. This
            // default lambda reads width and height from the call's own parameters.
            if (height > 0) {
                // Both values are in pixels, as the @Px annotations mark.
                size(width, height)
            }
        }
        crossfade(true)
        transformations(CircleCropTransformation())
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(drawableResId)
        .target(this)
        .apply(builder)
        .build()
)

/**
 * Same defaults as the resource overload, with the IMG_HEAD prefix rule applied to the string
 * before it becomes request data.
 */
fun ImageView.loadCircleImg(
    uri: String?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = this.context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        transformations(CircleCropTransformation())
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(
            if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                uri else IMG_HEAD + uri
        ).target(this)
        .apply(builder)
        .build()
)
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="矢量图片">
fun ImageView.loadSvgImg(
    @DrawableRes drawableResId: Int,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = ImageLoader.Builder(context).apply {
        // SvgDecoder is registered only on this default loader; a loader passed in by the caller
        // needs its own SVG support for vector data to decode.
        componentRegistry {
            add(SvgDecoder(context))
        }
    }.build(),
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(drawableResId)
        .target(this)
        .apply(builder)
        .build()
)
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="加载Gif">
fun ImageView.loadGifImg(
    @DrawableRes drawableResId: Int,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = ImageLoader.Builder(context).apply {
        // The default builder for both GIF overloads sets only size, with no crossfade,
        // placeholder or error drawable.
        componentRegistry {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder(context))
            } else {
                add(GifDecoder())
            }
        }
    }.build(),
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(drawableResId)
        .target(this)
        .apply(builder)
        .build()
)

fun ImageView.loadGifImg(
    uri: String?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = ImageLoader.Builder(context).apply {
        componentRegistry {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder(context))
            } else {
                add(GifDecoder())
            }
        }
    }.build(),
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(
            if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                uri else IMG_HEAD + uri
        ).target(this)
        .apply(builder)
        .build()
)
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="加载图片">
fun ImageView.loadImg(
    @DrawableRes drawableResId: Int,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(drawableResId)
        .target(this)
        .apply(builder)
        .build()
)

/**
 * Uses the shared context.imageLoader, so repeated loads of the same resolved URL can be served
 * from its cache.
 */
fun ImageView.loadImg(
    uri: String?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(
            if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                uri else IMG_HEAD + uri
        ).target(this)
        .apply(builder)
        .build()
)

/**
 * The Drawable is passed straight through as request data, with no prefixing or conversion.
 */
fun ImageView.loadImg(
    drawable: Drawable?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(drawable)
        .target(this)
        .apply(builder)
        .build()
)

/**
 * The Bitmap is passed straight through as request data, and the default lambda still applies the
 * placeholder, error drawable and crossfade.
 */
fun ImageView.loadImg(
    bitmap: Bitmap?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(bitmap)
        .target(this)
        .apply(builder)
        .build()
)
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="加载 uri和图片">
fun ImageView.loadPic(uri: String?) {
    // Fixed options with no size or builder parameter: shared loader, crossfade, and ic_default as
    // both placeholder and error image.
    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(
                if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                    uri else IMG_HEAD + uri
            )
            .target(this@loadPic)
            .crossfade(true)
            .placeholder(R.drawable.ic_default)
            .error(R.drawable.ic_default)
            .build()
    )
}

/**
 * Every corner gets the same fixed radius of 15 pixels, whatever the view's size.
 */
fun ImageView.loadRoundedImg(
    uri: String?,
    @Px width: Int = 0,
    @Px height: Int = 0,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {
        if (width > 0) {
            if (height > 0) {
                size(width, height)
            }
        }
        crossfade(true)
        transformations(RoundedCornersTransformation(15F, 15F, 15F, 15F))
        placeholder(R.drawable.ic_default)
        error(R.drawable.ic_default)
    }
) = imageLoader.enqueue(
    ImageRequest.Builder(context)
        .data(
            if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                uri else IMG_HEAD + uri
        ).target(this)
        .apply(builder)
        .build()
)

/**
 * No defaults are applied here, so placeholder, error, crossfade and transformations come only
 * from the supplied builder.
 */
fun ImageView.loadPicWithBuilder(uri: String?, builder: ImageRequest.Builder.() -> Unit) {
    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(
                if (uri != null && (uri.startsWith("http") || uri.startsWith("file://")))
                    uri else IMG_HEAD + uri
            )
            .target(this@loadPicWithBuilder)
            .apply(builder)
            .build()
    )
}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="清除图片">
fun ImageView.clearImg() = clear()

//</editor-fold>

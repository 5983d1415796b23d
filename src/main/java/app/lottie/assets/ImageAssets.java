/*
 * Tracks a drawable's image assets. The constructor normalizes the folder path and takes the asset
 * map and context from the owning View. putBitmap and recycleBitmaps write or clear asset bitmaps
 * under one lock.
 */
package app.lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import core.common.sdk.lib.anim.image.asset.provider.BitmapProvider;

import model.ImageAsset;

import java.util.HashMap;
import java.util.Map;

public class ImageAssets {

	public final Context context;
	public String imageFolder;
	public final Map<String, ImageAsset> images;
	/**
	 * Static, so it serializes bitmap writes and recycling across all ImageAssets instances.
	 */
	public static final Object lock = new Object();

	public void setDelegate(BitmapProvider d) {

	}

	public ImageAssets(Drawable.Callback callback, String imageFolder, Map<String, ImageAsset> list) {

		this.imageFolder = imageFolder;

		// Adds a trailing slash, so "images" becomes "images/"; null, "" and "images/" stay as
		// they are.
		if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
			this.imageFolder += '/';
		}

		// Without a View there is no context; images becomes an empty map, and the early return
		// skips setDelegate.
		if (!(callback instanceof View)) {
			Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
			images = new HashMap<>();
			context = null;
			return;
		}

		context = ((View) callback).getContext();

		images = list;

		// 初始化
		setDelegate(null);

	}

	/**
	 * 将改图片回写到 Asset Model
	 */
	public final Bitmap putBitmap(String id, Bitmap bitmap) {

		synchronized (lock) {
			// id must already be a key in images; an unknown id makes get return null, and the
			// write throws.
			images.get(id).bitmap = bitmap;
			return bitmap;
		}

	}

	public void recycleBitmaps() {

		synchronized (lock) {
			for (Map.Entry<String, ImageAsset> entry : images.entrySet()) {
				ImageAsset b = entry.getValue();
				Bitmap bmp = b.bitmap;
				if (bmp != null) {
					bmp.recycle();
					b.bitmap = null;
				}
			}
		}

	}


}

/*
 * Finds the AssetManager for font loading through the context of the View that owns the drawable.
 * When the callback is not a View, it logs a warning and leaves assets null. Typeface maps keyed
 * by a pooled key or by name, and a default ".ttf" extension, are held alongside it.
 */
package app.lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import model.Composition;

import cache.LruCache2;

import java.util.HashMap;
import java.util.Map;

/**
 * 持有 View 的 AssetManager，用于加载字体
 */
public class FontAssets {

    public final AssetManager assets;

    public final LruCache2<String> stringPool = new LruCache2<>();
    public final Map<LruCache2<String>, Typeface> typefacesByKey = new HashMap<>();
    public final Map<String, Typeface> typefacesByName = new HashMap<>();

    public String extension = ".ttf";


    public FontAssets(Drawable.Callback callback) {

        AssetManager manager;
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            manager = null;
        } else {
            manager = ((View) callback).getContext().getAssets();
        }

        assets = manager;
    }


    public void setTextDelegate(Composition composition) {

    }


}

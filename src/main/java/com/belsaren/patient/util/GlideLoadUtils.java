package com.belsaren.patient.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Singleton that loads a URL into an ImageView through Glide, with the request tied to the
 * lifecycle of the given context.
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    public static GlideLoadUtils getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

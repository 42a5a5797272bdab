/*
 * Lazily created singleton that puts the SDK logo mipmap into an ImageView the caller passes in.
 */
package com.lg.starboom.Utils;

import android.widget.ImageView;

import com.lg.starboom.R;

public class ConfigUtils {

    private static ConfigUtils configUtils;

    public static ConfigUtils getInstance() {
        if (configUtils == null) {
            configUtils = new ConfigUtils();
        }
        return configUtils;
    }

    public void logoImg(ImageView imageView) {
        // Replaces whatever drawable the view held before.
        imageView.setImageResource(R.mipmap.logo);
    }
}

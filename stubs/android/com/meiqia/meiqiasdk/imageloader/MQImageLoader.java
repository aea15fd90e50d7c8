/*
 * Stand-in for the Meiqia chat SDK's image loader type (the chat service can't be had here): the app
 * supplies one that shows a picture from a path or URL in a view.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

public abstract class MQImageLoader {

    public abstract void displayImage(Context context, ImageView imageView, String path);
}

/*
 * Stand-in for the Meiqia chat SDK's MQImage (an online customer-service chat that can't be had here):
 * holds the image loader the app hands the SDK.
 */
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {

    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}

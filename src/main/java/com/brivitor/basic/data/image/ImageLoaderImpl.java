package com.brivitor.basic.data.image;

/**
 * The app's ImageLoader; images are shown through Fresco's views.
 */
public class ImageLoaderImpl implements ImageLoader {
}

package com.brivitor.basic.data.image;

/**
 * Loads images for DataManager.
 */
public interface ImageLoader {
}

package com.brivitor.basic.data.image;

public class ImageLoaderImpl implements ImageLoader {
}

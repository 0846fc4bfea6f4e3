package com.brivitor.basic.data.image;

public interface ImageLoader {
}

package com.brivitor.basic;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fills a Bundle in a chain; each value is put with the Bundle method of its type.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public BundleBuilder param(String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}

package com.brivitor;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no native libraries to unpack (Robolectric gives the app no nativeLibraryDir), so
 * Fresco's native-library loader starts with nothing to load.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}

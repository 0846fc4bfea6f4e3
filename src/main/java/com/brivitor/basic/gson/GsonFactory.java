package com.brivitor.basic.gson;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonFactory {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}

package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Splash ads, one entry per ad platform.
 */
public class SplashAdsBean implements Serializable {

    public static class PlatformsBean implements Serializable {
    }
}

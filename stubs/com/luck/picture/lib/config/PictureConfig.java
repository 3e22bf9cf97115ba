package com.luck.picture.lib.config;

// Stand-in for PictureSelector's PictureConfig: the constants the app passes.
public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}

package com.luck.picture.lib.config;

// Stand-in for PictureSelector's PictureMimeType: the media kind to pick (images only here).
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}

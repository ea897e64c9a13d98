/*
 * Reads EXIF metadata through the platform ExifInterface and also keeps the file path it was
 * opened from, so getPath can return it later; the super constructor throws IOException if the
 * file cannot be read.
 */
package com.syteria.component.cache.image;

import android.media.ExifInterface;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.IOException;

public class ExtendExifInterface extends ExifInterface {
    private String path;

    public ExtendExifInterface(String filename) throws IOException {
        super(filename);
        this.path = filename;
    }

    public String getPath() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkbqeFnzHww/z1uPFoKtPyoKmd9rcB/sw/ts7Jm9xyS3+mySGniZPowU", 0);
        return this.path;
    }
}

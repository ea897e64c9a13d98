package com.syteria.widget.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ImageParam {
    public int height;
    public int width;
    public int offsetX;
    public int offsetY;

    public ImageParam() {
        // Plain holder for an image's size and offset; every field starts at zero until set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}

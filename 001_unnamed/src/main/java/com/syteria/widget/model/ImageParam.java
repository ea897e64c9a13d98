package com.syteria.widget.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ImageParam {
    public int height;
    public int width;
    public int offsetX;
    public int offsetY;

    /** Which side of a long picture is cut to fit: its width (a wide one) or its height (a tall one). */
    public enum CutValue {
        WIDTH(1),
        HEIGHT(2);

        private final int value;

        CutValue(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    public ImageParam() {
        // Plain holder for an image's size and offset; every field starts at zero until set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}

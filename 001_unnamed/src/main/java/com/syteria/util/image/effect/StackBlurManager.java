/*
 * Holds one source bitmap, fixed at construction, and blurs it with a stack blur algorithm on
 * request, keeping the latest output in a field.
 */
package com.syteria.util.image.effect;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.BlurAlgorithm;
import unnamed.StackBlurAlgorithm;

public class StackBlurManager{

    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    private static volatile boolean enabled = true;

    private final BlurAlgorithm blurAlgorithm;
    private final Bitmap sourceBitmap;
    private Bitmap blurredBitmap;

    public StackBlurManager(Bitmap image) {
        // 引用外部类，避免类预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        sourceBitmap = image;
        blurAlgorithm = new StackBlurAlgorithm();
    }

    public Bitmap blur(int radius) {
        // Each call passes sourceBitmap, not the previous result, and overwrites blurredBitmap
        // with the new output.
        blurredBitmap = blurAlgorithm.blur(sourceBitmap, radius);
        return blurredBitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

}

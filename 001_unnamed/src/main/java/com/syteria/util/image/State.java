package com.syteria.util.image;

import android.graphics.Bitmap;

/**
 * The decoding state of {@link GifStreamDecoder}: the logical screen, the colour tables, the
 * frame being read and the one before it, and the LZW tables.
 */
public class State {
    // logical screen
    public int width;
    public int height;
    public boolean hasGlobalColorTable;
    public int globalColorCount;
    public int[] globalColorTable;
    public int bgIndex;
    public int backgroundColor;
    public int pixelAspect;
    public int loopCount;
    public int frameCount;

    // the frame being read
    public int frameX;
    public int frameY;
    public int frameWidth;
    public int frameHeight;
    public boolean interlaced;
    public boolean hasLocalColorTable;
    public int localColorCount;
    public int[] localColorTable;
    public int[] activeColorTable;
    public int disposalMethod;
    public boolean hasTransparency;
    public int transparentIndex;
    public int delayMs;
    public Bitmap currentBitmap;

    // the frame before
    public int lastDisposalMethod;
    public int lastFrameX;
    public int lastFrameY;
    public int lastFrameWidth;
    public int lastFrameHeight;
    public int lastBgColor;
    public Bitmap lastBitmap;

    // reading and LZW decoding
    public byte[] buffer = new byte[256];
    public int blockSize;
    public short[] codePrefix;
    public byte[] codeSuffix;
    public byte[] pixelStack;
    public byte[] indexPixels;
}

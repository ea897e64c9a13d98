package com.syteria.proxy.albumcomponent.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.tencent.component.media.image.BitmapReference;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import mqq.app.MobileQQ;

/**
 * Nine-patch pictures drawn at another size than they were made for: the stretch areas and
 * paddings of their chunk are scaled with the picture, and a drawable is made of a scaled one.
 *
 * The chunk is the serialized nine-patch header of the platform, in the device's byte order:
 * 1 byte wasDeserialized, 1 byte numXDivs, 1 byte numYDivs, 1 byte numColors, two 4-byte offsets,
 * the 4-byte paddings left, right, top, bottom, a 4-byte colors offset, then the x divs, the y
 * divs and the colors, 4 bytes each.
 */
public class NinePatchUtils {

    private static final int HEADER_SIZE = 32;
    private static final int PADDING_OFFSET = 12;

    private NinePatchUtils() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** The nine-patch chunk of the bitmap, or null when it is no nine-patch. */
    public static byte[] getNinePatchChunk(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.getNinePatchChunk();
    }

    /** A copy of the chunk with its stretch areas and paddings scaled; null for no valid chunk. */
    public static byte[] scaleNinePatchChunk(byte[] chunk, float widthScale, float heightScale) {
        if (chunk == null || chunk.length < HEADER_SIZE || !NinePatch.isNinePatchChunk(chunk)) {
            return null;
        }
        byte[] scaled = chunk.clone();
        ByteBuffer buffer = ByteBuffer.wrap(scaled).order(ByteOrder.nativeOrder());
        int numXDivs = scaled[1] & 0xFF;
        int numYDivs = scaled[2] & 0xFF;
        // paddings: left and right follow the width, top and bottom the height
        scaleInt(buffer, PADDING_OFFSET, widthScale);
        scaleInt(buffer, PADDING_OFFSET + 4, widthScale);
        scaleInt(buffer, PADDING_OFFSET + 8, heightScale);
        scaleInt(buffer, PADDING_OFFSET + 12, heightScale);
        int offset = HEADER_SIZE;
        for (int i = 0; i < numXDivs && offset + 4 <= scaled.length; i++, offset += 4) {
            scaleInt(buffer, offset, widthScale);
        }
        for (int i = 0; i < numYDivs && offset + 4 <= scaled.length; i++, offset += 4) {
            scaleInt(buffer, offset, heightScale);
        }
        return scaled;
    }

    private static void scaleInt(ByteBuffer buffer, int offset, float scale) {
        buffer.putInt(offset, Math.round(buffer.getInt(offset) * scale));
    }

    /** A drawable of the bitmap: a nine-patch when its chunk is one, else a plain bitmap. */
    public static Drawable createNinePatchDrawable(BitmapReference reference) {
        if (reference == null || reference.getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = reference.getBitmap();
        Context context = GlobalEnv.getContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            return new BitmapDrawable(res, bitmap);
        }
        Rect padding = new Rect();
        if (chunk.length >= HEADER_SIZE) {
            ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
            padding.set(buffer.getInt(PADDING_OFFSET), buffer.getInt(PADDING_OFFSET + 8),
                    buffer.getInt(PADDING_OFFSET + 4), buffer.getInt(PADDING_OFFSET + 12));
        }
        return new NinePatchDrawable(res, bitmap, chunk, padding, null);
    }
}

/*
 * Wraps a GIF file as an Image shown through a Drawable: it first tries NewGifDrawable and, only
 * if that constructor throws IOException, falls back to a GifStreamImage drawn by
 * GifStreamImageDrawable. The memory, recycle and recycled-state methods each branch on which
 * drawable was built.
 */
package com.tencent.component.media.image.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.gif.NewGifDrawable;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;

import java.io.IOException;

import mqq.app.MobileQQ;

public class NewGifImage extends Image {
    private Drawable drawable;
    /**
     * Set only on the fallback path; it stays null when NewGifDrawable succeeds.
     */
    private GifStreamImage streamImage;

    public NewGifImage(String filePath) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        try {
            drawable = new NewGifDrawable(filePath);
        } catch (IOException e) {
            // Exceptions of other types are not caught here and leave the constructor.
            Log.e("Gif", "use old logic");
            streamImage = new GifStreamImage(filePath);
            if (streamImage != null) {
                //创建 Drawable
                ImageManagerEnv.getInstance();
                Resources res = ImageManagerEnv.getContext().getResources();
                drawable = new GifStreamImageDrawable(res, streamImage);
            }
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getByteCount() {
        int byteCount = 0;
        if (drawable != null) {
            if (drawable instanceof NewGifDrawable) {
                // Counts four bytes per pixel of the intrinsic size, e.g. 100 by 80 gives 32000
                // bytes.
                byteCount = drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
            } else if (drawable instanceof GifStreamImageDrawable) {
                if (streamImage != null) {
                    // The fallback reports the stream's one-frame estimate, fixed when the stream
                    // was created.
                    byteCount = streamImage.getByteCount();
                }
            }
        }
        return byteCount;
    }

    @Override
    public void recycle() {
        if (drawable != null) {
            if (drawable instanceof NewGifDrawable) {
                ((NewGifDrawable) drawable).recycle();
            } else if (drawable instanceof GifStreamImageDrawable) {
                ((GifStreamImageDrawable) drawable).recycle();
            }
        }
    }

    @Override
    public boolean isRecycled() {
        // Stays false if there is no drawable or it is of neither type.
        boolean isRecycled = false;
        if (drawable != null) {
            if (drawable instanceof NewGifDrawable) {
                isRecycled = ((NewGifDrawable) drawable).isRecycled();
            } else if (drawable instanceof GifStreamImageDrawable) {
                if (streamImage != null) {
                    // Follows the stream decoder's finished flag rather than any state of the
                    // drawable.
                    isRecycled = streamImage.isRecycled();
                }
            }
        }
        return isRecycled;
    }
}

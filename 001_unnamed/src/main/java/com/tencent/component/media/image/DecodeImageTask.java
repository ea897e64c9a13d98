package com.tencent.component.media.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import java.io.File;

import unnamed.ImageTask;
import unnamed.ImageTaskManager;

/**
 * The decode step of an image task chain: decodes the key's file (the file on the device, or the
 * one the wrapped download task reports) into a drawable on the image manager's threads, runs the
 * options' processor on it and reports event 8 (drawable, bitmap reference, url, path, width,
 * height); a file that cannot be decoded reports 9 (done without a picture), a canceled decode 13.
 * A cached drawable (11) and the download's start and progress pass through.
 */
public class DecodeImageTask extends ImageTask {

    /** Event: the picture was decoded. */
    public static final int EVENT_DECODED = 8;
    /** Event: the step ended without a picture. */
    public static final int EVENT_DONE = 9;
    /** Event: the decode was canceled. */
    public static final int EVENT_CANCELED = 13;

    private volatile boolean canceled;

    protected DecodeImageTask(ImageKey key) {
        super(key);
    }

    protected DecodeImageTask(ImageTask parent) {
        super(parent);
    }

    /** Stops the decode: a result still to come is dropped and 13 is reported instead. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void execute() {
        canceled = false;
        ImageTaskManager.getInstance().addDecodeTask(this);
        if (parent != null) {
            parent.execute();
        } else if (key != null) {
            decodeAsync(key.localPath);
        } else {
            notifyState(EVENT_DONE);
        }
    }

    @Override
    protected void handleMessage(int what, Object... data) {
        switch (what) {
        case 2:
            // downloaded: url, local path, restore flag
            decodeAsync(data != null && data.length > 1 && data[1] instanceof String
                    && ((String) data[1]).length() > 0 ? (String) data[1] : key.localPath);
            break;
        case 12:
            // the file is already on the device
            decodeAsync(key.localPath);
            break;
        case 1:
            // the download failed
            notifyState(EVENT_DONE);
            break;
        default:
            notifyState(what, data);
            break;
        }
    }

    private void decodeAsync(final String path) {
        ImageManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                decode(path);
            }
        });
    }

    /** Decodes path and reports the result (on the calling thread). */
    protected void decode(String path) {
        if (canceled) {
            notifyState(EVENT_CANCELED);
            return;
        }
        if (path == null || path.length() == 0 || !new File(path).exists()) {
            notifyState(EVENT_DONE);
            return;
        }
        ImageLoader.Options options = key != null ? key.options : null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            notifyState(EVENT_DONE);
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = ImageOptionSampleSize.computeSampleSize(options, bounds.outWidth, bounds.outHeight);
        if (options != null && options.preferredConfig != null) {
            opts.inPreferredConfig = options.preferredConfig;
        } else if ((options != null && options.preferQuality) || "image/png".equalsIgnoreCase(bounds.outMimeType)) {
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        if (canceled) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            notifyState(EVENT_CANCELED);
            return;
        }
        if (bitmap == null) {
            notifyState(EVENT_DONE);
            return;
        }
        BitmapReference reference = BitmapReference.getBitmapReference(bitmap);
        Drawable drawable = new SpecifiedBitmapDrawable(reference);
        if (options != null && options.processor != null) {
            Drawable processed = options.processor.process(drawable);
            if (processed != null) {
                drawable = processed;
            } else if (options.processor.getType() == ImageProcessor.TYPE_STRICT) {
                notifyState(EVENT_DONE);
                return;
            }
        }
        notifyState(EVENT_DECODED, drawable, reference, key != null ? key.url : null, path,
                Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
    }
}

package com.syteria.firecracker;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.component.cache.file.FileLoader;

/**
 * Loads the firecracker animation: a zip of PNG frames downloaded once into the file cache and
 * unpacked into its own folder. The frames play with the interval the server gave for the current
 * firecracker, and the last frame is held for the loop interval before the animation starts over.
 */
public class FireCrackerFileLoader extends FileLoader {

    /** The folder the frames are unpacked into, beside the downloaded zip. */
    private static final String FRAME_DIR = "firecracker";
    private static final int DEFAULT_FRAME_INTERVAL_MS = 110;

    /** Set by the widget from the firecracker's data before it loads the frames. */
    public static int frameIntervalMs = DEFAULT_FRAME_INTERVAL_MS;
    public static int loopIntervalMs = 0;

    private static volatile FireCrackerFileLoader instance;

    public static FireCrackerFileLoader getInstance() {
        if (instance == null) {
            synchronized (FireCrackerFileLoader.class) {
                if (instance == null) {
                    instance = new FireCrackerFileLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The animation of url when its frames are already local; otherwise null, and the listener
     * receives the animation once the zip is downloaded.
     */
    public AnimationDrawable load(String url, FileLoader.FileLoadListener listener) {
        return loadDrawable(url, FRAME_DIR, listener);
    }

    /** The frames as the file loader decodes them, timed with this firecracker's intervals. */
    @Override
    public AnimationDrawable getAnimationDrawable(String url, String zipPath, String dirName) {
        AnimationDrawable frames = super.getAnimationDrawable(url, zipPath, dirName);
        if (frames == null) {
            return null;
        }
        int count = frames.getNumberOfFrames();
        int frameMs = frameIntervalMs > 0 ? frameIntervalMs : DEFAULT_FRAME_INTERVAL_MS;
        AnimationDrawable timed = new AnimationDrawable();
        for (int i = 0; i < count; i++) {
            Drawable frame = frames.getFrame(i);
            int duration = frameMs;
            if ((i == count - 1) && (loopIntervalMs > 0)) {
                duration += loopIntervalMs;
            }
            timed.addFrame(frame, duration);
        }
        return timed;
    }
}

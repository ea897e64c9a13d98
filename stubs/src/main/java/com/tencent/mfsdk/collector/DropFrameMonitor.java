// Stand-in for the outside performance SDK's dropped-frame monitor: while a scene runs it counts
// the frames the main thread's Choreographer draws and the ones it skipped, and logs them to
// logcat when the scene stops.
package com.tencent.mfsdk.collector;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;

public final class DropFrameMonitor implements Choreographer.FrameCallback {
    private static final String TAG = "DropFrameMonitor";
    /** One frame at 60 fps. */
    private static final long FRAME_NANOS = 16666667L;

    private static DropFrameMonitor instance;

    private Handler mainHandler;
    private boolean enabled;
    private String scene;
    private boolean watching;
    /** A frame callback is posted and will run. */
    private boolean posted;
    private long lastFrameNanos;
    private long frames;
    private long droppedFrames;

    private DropFrameMonitor() {
    }

    public static synchronized DropFrameMonitor getInstance() {
        if (instance == null) {
            instance = new DropFrameMonitor();
        }
        return instance;
    }

    /** Prepares the monitor; scenes are counted once start() has turned it on. */
    public synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** Turns the monitor on. */
    public synchronized void start() {
        init();
        enabled = true;
        Log.i(TAG, "started");
    }

    /** Starts counting for the scene, ending any scene still counted. */
    public synchronized void startScene(String name) {
        if (!enabled) {
            Log.d(TAG, "startScene(" + name + ") ignored: monitor not started");
            return;
        }
        scene = name;
        frames = 0;
        droppedFrames = 0;
        lastFrameNanos = 0;
        watching = true;
        if (!posted) {
            posted = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Choreographer.getInstance().postFrameCallback(DropFrameMonitor.this);
                }
            });
        }
    }

    /** Stops counting for the scene; with report, logs its frame and dropped-frame counts. */
    public synchronized void stopScene(String name, boolean report) {
        if (scene == null || !scene.equals(name)) {
            return;
        }
        watching = false;
        if (report) {
            Log.i(TAG, "scene " + name + ": " + frames + " frames, " + droppedFrames + " dropped");
        }
        scene = null;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        synchronized (this) {
            if (!watching) {
                posted = false;
                return;
            }
            if (lastFrameNanos != 0) {
                long skipped = (frameTimeNanos - lastFrameNanos) / FRAME_NANOS - 1;
                if (skipped > 0) {
                    droppedFrames += skipped;
                }
            }
            lastFrameNanos = frameTimeNanos;
            frames++;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}

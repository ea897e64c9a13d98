package com.syteria.video.widget;

/**
 * Fetches the frames of a video for the frame strip: started with the time between two frames,
 * their number and the adapter that loads and keeps them; a frame asked for by index is answered
 * at once when kept, else loaded in the background.
 */
public interface OnFetchFrameListener {
    int start(int frameInterval, int frameCount, FrameAdapter frameAdapter);

    void stop();

    boolean isReady();

    void fetchFramesByRange(int startIndex, int endIndex);

    FramesProcessor.Frame fetchFrameByIndex(int index);
}

// Stand-in for the outside video SDK's recording codec. It does no native work and encodes
// nothing: init() makes an output folder and reports it to the callbacks (MSG_ENCODER_READY, the
// folder in mObj0); the video frames it is handed are stored raw in "frames.vf" in that folder,
// which CoverNative reads back, and the audio in "audio.af".
package com.tencent.maxvideo.mediadevice;

import android.util.Log;

import com.tencent.maxvideo.common.AVIOStruct;
import com.tencent.maxvideo.common.ControlFlagEnum;
import com.tencent.maxvideo.common.MessageStruct;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AVCodec {
    private static final String TAG = "AVCodec";

    /** The codec is ready; mObj0 is the output folder's path. */
    public static final int MSG_ENCODER_READY = 33554435;

    /** Name of the raw video file in the output folder. */
    public static final String VIDEO_FILE = "frames.vf";
    /** Name of the raw audio file in the output folder. */
    public static final String AUDIO_FILE = "audio.af";

    /** Told of the codec's messages. */
    public interface AVCodecCallback {
        void onAVCodecEvent(AVCodecCallback callback, MessageStruct message);
    }

    private static AVCodec instance;

    private final CopyOnWriteArrayList<AVCodecCallback> callbacks = new CopyOnWriteArrayList<AVCodecCallback>();
    /** Lengths of the video and audio files where each recorded block starts. */
    private final List<long[]> blockStarts = new ArrayList<long[]>();
    private File outputDir;
    private RandomAccessFile videoFile;
    private RandomAccessFile audioFile;
    private byte[] frameCopy;
    private boolean capturing;

    private AVCodec() {
    }

    public static synchronized AVCodec get() {
        if (instance == null) {
            instance = new AVCodec();
        }
        return instance;
    }

    public void addCodecCallback(AVCodecCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeCodecCallback(AVCodecCallback callback) {
        callbacks.remove(callback);
    }

    /** Makes the output folder (once until recycle) and reports it with MSG_ENCODER_READY. */
    public void init() {
        String path;
        synchronized (this) {
            if (outputDir == null) {
                File root = new File(System.getProperty("java.io.tmpdir"), "maxvideo");
                File dir = new File(root, String.valueOf(System.currentTimeMillis()));
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    Log.e(TAG, "init: cannot make " + dir);
                }
                outputDir = dir;
            }
            path = outputDir.getAbsolutePath();
        }
        Log.i(TAG, "init, output " + path);
        notifyCallbacks(new MessageStruct(MSG_ENCODER_READY, path));
    }

    public synchronized void startCapture() {
        capturing = true;
        Log.i(TAG, "startCapture, blocks so far " + blockStarts.size());
    }

    /** Ends the current block: its data is flushed to the files. */
    public synchronized void stopCapture() {
        capturing = false;
        sync(videoFile);
        sync(audioFile);
        Log.i(TAG, "stopCapture, blocks " + blockStarts.size());
    }

    /** Keeps its own copy of the frame, which handleVideo then writes. */
    public synchronized void copyBuf(byte[] data, AVIOStruct frame) {
        if (data == null) {
            return;
        }
        if (frameCopy == null || frameCopy.length != data.length) {
            frameCopy = new byte[data.length];
        }
        System.arraycopy(data, 0, frameCopy, 0, data.length);
    }

    /**
     * Writes a frame whose control flag asks for it: a record of frame index, width, height,
     * format, length and the bytes (the copy from copyBuf when it matches, else data). A frame
     * flagged OPEN_FILE starts a new block.
     */
    public synchronized void handleVideo(byte[] data, AVIOStruct frame) {
        if (frame == null || !frame.isWriteFrame()) {
            return;
        }
        byte[] bytes = frameCopy != null && data != null && frameCopy.length == data.length ? frameCopy : data;
        if (bytes == null) {
            return;
        }
        try {
            openFiles();
            if (frame.pControlFlag == ControlFlagEnum.OPEN_FILE_AND_WRITE_FRAME_DATA.getValue() || blockStarts.isEmpty()) {
                blockStarts.add(new long[] { videoFile.length(), audioFile.length() });
            }
            videoFile.seek(videoFile.length());
            videoFile.write(ByteBuffer.allocate(20).putInt(frame.pFrameIndex).putInt(frame.vWidth)
                    .putInt(frame.vHeight).putInt(frame.vFormat).putInt(bytes.length).array());
            videoFile.write(bytes);
            if (frame.pControlFlag == ControlFlagEnum.WRITE_FRAME_DATA_AND_CLOSE_FILE.getValue()) {
                sync(videoFile);
            }
        } catch (IOException e) {
            Log.e(TAG, "handleVideo, frame " + frame.pFrameIndex, e);
        }
    }

    /** Appends the samples: frame index, timestamp, length and the bytes. */
    public synchronized void handleAudio(byte[] data, AVIOStruct frame, int timestamp) {
        if (data == null || frame == null) {
            return;
        }
        try {
            openFiles();
            audioFile.seek(audioFile.length());
            audioFile.write(ByteBuffer.allocate(12).putInt(frame.pFrameIndex).putInt(timestamp)
                    .putInt(data.length).array());
            audioFile.write(data);
        } catch (IOException e) {
            Log.e(TAG, "handleAudio, frame " + frame.pFrameIndex, e);
        }
    }

    /** Drops the last recorded block from both files. */
    public synchronized void removeLastCapture() {
        if (blockStarts.isEmpty()) {
            return;
        }
        long[] start = blockStarts.remove(blockStarts.size() - 1);
        try {
            openFiles();
            videoFile.setLength(start[0]);
            audioFile.setLength(start[1]);
        } catch (IOException e) {
            Log.e(TAG, "removeLastCapture", e);
        }
        Log.i(TAG, "removeLastCapture, blocks left " + blockStarts.size());
    }

    /** Drops everything recorded so far; the output folder stays. */
    public synchronized void retake() {
        blockStarts.clear();
        closeFiles();
        if (outputDir != null) {
            delete(new File(outputDir, VIDEO_FILE));
            delete(new File(outputDir, AUDIO_FILE));
        }
        capturing = false;
        Log.i(TAG, "retake");
    }

    /** Closes the files and forgets the output folder; the next init makes a new one. */
    public synchronized void recycle() {
        closeFiles();
        blockStarts.clear();
        frameCopy = null;
        capturing = false;
        outputDir = null;
        Log.i(TAG, "recycle");
    }

    @Override
    public synchronized String toString() {
        return "AVCodec[output=" + outputDir + " capturing=" + capturing + " blocks=" + blockStarts.size() + "]";
    }

    private void notifyCallbacks(MessageStruct message) {
        for (AVCodecCallback callback : callbacks) {
            callback.onAVCodecEvent(callback, message);
        }
    }

    private void openFiles() throws IOException {
        if (outputDir == null) {
            throw new IOException("init() has not made an output folder");
        }
        if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
            throw new IOException("cannot make " + outputDir);
        }
        if (videoFile == null) {
            videoFile = new RandomAccessFile(new File(outputDir, VIDEO_FILE), "rw");
        }
        if (audioFile == null) {
            audioFile = new RandomAccessFile(new File(outputDir, AUDIO_FILE), "rw");
        }
    }

    private void closeFiles() {
        close(videoFile);
        close(audioFile);
        videoFile = null;
        audioFile = null;
    }

    private static void sync(RandomAccessFile file) {
        if (file != null) {
            try {
                file.getFD().sync();
            } catch (IOException e) {
                Log.w(TAG, "sync", e);
            }
        }
    }

    private static void close(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
        }
    }

    private static void delete(File file) {
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }
}

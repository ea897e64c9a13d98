package com.syteria.video.mediadevice;

import android.media.AudioFormat;

/**
 * The settings of short-video recording: how long a clip may be (ms) and the audio capture's
 * format.
 */
public final class CodecParam {
    /** Longest recording, and the recorder timer's limit (ms). */
    public static final int MAX_VIDEO_REC_TIME = 8000;
    public static final int TIMER_LIMIT = MAX_VIDEO_REC_TIME;
    /** Shortest recording that may be kept (ms). */
    public static final int MIN_ACCEPT_VIDEO_REC_TIME = 1000;
    /** Shortest and longest clip of the record screen (ms). */
    public static final int MIN_DURATION = MIN_ACCEPT_VIDEO_REC_TIME;
    public static final int MAX_DURATION = MAX_VIDEO_REC_TIME;

    /** Audio capture: sample rate (Hz), channel mask, sample encoding, bit rate (bit/s). */
    public static final int sample_rate = 44100;
    public static final int channel_count = AudioFormat.CHANNEL_IN_MONO;
    public static final int audio_format = AudioFormat.ENCODING_PCM_16BIT;
    public static final int sample_bit_rate = 64000;

    private CodecParam() {
    }
}

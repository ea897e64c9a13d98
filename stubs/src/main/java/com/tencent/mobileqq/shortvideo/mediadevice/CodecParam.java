// Stand-in for the host messenger app's encoding parameters of short videos.
package com.tencent.mobileqq.shortvideo.mediadevice;

/**
 * How short videos are encoded; the host may change them per device.
 */
public class CodecParam {
    /** Frames per second. */
    public static int video_fps = 25;
    /** Video bit rate in bits per second. */
    public static int video_bit_rate = 800 * 1000;
    /** Video codec: 0 is H.264. */
    public static int codec = 0;
}

// Stand-in for the host messenger app's error codes of short video recording.
package com.tencent.mobileqq.shortvideo.error;

/**
 * Error codes of the short video recorder.
 */
public interface ErrorCode {
    /** The recorder did not become ready in time. */
    int ERROR_INIT_TIMEOUT = 1016;
    /** The camera could not be opened. */
    int ERROR_INIT_CAMERA = 1017;
    /** The camera's parameters could not be set. */
    int ERROR_CAMERA_PARAM = 1018;
    /** The microphone could not be opened. */
    int ERROR_INIT_AUDIO = 1019;
    /** The video's thumbnail could not be made. */
    int ERROR_THUMBNAIL = 1020;
    /** The recorded file is gone. */
    int ERROR_FILE_LOST = 1021;
}

/*
 * Maps the numeric error codes of GIF decoding to named errors with English descriptions.
 * GifInfoHandle.openFile passes these codes to GifIOException, fromCode turns a code back into its
 * constant, and getFormattedDescription renders it for messages.
 */
package com.tencent.component.media.gif;

/**
 * Why decoding a GIF failed; each error has the numeric code the decoder reports.
 */
public enum GifError {
    NO_ERROR(0, "No error"),
    OPEN_FAILED(101, "Failed to open given input"),
    READ_FAILED(102, "Failed to read from given input"),
    NOT_GIF_FILE(103, "Data is not in GIF format"),
    NO_SCRN_DSCR(104, "No screen descriptor detected"),
    NO_IMAG_DSCR(105, "No image descriptor detected"),
    NO_COLOR_MAP(106, "Neither global nor local color map found"),
    WRONG_RECORD(107, "Wrong record type detected"),
    DATA_TOO_BIG(108, "Number of pixels bigger than width * height"),
    NOT_ENOUGH_MEM(109, "Failed to allocate required memory"),
    CLOSE_FAILED(110, "Failed to close given input"),
    NOT_READABLE(111, "Given file was not opened for read"),
    IMAGE_DEFECT(112, "Image is defective, decoding aborted"),
    EOF_TOO_SOON(113, "Image EOF detected before image complete"),
    /**
     * Codes from 1000 up are checks on the decoded result rather than read errors; openFile raises
     * NO_FRAMES and INVALID_SCR_DIMS itself after a successful read.
     */
    NO_FRAMES(1000, "No frames found, at least one frame required"),
    INVALID_SCR_DIMS(1001, "Invalid screen size, dimensions must be positive"),
    INVALID_IMG_DIMS(1002, "Invalid image size, dimensions must be positive"),
    IMG_NOT_CONFINED(1003, "Image size exceeds screen size"),
    /**
     * fromCode returns this for any unlisted code; a code of -1 maps here too.
     */
    UNKNOWN(-1, "Unknown error");

    public final int errorCode;
    public final String description;

    GifError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    /**
     * The error of this code; UNKNOWN (carrying no other code) for codes not listed.
     */
    static GifError fromCode(int code) {
        // Codes are unique, so the linear scan's first match is the only one: 103 returns
        // NOT_GIF_FILE, and 500 falls through to UNKNOWN.
        for (GifError error : values()) {
            if (error.errorCode == code) {
                return error;
            }
        }
        return UNKNOWN;
    }

    String getFormattedDescription() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, e.g. "GifError 103:
        // Data is not in GIF format".
        return String.format(java.util.Locale.ENGLISH, "GifError %d: %s", errorCode, description);
    }
}

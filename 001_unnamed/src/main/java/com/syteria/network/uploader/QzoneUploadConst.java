/*
 * Upload error codes start at 1700, and getMessage turns any code, named or not, into text for the
 * user.
 */
package com.syteria.network.uploader;

/** The app's own error codes of uploads and the messages shown for them. */
public final class QzoneUploadConst {
    public static final int CODE_FILE_INVALID = 1700;
    public static final int CODE_FILE_TOO_LARGE = 1701;
    public static final int CODE_COMPRESS_FAILED = 1702;
    public static final int CODE_NO_NETWORK = 1703;
    public static final int CODE_CANCELLED = 1704;
    public static final int CODE_NOT_LOGGED_IN = 1705;

    private QzoneUploadConst() {
    }

    /**
     * Code 0 gives an empty message. A code outside the six named ones, such as -3, falls to the
     * default, which appends the number in parentheses, e.g. ending in (-3).
     */
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "";
            case CODE_FILE_INVALID:
                return "文件不存在或已损坏";
            case CODE_FILE_TOO_LARGE:
                return "文件过大";
            case CODE_COMPRESS_FAILED:
                return "图片压缩失败";
            case CODE_NO_NETWORK:
                return "网络无连接";
            case CODE_CANCELLED:
                return "上传已取消";
            case CODE_NOT_LOGGED_IN:
                return "未登录";
            default:
                return "上传失败(" + code + ")";
        }
    }
}

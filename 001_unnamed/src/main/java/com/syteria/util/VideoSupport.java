package com.syteria.util;

/** Whether the device can record or trim video, and if not, why not (the message tells the user). */
public enum VideoSupport {
    SUPPORTED(""),
    IN_BLACK_LIST("\u4f60\u7684\u624b\u673a\u6682\u4e0d\u652f\u6301\u89c6\u9891"),
    CPU_NOT_SUPPORTED("\u624b\u673a\u5904\u7406\u5668\u4e0d\u652f\u6301\u89c6\u9891"),
    LOW_HARDWARE("\u624b\u673a\u914d\u7f6e\u8fc7\u4f4e\uff0c\u6682\u4e0d\u652f\u6301\u89c6\u9891"),
    LOW_SDK_VERSION("\u7cfb\u7edf\u7248\u672c\u8fc7\u4f4e\uff0c\u6682\u4e0d\u652f\u6301\u89c6\u9891"),
    LOW_STORAGE("sd\u5361\u7a7a\u95f4\u4e0d\u8db3"),
    SDCARD_UNMOUNTED("\u672a\u68c0\u6d4b\u5230sd\u5361");

    /** What the user is told. */
    public final String message;

    VideoSupport(String message) {
        this.message = message;
    }

    public boolean isSupported() {
        return this == SUPPORTED;
    }
}

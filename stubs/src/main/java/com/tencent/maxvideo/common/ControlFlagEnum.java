// Stand-in for the outside video SDK's frame control flags: what the codec does with a frame's
// block file.
package com.tencent.maxvideo.common;

public enum ControlFlagEnum {
    NONE(0),
    OPEN_FILE_AND_WRITE_FRAME_DATA(1),
    WRITE_FRAME_DATA(2),
    WRITE_FRAME_DATA_AND_CLOSE_FILE(3);

    private final int value;

    ControlFlagEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

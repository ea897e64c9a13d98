// Stand-in for the outside video SDK's frame header: the block and frame a piece of audio or video
// data belongs to, its format, and the control flag telling the codec what to do with it.
package com.tencent.maxvideo.common;

public class AVIOStruct implements Cloneable {
    public int pBlockIndex;
    public int pFrameIndex;
    public int pControlFlag;
    public int pCodec;

    public int vWidth;
    public int vHeight;
    public int vFormat;
    public int vOrientation;
    public int vFPS;
    public int vBitrate;

    public int aBitrate;
    public int aChannel;
    public int aFormat;
    public int aSampleRate;

    /** True when the control flag asks for the frame's data to be written. */
    public boolean isWriteFrame() {
        return pControlFlag == ControlFlagEnum.OPEN_FILE_AND_WRITE_FRAME_DATA.getValue()
                || pControlFlag == ControlFlagEnum.WRITE_FRAME_DATA.getValue()
                || pControlFlag == ControlFlagEnum.WRITE_FRAME_DATA_AND_CLOSE_FILE.getValue();
    }

    @Override
    public AVIOStruct clone() {
        try {
            return (AVIOStruct) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "AVIOStruct[block=" + pBlockIndex + " frame=" + pFrameIndex + " flag=" + pControlFlag
                + " video=" + vWidth + "x" + vHeight + "/" + vFormat + "]";
    }
}

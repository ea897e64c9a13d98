/*
 * Maps each FeedVideoElement ordinal to a case number from 1 to 5 for switch statements. The array
 * is sized by the enum's constant count, and constants not listed keep 0.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;

/**
 * FeedVideoElement枚举到switch分支编号的对照表
 */
public class VideoElementOrdinalMap {

    public static final int[] $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement = new int[FeedVideoElement.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time raises
        // NoSuchFieldError that only leaves its slot at 0 while the rest still fill; for example,
        // AUTO_VIDEO_CLICK's ordinal slot gets 2.
        try {
            $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO_CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.ADV_MICRO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.VIDEO_REMARK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO_ADV_GET_MORE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

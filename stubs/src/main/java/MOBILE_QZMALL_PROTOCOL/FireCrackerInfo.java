// Stand-in for a server protocol struct (no registry serves it): the firecracker (likes
// celebration) shown on a user's space and how to draw it.
package MOBILE_QZMALL_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FireCrackerInfo extends JceStruct {
    static final Margin cache_stMargin = new Margin();

    public boolean bShow = false;
    public long uiFontSize = 0L;
    public String strFireCrackerUrl = "";
    public String strFontColor = "";
    public String strJumpUrl = "";
    public long uiFrameIntervalMs = 0L;
    public long uiLevel = 0L;
    public long uiLoopIntervalMs = 0L;
    public long uiLikeCount = 0L;
    public long uiReason = 0L;
    public Margin stMargin;

    public FireCrackerInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(bShow, 0);
        os.write(uiFontSize, 1);
        if (strFireCrackerUrl != null) {
            os.write(strFireCrackerUrl, 2);
        }
        if (strFontColor != null) {
            os.write(strFontColor, 3);
        }
        if (strJumpUrl != null) {
            os.write(strJumpUrl, 4);
        }
        os.write(uiFrameIntervalMs, 5);
        os.write(uiLevel, 6);
        os.write(uiLoopIntervalMs, 7);
        os.write(uiLikeCount, 8);
        os.write(uiReason, 9);
        if (stMargin != null) {
            os.write(stMargin, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        bShow = is.read(bShow, 0, false);
        uiFontSize = is.read(uiFontSize, 1, false);
        strFireCrackerUrl = is.readString(2, false);
        strFontColor = is.readString(3, false);
        strJumpUrl = is.readString(4, false);
        uiFrameIntervalMs = is.read(uiFrameIntervalMs, 5, false);
        uiLevel = is.read(uiLevel, 6, false);
        uiLoopIntervalMs = is.read(uiLoopIntervalMs, 7, false);
        uiLikeCount = is.read(uiLikeCount, 8, false);
        uiReason = is.read(uiReason, 9, false);
        stMargin = (Margin) is.read(cache_stMargin, 10, false);
    }
}

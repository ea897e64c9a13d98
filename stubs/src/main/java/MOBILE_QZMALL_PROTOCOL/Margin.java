// Stand-in for a server protocol struct (no registry serves it): the margins of the firecracker's
// like count text.
package MOBILE_QZMALL_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Margin extends JceStruct {
    public int iBottom = 0;
    public int iLeft = 0;
    public int iRight = 0;
    public int iTop = 0;
    public int iToRightBorderMargin = 0;
    public int iToTopBorderMargin = 0;

    public Margin() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iBottom, 0);
        os.write(iLeft, 1);
        os.write(iRight, 2);
        os.write(iTop, 3);
        os.write(iToRightBorderMargin, 4);
        os.write(iToTopBorderMargin, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iBottom = is.read(iBottom, 0, false);
        iLeft = is.read(iLeft, 1, false);
        iRight = is.read(iRight, 2, false);
        iTop = is.read(iTop, 3, false);
        iToRightBorderMargin = is.read(iToRightBorderMargin, 4, false);
        iToTopBorderMargin = is.read(iToTopBorderMargin, 5, false);
    }
}

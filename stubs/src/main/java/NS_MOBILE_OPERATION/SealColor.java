// Stand-in for a server protocol struct (no registry serves it): a colour of the seal screens as
// alpha, red, green and blue.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SealColor extends JceStruct {
    public int a;
    public int r;
    public int g;
    public int b;

    public SealColor() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(a, 0);
        os.write(r, 1);
        os.write(g, 2);
        os.write(b, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        a = is.read(a, 0, false);
        r = is.read(r, 1, false);
        g = is.read(g, 2, false);
        b = is.read(b, 3, false);
    }
}

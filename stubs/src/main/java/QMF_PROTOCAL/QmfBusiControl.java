// Stand-in for a server protocol struct (no registry serves it): how the business bytes of a packet
// are packed (compFlag 1: compressed).
package QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QmfBusiControl extends JceStruct {
    public int compFlag = 0;

    public QmfBusiControl() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(compFlag, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        compFlag = is.read(compFlag, 0, false);
    }
}

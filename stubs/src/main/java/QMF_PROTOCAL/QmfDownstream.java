// Stand-in for a server protocol struct (no registry serves it): a packet from the long-connection
// server: its result code, business bytes and extra attributes.
package QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QmfDownstream extends JceStruct {
    public int WnsCode = 0;
    public byte[] BusiBuff;
    public byte[] Extra;

    public QmfDownstream() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(WnsCode, 0);
        if (BusiBuff != null) {
            os.write(BusiBuff, 1);
        }
        if (Extra != null) {
            os.write(Extra, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        WnsCode = is.read(WnsCode, 0, false);
        BusiBuff = is.read(BusiBuff, 1, false);
        Extra = is.read(Extra, 2, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the answer to setting the phone
// label; the program reads no field of it, only that it came.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetUserTailRsp extends JceStruct {
    public SetUserTailRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}

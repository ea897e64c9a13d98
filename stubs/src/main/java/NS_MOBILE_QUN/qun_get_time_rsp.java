// Stand-in for a server protocol struct (no registry serves it): the server's time.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_get_time_rsp extends JceStruct {
    public long server_time = 0L;

    public qun_get_time_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(server_time, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        server_time = is.read(server_time, 0, false);
    }
}

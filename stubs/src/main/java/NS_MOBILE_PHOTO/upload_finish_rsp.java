// Stand-in for a server protocol struct (no registry serves it): the answer to an upload report (retry timeout).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class upload_finish_rsp extends JceStruct {
    public int retry_timeout;

    public upload_finish_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(retry_timeout, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        retry_timeout = is.read(retry_timeout, 0, false);
    }
}

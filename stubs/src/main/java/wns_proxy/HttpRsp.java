// Stand-in for a server protocol struct (no registry serves it): the relayed HTTP response: status
// line, headers, blank line and body as one text.
package wns_proxy;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HttpRsp extends JceStruct {
    public String rspinfo = "";

    public HttpRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (rspinfo != null) {
            os.write(rspinfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        rspinfo = is.readString(0, false);
    }
}

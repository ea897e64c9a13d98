// Stand-in for a server protocol struct (no registry serves it): an HTTP request relayed through
// the long connection: method, header and body text, host.
package wns_proxy;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HttpReq extends JceStruct {
    public int method = 0;
    public String head = "";
    public String body = "";
    public String host = "";

    public HttpReq() {
    }

    public HttpReq(int method, String head, String body, String host) {
        this.method = method;
        this.head = head;
        this.body = body;
        this.host = host;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(method, 0);
        if (head != null) {
            os.write(head, 1);
        }
        if (body != null) {
            os.write(body, 2);
        }
        if (host != null) {
            os.write(host, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        method = is.read(method, 0, false);
        head = is.readString(1, false);
        body = is.readString(2, false);
        host = is.readString(3, false);
    }
}

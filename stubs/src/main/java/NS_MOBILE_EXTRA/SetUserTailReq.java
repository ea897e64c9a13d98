// Stand-in for a server protocol struct (no registry serves it): request to set the phone label
// shown under posts.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetUserTailReq extends JceStruct {
    public String code = "";
    public String content = "";
    public int status;

    public SetUserTailReq() {
    }

    public SetUserTailReq(String code, String content, int status) {
        this.code = code;
        this.content = content;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (code != null) {
            os.write(code, 0);
        }
        if (content != null) {
            os.write(content, 1);
        }
        os.write(status, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        code = is.readString(0, false);
        content = is.readString(1, false);
        status = is.read(status, 2, false);
    }
}

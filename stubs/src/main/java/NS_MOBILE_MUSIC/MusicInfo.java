// Stand-in for a server protocol struct (no registry serves it): one song (ids, name, singer, expiry, url, type).
package NS_MOBILE_MUSIC;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MusicInfo extends JceStruct {
    public String xqusic_mid = "";
    public long xqusic_id;
    public String xsong_name = "";
    public int xsinger_id;
    public String xsinger_name = "";
    public boolean xexpire;
    public String xsong_url = "";
    public int type;

    public MusicInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (xqusic_mid != null) {
            os.write(xqusic_mid, 0);
        }
        os.write(xqusic_id, 1);
        if (xsong_name != null) {
            os.write(xsong_name, 2);
        }
        os.write(xsinger_id, 3);
        if (xsinger_name != null) {
            os.write(xsinger_name, 4);
        }
        os.write(xexpire, 5);
        if (xsong_url != null) {
            os.write(xsong_url, 6);
        }
        os.write(type, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        xqusic_mid = is.readString(0, false);
        xqusic_id = is.read(xqusic_id, 1, false);
        xsong_name = is.readString(2, false);
        xsinger_id = is.read(xsinger_id, 3, false);
        xsinger_name = is.readString(4, false);
        xexpire = is.read(xexpire, 5, false);
        xsong_url = is.readString(6, false);
        type = is.read(type, 7, false);
    }
}

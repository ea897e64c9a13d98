// Stand-in for a server protocol struct (no registry serves it): asks for the client configuration
// of a type newer than a version.
package QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_get_config_req extends JceStruct {
    public int type = 0;
    public int version = 0;
    public String key = "";

    public mobile_get_config_req() {
    }

    public mobile_get_config_req(int type, int version, String key) {
        this.type = type;
        this.version = version;
        this.key = key;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        os.write(version, 1);
        if (key != null) {
            os.write(key, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        version = is.read(version, 1, false);
        key = is.readString(2, false);
    }
}

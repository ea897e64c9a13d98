// Stand-in for a server protocol struct (no registry serves it): one advertisement: its resource
// data (JSON text) and trace info.
package BOSSStrategyCenter;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class tAdvDesc extends JceStruct {
    public String res_traceinfo = "";
    public String res_data = "";

    public tAdvDesc() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (res_traceinfo != null) {
            os.write(res_traceinfo, 0);
        }
        if (res_data != null) {
            os.write(res_data, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        res_traceinfo = is.readString(0, false);
        res_data = is.readString(1, false);
    }
}

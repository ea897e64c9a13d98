// Stand-in for a server protocol struct (no registry serves it): one advertisement position asked
// for.
package BOSSStrategyCenter;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class tAdvAppInfo extends JceStruct {
    public int app_id = 0;

    public tAdvAppInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(app_id, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        app_id = is.read(app_id, 0, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): anti-cheat data sent along with an
// advertisement report (callers set no field).
package ADV_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_anti_cheat extends JceStruct {
    public s_anti_cheat() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}

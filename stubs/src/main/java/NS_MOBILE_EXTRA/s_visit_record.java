// Stand-in for a server protocol struct (no registry serves it): one visit to report: the app, the
// friend and the item.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_visit_record extends JceStruct {
    public int appid;
    public long fuin;
    public String srcId = "";
    public int subid;
    public long gameId;

    public s_visit_record() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        os.write(fuin, 1);
        if (srcId != null) {
            os.write(srcId, 2);
        }
        os.write(subid, 3);
        os.write(gameId, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        fuin = is.read(fuin, 1, false);
        srcId = is.readString(2, false);
        subid = is.read(subid, 3, false);
        gameId = is.read(gameId, 4, false);
    }
}

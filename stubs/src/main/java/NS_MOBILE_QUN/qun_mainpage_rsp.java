// Stand-in for a server protocol struct (no registry serves it): a group's album home page: its
// number of albums.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_mainpage_rsp extends JceStruct {
    public int album_count = 0;

    public qun_mainpage_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(album_count, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        album_count = is.read(album_count, 0, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the request for a user's background music list.
package NS_MOBILE_MUSIC;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetAllBgMusicListReq extends JceStruct {
    public long host_uin;

    public GetAllBgMusicListReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(host_uin, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        host_uin = is.read(host_uin, 0, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the request for the photos of a parenting album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class get_parenting_photo_list_req extends JceStruct {
    public long uin;

    public get_parenting_photo_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
    }
}

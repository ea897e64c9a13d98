// Stand-in for a server protocol struct (no registry serves it): request to delete favourites.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_delfavour_req extends JceStruct {
    public long uin;
    public String vecFavID = "";
    public long appid;
    public long subid;

    public operation_delfavour_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (vecFavID != null) {
            os.write(vecFavID, 1);
        }
        os.write(appid, 2);
        os.write(subid, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        vecFavID = is.readString(1, false);
        appid = is.read(appid, 2, false);
        subid = is.read(subid, 3, false);
    }
}

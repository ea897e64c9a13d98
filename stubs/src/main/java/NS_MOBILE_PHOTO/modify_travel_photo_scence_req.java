// Stand-in for a server protocol struct (no registry serves it): the request that changes the scenes of a travel album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class modify_travel_photo_scence_req extends JceStruct {

    public modify_travel_photo_scence_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}

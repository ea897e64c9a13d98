// Stand-in for a server protocol struct (no registry serves it): the request that moves several photos.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class move_batch_photo_req extends JceStruct {

    public move_batch_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}

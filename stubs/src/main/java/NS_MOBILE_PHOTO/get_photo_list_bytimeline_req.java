// Stand-in for a server protocol struct (no registry serves it): the request for an album's photos by time line.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class get_photo_list_bytimeline_req extends JceStruct {

    public get_photo_list_bytimeline_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}

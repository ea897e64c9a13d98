// Stand-in for a server protocol struct (no registry serves it): the post a face mark belongs to (post id, owner).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stFaceTwitterExtData extends JceStruct {
    public String tid = "";
    public long owneruin;

    public stFaceTwitterExtData() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (tid != null) {
            os.write(tid, 0);
        }
        os.write(owneruin, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        tid = is.readString(0, false);
        owneruin = is.read(owneruin, 1, false);
    }
}

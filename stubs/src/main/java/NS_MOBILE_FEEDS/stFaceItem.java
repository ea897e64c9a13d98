// Stand-in for a server protocol struct (no registry serves it): one face marked on a photo (place, size, state, people, face url).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stFaceItem extends JceStruct {
    public String photo_id = "";
    public int x;
    public int y;
    public int w;
    public int h;
    public int quanstate;
    public long opertime;
    public String faceid = "";
    public String quanid = "";
    public long targetuin;
    public String targetnick = "";
    public long writeruin;
    public String writernick = "";
    public String faceUrl = "";

    public stFaceItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (photo_id != null) {
            os.write(photo_id, 0);
        }
        os.write(x, 1);
        os.write(y, 2);
        os.write(w, 3);
        os.write(h, 4);
        os.write(quanstate, 5);
        os.write(opertime, 6);
        if (faceid != null) {
            os.write(faceid, 7);
        }
        if (quanid != null) {
            os.write(quanid, 8);
        }
        os.write(targetuin, 9);
        if (targetnick != null) {
            os.write(targetnick, 10);
        }
        os.write(writeruin, 11);
        if (writernick != null) {
            os.write(writernick, 12);
        }
        if (faceUrl != null) {
            os.write(faceUrl, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        photo_id = is.readString(0, false);
        x = is.read(x, 1, false);
        y = is.read(y, 2, false);
        w = is.read(w, 3, false);
        h = is.read(h, 4, false);
        quanstate = is.read(quanstate, 5, false);
        opertime = is.read(opertime, 6, false);
        faceid = is.readString(7, false);
        quanid = is.readString(8, false);
        targetuin = is.read(targetuin, 9, false);
        targetnick = is.readString(10, false);
        writeruin = is.read(writeruin, 11, false);
        writernick = is.readString(12, false);
        faceUrl = is.readString(13, false);
    }
}

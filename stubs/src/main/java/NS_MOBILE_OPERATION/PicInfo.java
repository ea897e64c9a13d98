// Stand-in for a server protocol struct (no registry serves it): one picture attached to a post or
// comment.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicInfo extends JceStruct {
    public String albumid = "";
    public String pictureid = "";
    public String sloc = "";
    public String pic_url = "";
    public int pictype;
    public int picwidth;
    public int picheight;
    public int hdwidth;
    public int hdheight;
    public String hdid = "";
    public boolean ishd;
    public int sourceType;
    public String imageId = "";

    public PicInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (pictureid != null) {
            os.write(pictureid, 1);
        }
        if (sloc != null) {
            os.write(sloc, 2);
        }
        if (pic_url != null) {
            os.write(pic_url, 3);
        }
        os.write(pictype, 4);
        os.write(picwidth, 5);
        os.write(picheight, 6);
        os.write(hdwidth, 7);
        os.write(hdheight, 8);
        if (hdid != null) {
            os.write(hdid, 9);
        }
        os.write(ishd, 10);
        os.write(sourceType, 11);
        if (imageId != null) {
            os.write(imageId, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        pictureid = is.readString(1, false);
        sloc = is.readString(2, false);
        pic_url = is.readString(3, false);
        pictype = is.read(pictype, 4, false);
        picwidth = is.read(picwidth, 5, false);
        picheight = is.read(picheight, 6, false);
        hdwidth = is.read(hdwidth, 7, false);
        hdheight = is.read(hdheight, 8, false);
        hdid = is.readString(9, false);
        ishd = is.read(ishd, 10, false);
        sourceType = is.read(sourceType, 11, false);
        imageId = is.readString(12, false);
    }
}

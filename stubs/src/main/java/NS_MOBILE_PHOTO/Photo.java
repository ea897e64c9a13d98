// Stand-in for a server protocol struct (no registry serves it): one photo of an album (ids, urls, size, counts, likes, text).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Photo extends JceStruct {
    public int type;
    public String url = "";
    public String bigurl = "";
    public String midurl = "";
    public String smallurl = "";
    public int likenum;
    public int cmtnum;
    public byte mylike;
    public String unikey = "";
    public String curkey = "";
    public String lloc = "";
    public String sloc = "";
    public String desc = "";
    public Map<Integer, String> busi_param;
    public int opsynflag;
    public boolean isIndependentUgc;
    public String name = "";
    public int uploadtime;
    public int width;
    public int height;
    public String thumburl = "";

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public Photo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        if (url != null) {
            os.write(url, 1);
        }
        if (bigurl != null) {
            os.write(bigurl, 2);
        }
        if (midurl != null) {
            os.write(midurl, 3);
        }
        if (smallurl != null) {
            os.write(smallurl, 4);
        }
        os.write(likenum, 5);
        os.write(cmtnum, 6);
        os.write(mylike, 7);
        if (unikey != null) {
            os.write(unikey, 8);
        }
        if (curkey != null) {
            os.write(curkey, 9);
        }
        if (lloc != null) {
            os.write(lloc, 10);
        }
        if (sloc != null) {
            os.write(sloc, 11);
        }
        if (desc != null) {
            os.write(desc, 12);
        }
        if (busi_param != null) {
            os.write(busi_param, 13);
        }
        os.write(opsynflag, 14);
        os.write(isIndependentUgc, 15);
        if (name != null) {
            os.write(name, 16);
        }
        os.write(uploadtime, 17);
        os.write(width, 18);
        os.write(height, 19);
        if (thumburl != null) {
            os.write(thumburl, 20);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        url = is.readString(1, false);
        bigurl = is.readString(2, false);
        midurl = is.readString(3, false);
        smallurl = is.readString(4, false);
        likenum = is.read(likenum, 5, false);
        cmtnum = is.read(cmtnum, 6, false);
        mylike = is.read(mylike, 7, false);
        unikey = is.readString(8, false);
        curkey = is.readString(9, false);
        lloc = is.readString(10, false);
        sloc = is.readString(11, false);
        desc = is.readString(12, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 13, false);
        opsynflag = is.read(opsynflag, 14, false);
        isIndependentUgc = is.read(isIndependentUgc, 15, false);
        name = is.readString(16, false);
        uploadtime = is.read(uploadtime, 17, false);
        width = is.read(width, 18, false);
        height = is.read(height, 19, false);
        thumburl = is.readString(20, false);
    }
}

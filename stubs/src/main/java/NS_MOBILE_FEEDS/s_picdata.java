// Stand-in for a server protocol struct (no registry serves it): one picture of a feed (ids, text, times, likes, comments, urls, video).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class s_picdata extends JceStruct {
    public String lloc = "";
    public String desc = "";
    public int uUploadTime;
    public long shoottime;
    public String orglikekey = "";
    public String curlikekey = "";
    public int commentcount;
    public int likecount;
    public boolean ismylike;
    public int videoflag;
    public cell_video videodata;
    public int opmask;
    public Map<Integer, String> busi_param;
    public Map<Integer, s_picurl> photourl;
    public String sloc = "";
    public String picname = "";
    public int type;
    public int opsynflag;
    public boolean isIndependentUgc;

    static cell_video cache_videodata = new cell_video();
    static HashMap<Integer, String> cache_busi_param;
    static HashMap<Integer, s_picurl> cache_photourl;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
        HashMap<Integer, s_picurl> c_photourl_1 = new HashMap<Integer, s_picurl>();
        c_photourl_1.put(0, new s_picurl());
        cache_photourl = c_photourl_1;
    }

    public s_picdata() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (lloc != null) {
            os.write(lloc, 0);
        }
        if (desc != null) {
            os.write(desc, 1);
        }
        os.write(uUploadTime, 2);
        os.write(shoottime, 3);
        if (orglikekey != null) {
            os.write(orglikekey, 4);
        }
        if (curlikekey != null) {
            os.write(curlikekey, 5);
        }
        os.write(commentcount, 6);
        os.write(likecount, 7);
        os.write(ismylike, 8);
        os.write(videoflag, 9);
        if (videodata != null) {
            os.write(videodata, 10);
        }
        os.write(opmask, 11);
        if (busi_param != null) {
            os.write(busi_param, 12);
        }
        if (photourl != null) {
            os.write(photourl, 13);
        }
        if (sloc != null) {
            os.write(sloc, 14);
        }
        if (picname != null) {
            os.write(picname, 15);
        }
        os.write(type, 16);
        os.write(opsynflag, 17);
        os.write(isIndependentUgc, 18);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        lloc = is.readString(0, false);
        desc = is.readString(1, false);
        uUploadTime = is.read(uUploadTime, 2, false);
        shoottime = is.read(shoottime, 3, false);
        orglikekey = is.readString(4, false);
        curlikekey = is.readString(5, false);
        commentcount = is.read(commentcount, 6, false);
        likecount = is.read(likecount, 7, false);
        ismylike = is.read(ismylike, 8, false);
        videoflag = is.read(videoflag, 9, false);
        videodata = (cell_video) is.read(cache_videodata, 10, false);
        opmask = is.read(opmask, 11, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 12, false);
        photourl = (Map<Integer, s_picurl>) is.read(cache_photourl, 13, false);
        sloc = is.readString(14, false);
        picname = is.readString(15, false);
        type = is.read(type, 16, false);
        opsynflag = is.read(opsynflag, 17, false);
        isIndependentUgc = is.read(isIndependentUgc, 18, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): request to comment on an item.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_addcomment_req extends JceStruct {
    public int appid;
    public long uin;
    public long ownuin;
    public String srcId = "";
    public String content = "";
    public int isverified;
    public Map<Integer, String> busi_param;
    public int isPrivateComment;
    public MediaInfo mediainfo;
    public int mediabittype;

    static Map<Integer, String> cache_busi_param;
    static MediaInfo cache_mediainfo;

    public operation_addcomment_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        os.write(uin, 1);
        os.write(ownuin, 2);
        if (srcId != null) {
            os.write(srcId, 3);
        }
        if (content != null) {
            os.write(content, 4);
        }
        os.write(isverified, 5);
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
        os.write(isPrivateComment, 7);
        if (mediainfo != null) {
            os.write(mediainfo, 8);
        }
        os.write(mediabittype, 9);
    }

    @Override
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        uin = is.read(uin, 1, false);
        ownuin = is.read(ownuin, 2, false);
        srcId = is.readString(3, false);
        content = is.readString(4, false);
        isverified = is.read(isverified, 5, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
        isPrivateComment = is.read(isPrivateComment, 7, false);
        if (cache_mediainfo == null) {
            cache_mediainfo = new MediaInfo();
        }
        mediainfo = (MediaInfo) is.read(cache_mediainfo, 8, false);
        mediabittype = is.read(mediabittype, 9, false);
    }
}

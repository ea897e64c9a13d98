// Stand-in for a server protocol struct (no registry serves it): request to post or edit a mood
// (status) post.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

public final class operation_publishmood_req extends JceStruct {
    public long uin;
    public String content = "";
    public String srcid = "";
    public int modifyflag;
    public MediaInfo mediainfo;
    public HashMap<Integer, String> busi_param;

    static MediaInfo cache_mediainfo;
    static HashMap<Integer, String> cache_busi_param;

    public operation_publishmood_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (content != null) {
            os.write(content, 1);
        }
        if (srcid != null) {
            os.write(srcid, 2);
        }
        os.write(modifyflag, 3);
        if (mediainfo != null) {
            os.write(mediainfo, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        content = is.readString(1, false);
        srcid = is.readString(2, false);
        modifyflag = is.read(modifyflag, 3, false);
        if (cache_mediainfo == null) {
            cache_mediainfo = new MediaInfo();
        }
        mediainfo = (MediaInfo) is.read(cache_mediainfo, 4, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (HashMap<Integer, String>) is.read(cache_busi_param, 5, false);
    }
}

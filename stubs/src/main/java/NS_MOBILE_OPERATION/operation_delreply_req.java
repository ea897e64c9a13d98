// Stand-in for a server protocol struct (no registry serves it): request to delete a reply.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_delreply_req extends JceStruct {
    public long iAppID;
    public long iSrcUin;
    public String strSrcID = "";
    public long iCommentUin;
    public String strCommentID = "";
    public long iReplyUin;
    public String strReplyID = "";
    public int iDelSource;
    public Map<Integer, String> mapBusiParam;

    static Map<Integer, String> cache_mapBusiParam;

    public operation_delreply_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iAppID, 0);
        os.write(iSrcUin, 1);
        if (strSrcID != null) {
            os.write(strSrcID, 2);
        }
        os.write(iCommentUin, 3);
        if (strCommentID != null) {
            os.write(strCommentID, 4);
        }
        os.write(iReplyUin, 5);
        if (strReplyID != null) {
            os.write(strReplyID, 6);
        }
        os.write(iDelSource, 7);
        if (mapBusiParam != null) {
            os.write(mapBusiParam, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iAppID = is.read(iAppID, 0, false);
        iSrcUin = is.read(iSrcUin, 1, false);
        strSrcID = is.readString(2, false);
        iCommentUin = is.read(iCommentUin, 3, false);
        strCommentID = is.readString(4, false);
        iReplyUin = is.read(iReplyUin, 5, false);
        strReplyID = is.readString(6, false);
        iDelSource = is.read(iDelSource, 7, false);
        if (cache_mapBusiParam == null) {
            cache_mapBusiParam = new HashMap<Integer, String>();
            cache_mapBusiParam.put(0, "");
        }
        mapBusiParam = (Map<Integer, String>) is.read(cache_mapBusiParam, 8, false);
    }
}

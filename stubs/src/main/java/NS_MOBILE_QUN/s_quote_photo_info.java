// Stand-in for a server protocol struct (no registry serves it): one chat picture to copy into an
// album: its url, ids, time and where it was sent.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_quote_photo_info extends JceStruct {
    public String url = "";
    public String uuid = "";
    public long msgtime = 0L;
    public long upload_time = 0L;
    public long chatSrcUin = 0L;
    public long chatDstUin = 0L;
    public long groupUin = 0L;
    public String qunPicFileID = "";

    public s_quote_photo_info() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (url != null) {
            os.write(url, 0);
        }
        if (uuid != null) {
            os.write(uuid, 1);
        }
        os.write(msgtime, 2);
        os.write(upload_time, 3);
        os.write(chatSrcUin, 4);
        os.write(chatDstUin, 5);
        os.write(groupUin, 6);
        if (qunPicFileID != null) {
            os.write(qunPicFileID, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        url = is.readString(0, false);
        uuid = is.readString(1, false);
        msgtime = is.read(msgtime, 2, false);
        upload_time = is.read(upload_time, 3, false);
        chatSrcUin = is.read(chatSrcUin, 4, false);
        chatDstUin = is.read(chatDstUin, 5, false);
        groupUin = is.read(groupUin, 6, false);
        qunPicFileID = is.readString(7, false);
    }
}

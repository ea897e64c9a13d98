package com.syteria.publish.business.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Tells the server that the video of a mood has been uploaded, so that the mood (known by its
 * client key) is published with it: the video's size (bytes) and duration (ms).
 */
public class QZoneVideoShuoshuoUploadFinishRequest extends QZoneRequest {
    public static final String CMD = "video.shuoshuoUploadFinish";

    /** The request: who, the mood's client key, the video's size and duration. */
    public static final class Req extends JceStruct {
        public long uin;
        public String clientKey = "";
        public int size;
        public int duration;

        @Override
        public void writeTo(JceOutputStream os) {
            os.write(uin, 0);
            if (clientKey != null) {
                os.write(clientKey, 1);
            }
            os.write(size, 2);
            os.write(duration, 3);
        }

        @Override
        public void readFrom(JceInputStream is) {
            uin = is.read(uin, 0, false);
            clientKey = is.readString(1, false);
            size = is.read(size, 2, false);
            duration = is.read(duration, 3, false);
        }
    }

    public QZoneVideoShuoshuoUploadFinishRequest(int size, int duration, String clientKey) {
        super(CMD);
        Req body = new Req();
        body.uin = LoginData.getInstance().getUin();
        body.clientKey = clientKey == null ? "" : clientKey;
        body.size = size;
        body.duration = duration;
        req = body;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}

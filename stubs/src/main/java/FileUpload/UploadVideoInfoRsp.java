// Stand-in for a server protocol struct (no registry serves it): the answer to a video upload, with
// the business answer it carries.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoInfoRsp extends JceStruct {
    public int iBusiNessType = 0;
    public byte[] vBusiNessData;

    public UploadVideoInfoRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iBusiNessType, 0);
        if (vBusiNessData != null) {
            os.write(vBusiNessData, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iBusiNessType = is.read(iBusiNessType, 0, false);
        vBusiNessData = is.read(vBusiNessData, 1, false);
    }
}

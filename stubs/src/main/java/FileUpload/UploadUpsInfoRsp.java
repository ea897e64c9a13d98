// Stand-in for a server protocol struct (no registry serves it): what the picture store kept of an
// uploaded picture, with the business answer it carries.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUpsInfoRsp extends JceStruct {
    public int iDataType = 0;
    public byte[] vBusiNessData;
    public String sUrl = "";
    public int iWidth = 0;
    public int iHeight = 0;
    public int iPicType = 0;

    public UploadUpsInfoRsp() {
    }

    public UploadUpsInfoRsp(int iDataType, byte[] vBusiNessData, String sUrl, int iWidth, int iHeight, int iPicType) {
        this.iDataType = iDataType;
        this.vBusiNessData = vBusiNessData;
        this.sUrl = sUrl;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        this.iPicType = iPicType;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDataType, 0);
        if (vBusiNessData != null) {
            os.write(vBusiNessData, 1);
        }
        if (sUrl != null) {
            os.write(sUrl, 2);
        }
        os.write(iWidth, 3);
        os.write(iHeight, 4);
        os.write(iPicType, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDataType = is.read(iDataType, 0, false);
        vBusiNessData = is.read(vBusiNessData, 1, false);
        sUrl = is.readString(2, false);
        iWidth = is.read(iWidth, 3, false);
        iHeight = is.read(iHeight, 4, false);
        iPicType = is.read(iPicType, 5, false);
    }
}

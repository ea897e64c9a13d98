// Stand-in for a server protocol struct (no registry serves it): what the server kept of an
// uploaded picture.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPicInfoRsp extends JceStruct {
    public String sAlbumID = "";
    public String sPhotoID = "";
    public String sSloc = "";
    public int iWidth = 0;
    public int iHeight = 0;
    public int iOriWidth = 0;
    public int iOriHeight = 0;
    public int iPicType = 0;

    public UploadPicInfoRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sAlbumID != null) {
            os.write(sAlbumID, 0);
        }
        if (sPhotoID != null) {
            os.write(sPhotoID, 1);
        }
        if (sSloc != null) {
            os.write(sSloc, 2);
        }
        os.write(iWidth, 3);
        os.write(iHeight, 4);
        os.write(iOriWidth, 5);
        os.write(iOriHeight, 6);
        os.write(iPicType, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sAlbumID = is.readString(0, false);
        sPhotoID = is.readString(1, false);
        sSloc = is.readString(2, false);
        iWidth = is.read(iWidth, 3, false);
        iHeight = is.read(iHeight, 4, false);
        iOriWidth = is.read(iOriWidth, 5, false);
        iOriHeight = is.read(iOriHeight, 6, false);
        iPicType = is.read(iPicType, 7, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): a downloadable decoration file (type, url, image size, md5, file size).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CustomFileInfo extends JceStruct {
    public int iFileType;
    public String strFileUrl = "";
    public int iImageHeight;
    public int iImageWidth;
    public String strFileMd5 = "";
    public int iFileSize;

    public CustomFileInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iFileType, 0);
        if (strFileUrl != null) {
            os.write(strFileUrl, 1);
        }
        os.write(iImageHeight, 2);
        os.write(iImageWidth, 3);
        if (strFileMd5 != null) {
            os.write(strFileMd5, 4);
        }
        os.write(iFileSize, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iFileType = is.read(iFileType, 0, false);
        strFileUrl = is.readString(1, false);
        iImageHeight = is.read(iImageHeight, 2, false);
        iImageWidth = is.read(iImageWidth, 3, false);
        strFileMd5 = is.readString(4, false);
        iFileSize = is.read(iFileSize, 5, false);
    }
}

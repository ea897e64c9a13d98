// Stand-in for a server protocol struct (no registry serves it): where a picture stands in a batch
// upload.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MultiPicInfo extends JceStruct {
    public int iBatUploadNum = 0;
    public int iCurUpload = 0;

    public MultiPicInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iBatUploadNum, 0);
        os.write(iCurUpload, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iBatUploadNum = is.read(iBatUploadNum, 0, false);
        iCurUpload = is.read(iCurUpload, 1, false);
    }
}

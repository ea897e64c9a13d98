// Stand-in for a server protocol struct (no registry serves it): one file of an album decoration
// material.
package NS_MOBILE_MATERIAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MaterialFile extends JceStruct {
    public String strUrl = "";

    public MaterialFile() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strUrl != null) {
            os.write(strUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        strUrl = is.readString(0, false);
    }
}

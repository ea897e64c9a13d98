// Stand-in for a server protocol struct (no registry serves it): the resource package of a cover:
// url, checksum, preview and style.
package NS_MOBILE_COVER_DATE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverPackageInfo extends JceStruct {
    public String PackageUrl = "";
    public String md5 = "";
    public String prePic = "";
    public int weather;
    public int coverStyle;

    public CoverPackageInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (PackageUrl != null) {
            os.write(PackageUrl, 0);
        }
        if (md5 != null) {
            os.write(md5, 1);
        }
        if (prePic != null) {
            os.write(prePic, 2);
        }
        os.write(weather, 3);
        os.write(coverStyle, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        PackageUrl = is.readString(0, false);
        md5 = is.readString(1, false);
        prePic = is.readString(2, false);
        weather = is.read(weather, 3, false);
        coverStyle = is.read(coverStyle, 4, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): an operation icon of the side view (page style and url, icon style and urls).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CustomOperIcon extends JceStruct {
    public int ePageShowStyleType;
    public String strPageUrl = "";
    public int eIconShowStyleType;
    public String strOpenIconUrl = "";
    public String strCloseIconUrl = "";
    public String strQbossTrace = "";

    public CustomOperIcon() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ePageShowStyleType, 0);
        if (strPageUrl != null) {
            os.write(strPageUrl, 1);
        }
        os.write(eIconShowStyleType, 2);
        if (strOpenIconUrl != null) {
            os.write(strOpenIconUrl, 3);
        }
        if (strCloseIconUrl != null) {
            os.write(strCloseIconUrl, 4);
        }
        if (strQbossTrace != null) {
            os.write(strQbossTrace, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ePageShowStyleType = is.read(ePageShowStyleType, 0, false);
        strPageUrl = is.readString(1, false);
        eIconShowStyleType = is.read(eIconShowStyleType, 2, false);
        strOpenIconUrl = is.readString(3, false);
        strCloseIconUrl = is.readString(4, false);
        strQbossTrace = is.readString(5, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): one cell of the personal settings page (title, detail, count, image, link).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CustomSettingCell extends JceStruct {
    public int iCellId;
    public String strTitle = "";
    public String strDetail = "";
    public int uiCount;
    public String strImageUrl = "";
    public String strSchemaUrl = "";
    public int iHasNewFlag;

    public CustomSettingCell() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iCellId, 0);
        if (strTitle != null) {
            os.write(strTitle, 1);
        }
        if (strDetail != null) {
            os.write(strDetail, 2);
        }
        os.write(uiCount, 3);
        if (strImageUrl != null) {
            os.write(strImageUrl, 4);
        }
        if (strSchemaUrl != null) {
            os.write(strSchemaUrl, 5);
        }
        os.write(iHasNewFlag, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iCellId = is.read(iCellId, 0, false);
        strTitle = is.readString(1, false);
        strDetail = is.readString(2, false);
        uiCount = is.read(uiCount, 3, false);
        strImageUrl = is.readString(4, false);
        strSchemaUrl = is.readString(5, false);
        iHasNewFlag = is.read(iHasNewFlag, 6, false);
    }
}

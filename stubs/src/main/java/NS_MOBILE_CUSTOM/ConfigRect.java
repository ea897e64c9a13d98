// Stand-in for a server protocol struct (no registry serves it): one configurable area of a profile facade (place, size, text, colours, link).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRect extends JceStruct {
    public int iIndexId;
    public int iType;
    public int iXp;
    public int iYp;
    public int iWp;
    public int iHp;
    public int iCanEdit;
    public String strUserText = "";
    public String strText = "";
    public CustomColor stTextColor;
    public CustomColor stTextColorClick;
    public int iFontSize;
    public String strSchema = "";
    public String strImageUrl = "";
    public int iContentStyle;
    public Map<String, String> mapExtInfo;

    static CustomColor cache_stTextColor = new CustomColor();
    static CustomColor cache_stTextColorClick = new CustomColor();
    static HashMap<String, String> cache_mapExtInfo;

    static {
        HashMap<String, String> c_mapExtInfo_1 = new HashMap<String, String>();
        c_mapExtInfo_1.put("", "");
        cache_mapExtInfo = c_mapExtInfo_1;
    }

    public ConfigRect() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iIndexId, 0);
        os.write(iType, 1);
        os.write(iXp, 2);
        os.write(iYp, 3);
        os.write(iWp, 4);
        os.write(iHp, 5);
        os.write(iCanEdit, 6);
        if (strUserText != null) {
            os.write(strUserText, 7);
        }
        if (strText != null) {
            os.write(strText, 8);
        }
        if (stTextColor != null) {
            os.write(stTextColor, 9);
        }
        if (stTextColorClick != null) {
            os.write(stTextColorClick, 10);
        }
        os.write(iFontSize, 11);
        if (strSchema != null) {
            os.write(strSchema, 12);
        }
        if (strImageUrl != null) {
            os.write(strImageUrl, 13);
        }
        os.write(iContentStyle, 14);
        if (mapExtInfo != null) {
            os.write(mapExtInfo, 15);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        iIndexId = is.read(iIndexId, 0, false);
        iType = is.read(iType, 1, false);
        iXp = is.read(iXp, 2, false);
        iYp = is.read(iYp, 3, false);
        iWp = is.read(iWp, 4, false);
        iHp = is.read(iHp, 5, false);
        iCanEdit = is.read(iCanEdit, 6, false);
        strUserText = is.readString(7, false);
        strText = is.readString(8, false);
        stTextColor = (CustomColor) is.read(cache_stTextColor, 9, false);
        stTextColorClick = (CustomColor) is.read(cache_stTextColorClick, 10, false);
        iFontSize = is.read(iFontSize, 11, false);
        strSchema = is.readString(12, false);
        strImageUrl = is.readString(13, false);
        iContentStyle = is.read(iContentStyle, 14, false);
        mapExtInfo = (Map<String, String>) is.read(cache_mapExtInfo, 15, false);
    }
}

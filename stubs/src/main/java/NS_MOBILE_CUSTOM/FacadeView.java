// Stand-in for a server protocol struct (no registry serves it): a profile facade (its file, configurable areas and profile rect).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FacadeView extends JceStruct {
    public CustomFileInfo stFileInfo;
    public ArrayList<ConfigRect> vecConfRect;
    public ProfileRect stProfileRect;
    public int iNeedProfileAdjust;

    static CustomFileInfo cache_stFileInfo = new CustomFileInfo();
    static ArrayList<ConfigRect> cache_vecConfRect;
    static ProfileRect cache_stProfileRect = new ProfileRect();

    static {
        ArrayList<ConfigRect> c_vecConfRect_1 = new ArrayList<ConfigRect>();
        c_vecConfRect_1.add(new ConfigRect());
        cache_vecConfRect = c_vecConfRect_1;
    }

    public FacadeView() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stFileInfo != null) {
            os.write(stFileInfo, 0);
        }
        if (vecConfRect != null) {
            os.write(vecConfRect, 1);
        }
        if (stProfileRect != null) {
            os.write(stProfileRect, 2);
        }
        os.write(iNeedProfileAdjust, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        stFileInfo = (CustomFileInfo) is.read(cache_stFileInfo, 0, false);
        vecConfRect = (ArrayList<ConfigRect>) is.read(cache_vecConfRect, 1, false);
        stProfileRect = (ProfileRect) is.read(cache_stProfileRect, 2, false);
        iNeedProfileAdjust = is.read(iNeedProfileAdjust, 3, false);
    }
}

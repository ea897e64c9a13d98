// Stand-in for a server protocol struct (no registry serves it): one avatar decoration and its file.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AvatarItemView extends JceStruct {
    public CustomFileInfo stFileInfo;

    static CustomFileInfo cache_stFileInfo = new CustomFileInfo();

    public AvatarItemView() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stFileInfo != null) {
            os.write(stFileInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stFileInfo = (CustomFileInfo) is.read(cache_stFileInfo, 0, false);
    }
}

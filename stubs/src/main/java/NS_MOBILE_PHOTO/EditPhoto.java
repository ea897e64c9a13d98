// Stand-in for a server protocol struct (no registry serves it): the new text of a photo being edited.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EditPhoto extends JceStruct {
    public String desc = "";

    public EditPhoto() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (desc != null) {
            os.write(desc, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        desc = is.readString(0, false);
    }
}

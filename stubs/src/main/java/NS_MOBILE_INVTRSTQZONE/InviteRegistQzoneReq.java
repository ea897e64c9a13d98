// Stand-in for a server protocol struct (no registry serves it): request to invite a visitor to
// open a space.
package NS_MOBILE_INVTRSTQZONE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InviteRegistQzoneReq extends JceStruct {
    public long iHostUin;
    public long iInviteUin;

    public InviteRegistQzoneReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iHostUin, 0);
        os.write(iInviteUin, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iHostUin = is.read(iHostUin, 0, false);
        iInviteUin = is.read(iInviteUin, 1, false);
    }
}

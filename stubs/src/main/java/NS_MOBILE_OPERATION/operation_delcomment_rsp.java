// Stand-in for a server protocol struct (no registry serves it): the result of deleting a comment.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_delcomment_rsp extends JceStruct {
    public int iRet;
    public String strErrMsg = "";

    public operation_delcomment_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
        if (strErrMsg != null) {
            os.write(strErrMsg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iRet = is.read(iRet, 0, false);
        strErrMsg = is.readString(1, false);
    }
}

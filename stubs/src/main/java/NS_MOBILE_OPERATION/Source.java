// Stand-in for a server protocol struct (no registry serves it): where a post comes from (client
// kinds).
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Source extends JceStruct {
    public int apptype;
    public int termtype;
    public int subtype;

    public Source() {
    }

    public Source(int apptype, int termtype) {
        this.apptype = apptype;
        this.termtype = termtype;
    }

    public Source(int apptype, int termtype, int subtype) {
        this.apptype = apptype;
        this.termtype = termtype;
        this.subtype = subtype;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(apptype, 0);
        os.write(termtype, 1);
        os.write(subtype, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        apptype = is.read(apptype, 0, false);
        termtype = is.read(termtype, 1, false);
        subtype = is.read(subtype, 2, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the profile area of a facade (alignment, area order, place, size).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ProfileRect extends JceStruct {
    public int eAlignType;
    public ArrayList<Integer> vecIndexContainer;
    public int iWp;
    public int iHp;
    public int iXp;
    public int iYp;

    static ArrayList<Integer> cache_vecIndexContainer;

    static {
        ArrayList<Integer> c_vecIndexContainer_1 = new ArrayList<Integer>();
        c_vecIndexContainer_1.add(0);
        cache_vecIndexContainer = c_vecIndexContainer_1;
    }

    public ProfileRect() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(eAlignType, 0);
        if (vecIndexContainer != null) {
            os.write(vecIndexContainer, 1);
        }
        os.write(iWp, 2);
        os.write(iHp, 3);
        os.write(iXp, 4);
        os.write(iYp, 5);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        eAlignType = is.read(eAlignType, 0, false);
        vecIndexContainer = (ArrayList<Integer>) is.read(cache_vecIndexContainer, 1, false);
        iWp = is.read(iWp, 2, false);
        iHp = is.read(iHp, 3, false);
        iXp = is.read(iXp, 4, false);
        iYp = is.read(iYp, 5, false);
    }
}

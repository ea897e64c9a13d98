// Stand-in for a server protocol struct (no registry serves it): the red bonus cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_red_bonus extends JceStruct {
    public long paymennum;
    public ArrayList<s_user> paymans;
    public boolean ispayed;
    public long paymoney;
    public long paytotalaccount;
    public String unikey = "";

    static ArrayList<s_user> cache_paymans;

    public cell_red_bonus() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(paymennum, 0);
        if (paymans != null) {
            os.write(paymans, 1);
        }
        os.write(ispayed, 2);
        os.write(paymoney, 3);
        os.write(paytotalaccount, 4);
        if (unikey != null) {
            os.write(unikey, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_paymans == null) {
            cache_paymans = new ArrayList<s_user>();
            cache_paymans.add(new s_user());
        }
        paymennum = is.read(paymennum, 0, false);
        paymans = (ArrayList<s_user>) is.read(cache_paymans, 1, false);
        ispayed = is.read(ispayed, 2, false);
        paymoney = is.read(paymoney, 3, false);
        paytotalaccount = is.read(paytotalaccount, 4, false);
        unikey = is.readString(5, false);
    }
}

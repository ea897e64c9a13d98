// Stand-in for the host messenger app's store of the accounts' membership levels.
package cooperation.qzone;

import java.util.HashMap;
import java.util.Map;

/**
 * Membership data per account as {type, level}: type 0 for none, 1 member, 2 super member. An
 * account never updated gives {0, 0}. The yearly flag of an update is not part of this record.
 */
public class QZoneVipInfoManager {
    private static final QZoneVipInfoManager INSTANCE = new QZoneVipInfoManager();
    private final Map<String, int[]> infos = new HashMap<String, int[]>();

    public static QZoneVipInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized int[] getVipInfo(String uin) {
        int[] info = infos.get(uin);
        return info == null ? new int[] {0, 0} : info.clone();
    }

    public synchronized void updateVipInfo(String uin, int type, int level, boolean yearly) {
        infos.put(uin, new int[] {type, level});
    }
}

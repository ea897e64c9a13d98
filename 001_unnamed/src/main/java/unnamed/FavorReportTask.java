/*
 * A Runnable that sends one favorite-operation report through QfavReport. It picks the call from
 * two flags: whether a favorite was added or removed, and whether the action came from a feed. Any
 * Exception or Error thrown while reporting is caught and dropped, so run always returns normally.
 */
package unnamed;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qqfav.QfavReport;

public class FavorReportTask implements Runnable {
    final boolean addFavor;
    final boolean fromFeed;
    final QzoneFavoriteService service;

    public FavorReportTask(QzoneFavoriteService qzoneFavoriteService, boolean isAdd, boolean isFeed) {
        service = qzoneFavoriteService;
        addFavor = isAdd;
        fromFeed = isFeed;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFcfTLDlWe3R1jeDks6mIrxjZqLTl5ojNwxoo7ysASNpV9hUscv3l9H3asbU5vPMni1NOSkj6N56+siaUrhx+PxQdxpN3b69HWFtJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTLgllkg4omQUQby5z2G9jJiLxld+84fg+0vQKZTNp9No=", 0);
        try {
            // The four cases run as follows: add from a feed calls report(41, 9); add elsewhere
            // calls reportOperation(2); remove from a feed calls report(43, 9); remove elsewhere
            // calls reportOperation(1).
            if (addFavor) {
                if (fromFeed) {
                    QfavReport.report(null, 41, 9);
                } else {
                    QfavReport.reportOperation(null, 2);
                }
            } else if (fromFeed) {
                QfavReport.report(null, 43, 9);
            } else {
                QfavReport.reportOperation(null, 1);
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }
}

/*
 * Runnable that turns a FeedSkinData snapshot into CardCacheData and stores it as the card for one
 * uin through the shared QZoneCardService. Both inputs are fixed at construction, so a run at any
 * later time writes exactly that snapshot for that uin.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.personalize.business.FeedSkinData;
import com.syteria.personalize.business.QZoneCardService;
import com.syteria.personalize.model.CardCacheData;

import mqq.app.MobileQQ;

public final class CardCacheUpdateTask implements Runnable {
    final long cardUin;
    final FeedSkinData skinData;

    public CardCacheUpdateTask(FeedSkinData skinData, long cardUin) {
        this.skinData = skinData;
        this.cardUin = cardUin;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // The conversion happens inside run, not in the constructor, so it takes place on whatever
        // thread executes the task.
        CardCacheData cardData = CardCacheData.createFromFeedSkinData(this.skinData);
        QZoneCardService.getInstance().replaceCard(this.cardUin, cardData);
    }
}

/*
 * Gives each thread its own TextMeasureState, created lazily by createState on that thread's first
 * get.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 *
 *  TextSate的ThreadLocal类
 *
 */
public final class TextStateThreadLocal extends ThreadLocal{
	public TextStateThreadLocal() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

   	@Override
	protected Object initialValue() {
        return createState();
    }

	protected TextMeasureState createState() {
		return new TextMeasureState();
	}

}

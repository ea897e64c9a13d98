/*
 * Text measuring state: a typeface plus two int caches. setTypeface empties both caches before
 * swapping the typeface, so values cached under the old typeface are dropped.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseIntArray;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TextMeasureState {
	public Typeface typeface;
	public SparseIntArray indexCache;
	public SparseIntArray widthCache;
	
	TextMeasureState()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.typeface = null;
		this.indexCache = new SparseIntArray();
		this.widthCache = new SparseIntArray();
	}
	
	public void setTypeface(Typeface typeface)
	{
	    this.indexCache.clear();
        this.widthCache.clear();
		this.typeface = typeface;
	}
}

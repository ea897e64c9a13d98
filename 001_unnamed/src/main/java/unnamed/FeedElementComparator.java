/*
 * Orders feed elements by ascending view type through the raw Comparator interface, whose compare
 * casts both arguments to QzoneFeedElement before delegating to compareElements.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedElementContainer;
import com.syteria.detail2.ui.QzoneFeedElement;

import java.util.Comparator;

import mqq.app.MobileQQ;

/**
 * 按feedElement的排序索引进行自定义排序
 * 
 */
public class FeedElementComparator implements Comparator
{
    final FeedElementContainer container;

    public FeedElementComparator(FeedElementContainer container)
    {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        // An argument that is not a QzoneFeedElement throws ClassCastException here.
        return compareElements((QzoneFeedElement) o1, (QzoneFeedElement) o2);
    }

    public int compareElements(QzoneFeedElement element1, QzoneFeedElement element2)
    {
        // Stays 0 when either element is null or both share a view type, so such pairs count as
        // equal; e.g. view types 3 and 5 give -1.
        int result = 0;
        if (element1 != null && element2 != null)
        {
            int sortParam1 = element1.getViewType();
            int sortParam2 = element2.getViewType();
            if (sortParam1 > sortParam2)
            {
                result = 1;
            } else if (sortParam1 < sortParam2)
            {
                result = -1;
            }
        }
        return result;
    }

}

/*
 * Assembles the element tree for a feed's detail view. buildFeedElements reuses the given root
 * when it is a FeedElementContainer, or creates one, and gives it the data. When that data yields
 * content, it fills the container with head elements and then video elements. The element objects
 * are created once per container and kept in a FeedElementBundle stored as the container's extra
 * data, so later calls rebind the same objects to new data. bindElement adds or removes each
 * element according to whether it has content, and assignIndexes then numbers them in display
 * order.
 */
package com.syteria.detail2.uibuilder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.AbstractFeedElementContainer;
import com.syteria.detail2.ui.FeedDecoratorElement;
import com.syteria.detail2.ui.FeedElementContainer;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;
import com.syteria.detail2.ui.QzoneFeedElement;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class QzoneDetailFeedElementBuilder {

    public QzoneDetailFeedElementBuilder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Creates the video element array only when the bundle has none, so a reused bundle keeps its
     * element objects. Returns the container passed in, not a video element.
     */
    public static QzoneFeedElement buildVideoElements(final Context context, BusinessFeedData data, FeedElementContainer container, FeedElementBundle bundle) {
        if (bundle.videoElements == null) {
            bundle.videoElements = new QzoneFeedElement[]{
                    new FeedVideoAutoPlayElement(context)
            };
        }

        for (QzoneFeedElement element : bundle.videoElements) {
            bindElement(data, container, element);
        }

        return container;
    }

    public static QzoneFeedElement buildFeedElements(final Context context, BusinessFeedData data, QzoneFeedElement root) {
        FeedElementContainer feedElementContainer = null;
        if (root instanceof FeedElementContainer) {
            feedElementContainer = (FeedElementContainer) root;
        }

        // Covers a null root and a root of any other element type; such a root is ignored and a
        // fresh container is built.
        if (feedElementContainer == null) {
            feedElementContainer = new FeedElementContainer(context);
        }

        if (data != null) {
            // Pre-calculation runs once per data object, guarded by its hasCalculate flag.
            if (!data.hasCalculate) {
                data.preCalculate();
            }

            feedElementContainer.setData(data);
            if (feedElementContainer.hasContent()) {
                Object obj = feedElementContainer.getExtraData();
                // A missing or foreign extra-data object is replaced, so the cast below cannot
                // fail.
                if (null == obj || !(obj instanceof FeedElementBundle))
                    feedElementContainer.setExtraData(new FeedElementBundle());
                FeedElementBundle bundle = (FeedElementBundle) feedElementContainer.getExtraData();

                if (bundle.headElements == null) {
                    bundle.headElements = new QzoneFeedElement[]{
                            new FeedDecoratorElement(context),
                            new FeedTitleContainer(context),
                    };
                }

                for (QzoneFeedElement element : bundle.headElements) {
                    bindElement(data, feedElementContainer, element);
                }

                buildVideoElements(context, data, feedElementContainer, bundle);

                // Runs after all binding. Every element in the arrays gets a position, including
                // those just removed for having no content.
                assignIndexes(bundle);
            }
        }

        // When data is null, the container is returned without being given data or elements.
        return feedElementContainer;
    }

    /**
     * Binds the element to the data, then adds it when it reports content. Otherwise it removes
     * the element from the container and detaches its view from any ViewGroup parent. Does nothing
     * when the container or element is null.
     */
    public static void bindElement(BusinessFeedData data, AbstractFeedElementContainer container, QzoneFeedElement element) {
        if (container != null && element != null) {
            element.setData(data);
            if (element.hasContent()) {
                container.addElement(element);
            } else {
                container.removeElement(element);

                View view = element.getView();
                // Detaching the view matters because Android refuses to add a view that still has
                // a parent, so the view could not be shown again later.
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }
    }

    // Numbers the elements in display order, continuing into chained bundles.
    private static void assignIndexes(FeedElementBundle bundle) {
        // Example: two head elements get 0 and 1, one video element gets 2, and a footer, if set,
        // gets 3. A chained bundle is numbered by its own call, starting again from 0.
        if (bundle != null) {
            int total = 0;

            if (bundle.headElements != null) {
                total += bundle.headElements.length;

                for (int i = 0; i < total; ++i) {
                    bundle.headElements[i].setPosition(i);
                }
            }

            if (bundle.videoElements != null) {
                int l = bundle.videoElements.length;
                for (int i = 0; i < l; ++i) {
                    bundle.videoElements[i].setPosition(i + total);
                }

                total += l;
            }

            if (bundle.footerElement != null) {
                bundle.footerElement.setPosition(total);
            }

            if (bundle.next != null) {
                assignIndexes(bundle.next);
            }
        }
    }

    /**
     * Per-container cache of element objects in display order: head elements, video elements, an
     * optional footer, and a link to a further bundle that assignIndexes follows.
     */
    static class FeedElementBundle {
        QzoneFeedElement[] headElements;
        QzoneFeedElement[] videoElements;
        QzoneFeedElement footerElement;
        FeedElementBundle next;

        FeedElementBundle() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}

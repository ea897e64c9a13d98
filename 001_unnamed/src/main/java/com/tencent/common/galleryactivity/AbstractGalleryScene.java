package com.tencent.common.galleryactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.widget.AdapterView;
import com.tencent.widget.Gallery;

/**
 * The full-screen picture gallery of a gallery screen: a root layout (createRootLayout) holding a
 * horizontally swiped Gallery with one page per picture of the list model, the adapter that
 * builds the pages (createImageAdapter), a page label (createPageView) and a progress bar over the
 * selected page while its picture loads. Subclasses react to page selection, clicks and back.
 */
public abstract class AbstractGalleryScene
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AbstractImageAdapter.LoadStateListener {

    /** Told which picture the user moved to (e.g. to fetch more pictures near the end). */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Gallery gallery, int position);
    }

    protected final Activity activity;
    protected final AbstractImageListModel listModel;
    protected Gallery gallery;
    protected AbstractImageAdapter adapter;
    protected AbstractGalleryPageView pageView;
    protected OnPhotoSelectedListener clickListener;
    /** Space between two pages, in pixels (initImageSpacing). */
    protected int imageSpacing;

    private ViewGroup rootView;
    private ProgressBar progressBar;
    private boolean overlayVisible = true;

    public AbstractGalleryScene(Activity activity, AbstractImageListModel listModel) {
        this.activity = activity;
        this.listModel = listModel;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.clickListener = listener;
    }

    // ---- building ----

    /** The layout everything of the scene lives in; by default a black RelativeLayout. */
    protected RelativeLayout createRootLayout() {
        RelativeLayout root = new RelativeLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        return root;
    }

    protected abstract AbstractImageAdapter createImageAdapter(Context context);

    /** The page label; null shows none. */
    protected AbstractGalleryPageView createPageView(Context context) {
        return new GalleryPageView();
    }

    /** Space between pages: 10dp unless a subclass reads it from its resources. */
    public void initImageSpacing() {
        this.imageSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                activity.getResources().getDisplayMetrics());
    }

    /** Whether a tap on a picture shows or hides the overlays (page label). */
    protected boolean isOverlayEnabled() {
        return true;
    }

    /** Whether the scene fades in when shown. */
    protected boolean isTransitionEnabled() {
        return true;
    }

    /**
     * Builds the scene into parent: the root layout fills it, the gallery (the one in the root
     * layout, or a new one) gets the adapter and the listeners and shows the model's selected
     * picture, then the page label is attached.
     */
    public void setRootView(ViewGroup parent) {
        RelativeLayout root = createRootLayout();
        this.rootView = root;
        if (parent != null) {
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        gallery = findGallery(root);
        if (gallery == null) {
            gallery = new Gallery(activity);
            root.addView(gallery, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        initImageSpacing();
        gallery.setSpacing(imageSpacing);
        gallery.setUnselectedAlpha(1.0f);
        gallery.setCallbackDuringFling(false);

        adapter = createImageAdapter(activity);
        if (adapter != null) {
            adapter.setListModel(listModel);
            adapter.setLoadStateListener(this);
            gallery.setAdapter(adapter);
        }
        gallery.setOnItemClickListener(this);
        gallery.setOnItemLongClickListener(this);
        gallery.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                AbstractGalleryScene.this.onItemSelected(gallery, view, position, id);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                AbstractGalleryScene.this.onNothingSelected(gallery);
            }
        });
        if (listModel != null && listModel.getCount() > 0) {
            gallery.setSelection(listModel.getSelectedIndex());
        }

        progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        root.addView(progressBar, progressParams);

        pageView = createPageView(activity);
        if (pageView != null) {
            pageView.attach(activity, this, 0);
        }
    }

    private static Gallery findGallery(View view) {
        if (view instanceof Gallery) {
            return (Gallery) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Gallery found = findGallery(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /** The root layout, where overlays are added. */
    public ViewGroup getRootLayout() {
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public AbstractImageAdapter getAdapter() {
        return adapter;
    }

    // ---- life cycle ----

    public void onStart() {
        if (gallery != null && listModel != null && listModel.getCount() > 0
                && gallery.getSelectedItemPosition() != listModel.getSelectedIndex()) {
            gallery.setSelection(listModel.getSelectedIndex());
        }
    }

    public void onShow() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        if (isTransitionEnabled()) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200L);
            rootView.startAnimation(fadeIn);
        }
    }

    public void onHide() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** The window got the focus: the selected page's load state is shown again. */
    public void onWindowFocused() {
        if (gallery != null && adapter != null) {
            int position = gallery.getSelectedItemPosition();
            if (position >= 0) {
                adapter.updateProgress(gallery.getSelectedView(), position);
            }
        }
    }

    public void onDestroy() {
        if (gallery != null) {
            gallery.setOnItemSelectedListener(null);
        }
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Back leaves the gallery screen. */
    public void onBackPressed() {
        activity.finish();
    }

    /** The model changed: the pages are rebuilt and the model's selection shown. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (gallery != null && listModel != null && listModel.getCount() > 0) {
            gallery.setSelection(listModel.getSelectedIndex());
        }
    }

    // ---- the gallery's events ----

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onPageSelected(position);
        if (pageView != null) {
            pageView.onPageChanged(parent, position);
        }
        if (adapter != null) {
            adapter.onItemShown(view, position);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** The page at index became the shown one: the model keeps the selection. */
    public void onPageSelected(int index) {
        if (listModel != null) {
            listModel.setSelectedIndex(index);
        }
    }

    /** A tap on a picture shows or hides the overlays. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isOverlayEnabled()) {
            return;
        }
        overlayVisible = !overlayVisible;
        if (pageView != null) {
            pageView.updateVisibility(overlayVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return onGalleryLongClick(parent, view, position, id);
    }

    /** A long press on a picture; true when handled. Not handled by default. */
    public boolean onGalleryLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    // ---- load state of the pages ----

    private boolean isSelected(int position) {
        return gallery != null && gallery.getSelectedItemPosition() == position;
    }

    @Override
    public void onLoadProgress(int position, int progress) {
        if (progressBar != null && isSelected(position)) {
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onLoadFinished(int position, boolean success) {
        if (progressBar != null && isSelected(position)) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}

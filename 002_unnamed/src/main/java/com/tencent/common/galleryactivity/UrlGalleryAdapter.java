/*
 * Supplies the gallery's image views for URL-based images. Where a sibling view already loaded the
 * same address, it reuses that drawable instead of starting from the image's default drawable.
 * getView either marks the page done, via setDone and applyTags, or hooks a ProgressListener and
 * reports progress; updateProgress repeats that status check for a view already on screen. Both
 * lookups cast every child of the parent to URLImageView and skip children whose drawable is not a
 * URLDrawable or has no URL.
 */
package com.tencent.common.galleryactivity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.utils.ImageUtil;

import java.io.File;
import java.net.URL;

import unnamed.ProgressListener;
import com.tencent.mobileqq.R;

@Deprecated
public class UrlGalleryAdapter extends AbstractImageAdapter
{

    /**
     * Matches by URL string and returns a fresh drawable from the match's constant state, so the
     * new view shares the loaded image without taking the other view's drawable object; returns
     * null for a null URL or no match.
     */
    public URLDrawable findLoadedDrawable(URL paramURL, ViewGroup paramViewGroup)
    {
        URLDrawable localURLDrawable = null;
        if (paramURL == null) {
            return localURLDrawable;
        }

        String str = paramURL.toString();
        for (int i = 0; i < paramViewGroup.getChildCount(); i++) {
            URLImageView localURLImageView = (URLImageView) paramViewGroup.getChildAt(i);
            Drawable localDrawable = localURLImageView.getDrawable();
            if ((localDrawable == null) || (!(localDrawable instanceof URLDrawable)))
                continue;

            URLDrawable localURLDrawable1 = (URLDrawable) localDrawable;

            if ((localURLDrawable1.getURL() == null) || (!localURLDrawable1.getURL().toString().equals(str)))
                continue;

            Resources localResources = paramViewGroup.getContext().getResources();

            localURLDrawable = (URLDrawable) localURLDrawable1.getConstantState().newDrawable(localResources);
            break;
        }
        return localURLDrawable;
    }

    /**
     * Unlike findLoadedDrawable, this compares URL objects with equals and returns the matching
     * view itself.
     */
    public View findViewByUrl(URL paramURL, ViewGroup paramViewGroup)
    {
        View localView = null;
        for (int i = 0; i < paramViewGroup.getChildCount(); i++) {
            URLImageView localURLImageView = (URLImageView) paramViewGroup.getChildAt(i);
            Drawable localDrawable = localURLImageView.getDrawable();
            if ((localDrawable == null) || (!(localDrawable instanceof URLDrawable)))
                continue;

            URLDrawable localURLDrawable = (URLDrawable) localDrawable;

            if ((localURLDrawable.getURL() == null) || (!localURLDrawable.getURL().equals(paramURL)))
                continue;

            localView = localURLImageView;
            break;
        }

        return localView;
    }

    public void applyTags(View paramView, URLDrawable paramURLDrawable)
    {
        // The tag under this id holds true for a still image and false for an animated one.
        paramView.setTag(R.id.gallery_page_number, Boolean.valueOf(!paramURLDrawable.isAnim()));
        String str = paramURLDrawable.getURL().toString();

        // The rotation tag is set only for status 1, and only when the downloader has a file for
        // the URL that still exists; the degree is read from that file.
        if ((paramURLDrawable.getStatus() == 1) && (AbsDownloader.hasFile(str)))
        {
            File localFile = AbsDownloader.getFile(str);
            if ((localFile != null) && (localFile.exists()))
            {
                int i = ImageUtil.getImageDegree(localFile.getAbsolutePath());
                paramView.setTag(R.id.gallery_image_degree, Integer.valueOf(i));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Content is set up only for a newly created view; a recycled convertView is returned
        // unchanged.
        if (convertView == null) {
            URLImageView imageView = new URLImageView(parent.getContext());
            convertView = imageView;

            imageView.setAdjustViewBounds(true);
            URLGalleryImage localURLGalleryImage = (URLGalleryImage) getImage(position);

            if (localURLGalleryImage != null) {
                URLDrawable localURLDrawable = findLoadedDrawable(localURLGalleryImage.getUrl(), parent);

                // With no loaded match, falls back to the image's default drawable.
                if (localURLDrawable == null)
                    localURLDrawable = (URLDrawable) localURLGalleryImage.getDefaultDrawable();

                imageView.setImageDrawable(localURLDrawable);

                if ((localURLDrawable.getStatus() == 1) || (localURLDrawable.getStatus() == 4) || (localURLDrawable.getStatus() == 2))
                {
                    // Statuses 1, 4 and 2 all end the page's loading, but only status 1 is passed
                    // as success.
                    setDone(position, localURLDrawable.getStatus() == 1);
                    applyTags(convertView, localURLDrawable);
                }
                else
                {
                    int i = localURLDrawable.getProgress();
                    imageView.setURLDrawableDownListener(new ProgressListener(this, position, parent));
                    // Progress is divided by 100 with integer division, so a reported 4550 becomes
                    // 45.
                    setProgress(position, i / 100);
                }
            }
        }
        return convertView;
    }

    @Override
    public void updateProgress(View paramView, int paramInt)
    {
        URLImageView localURLImageView = (URLImageView)paramView;
        URLDrawable localURLDrawable = (URLDrawable)localURLImageView.getDrawable();
        if ((localURLDrawable.getStatus() == 1) || (localURLDrawable.getStatus() == 2))
        {
            setDone(paramInt, localURLDrawable.getStatus() == 1);
        }
        else
        {
            int i = localURLDrawable.getProgress();
            // A zero progress returns before the minimum size is set, leaving the view as it was.
            if (i == 0) {
                return;
            }
            setProgress(paramInt, i / 100);
        }

        localURLImageView.setMinimumHeight(10);
        localURLImageView.setMinimumWidth(10);
    }
}

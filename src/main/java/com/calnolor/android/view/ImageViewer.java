/*
 * Binds one pager page to one URL from items. The page is put in photo mode with a loading
 * indicator, then Glide loads the URL into the photo view. Its listener hides the indicator on
 * success, or swaps it for the error view on failure.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Full-screen viewer of a list of image URLs.
 */
public class ImageViewer extends BaseListAdapter<String> {

    public ImageViewer(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(final PicturePagerAdapter.ViewHolder viewHolder, int position) {
        // The page layout holds both photo and video parts. Each part is set here so only the
        // photo part, with a fresh loading state, shows.
        viewHolder.videoLayout.setVisibility(View.GONE);
        viewHolder.photoLayout.setVisibility(View.VISIBLE);
        viewHolder.loadingView.setVisibility(View.VISIBLE);
        viewHolder.errorView.setVisibility(View.GONE);
        Glide.with(context)
                .load(items.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.loadingView.setVisibility(View.GONE);
                        viewHolder.errorView.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide's normal handling in place, so it still
                        // sets the target's failure state or puts the loaded drawable into the
                        // photo view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.loadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.photoView);
    }
}

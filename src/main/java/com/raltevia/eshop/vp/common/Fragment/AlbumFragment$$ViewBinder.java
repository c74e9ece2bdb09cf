/*
 * Connects AlbumFragment's gvAlbums field to the GridView with id gv_albums when bind runs. Unbind
 * sets the field back to null, so the fragment no longer holds the view.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class AlbumFragment$$ViewBinder<T extends com.raltevia.eshop.vp.common.Fragment.AlbumFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.gv_albums, "field 'gvAlbums'");
        target.gvAlbums = finder.castView(view, R.id.gv_albums, "field 'gvAlbums'");
    }

    public void unbind(T target) {
        target.gvAlbums = null;
    }
}

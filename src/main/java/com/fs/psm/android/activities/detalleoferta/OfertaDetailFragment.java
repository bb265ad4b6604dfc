/*
 * Menu fragment whose view is a DetalleOfertaView. It adds two always-shown action bar items,
 * favorite and share, each routed to a listener that calls back into that view. setHasOptionsMenu
 * in onActivityCreated enables the menu, and the framework then calls onCreateOptionsMenu. There
 * the items are created, the favorite icon is synced with any offer already bound, and both items
 * are hidden if the activity was started with a positive acquireId.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.BaseMenuFragment;

public class OfertaDetailFragment extends BaseMenuFragment {

    /**
     * Both menu items are assigned only in onCreateOptionsMenu, so they stay null until the menu
     * is created.
     */
    MenuItem favoriteItem;
    MenuItem shareItem;

    @Override
    protected View createView(Context context, Bundle savedState) {
        return createDetailView(context, savedState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        favoriteItem = menu.add("favorito");
        // The item starts with the "off" icon, and updateFavoriteIcon below is called when an
        // offer is already bound.
        favoriteItem.setIcon(R.drawable.ic_ab_favorito_off);
        MenuItemCompat.setShowAsAction(favoriteItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        favoriteItem.setOnMenuItemClickListener(new FavoriteMenuClickListener(this));

        shareItem = menu.add("compartir");
        shareItem.setIcon(R.drawable.ic_ab_share);
        MenuItemCompat.setShowAsAction(shareItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setOnMenuItemClickListener(new ShareMenuClickListener(this));

        // The offer may be bound before the items exist: they show its state, and an acquired
        // coupon hides both, as DetalleOfertaView.onInit does.
        DetalleOfertaView detailView = (DetalleOfertaView) getRootView();
        if (detailView.offer != null)
            detailView.updateFavoriteIcon();
        // A missing acquireId defaults to 0, which keeps both items visible. Any value above 0,
        // for example 7, hides them.
        boolean acquired = getActivity().getIntent().getIntExtra("acquireId", 0) > 0;
        favoriteItem.setVisible(!acquired);
        shareItem.setVisible(!acquired);
    }

    protected DetalleOfertaView createDetailView(Context context, Bundle savedState) {
        return new DetalleOfertaView(context, this);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        setHasOptionsMenu(true);
    }

}

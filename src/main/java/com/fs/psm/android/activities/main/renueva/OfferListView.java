/*
 * A gallery of offers whose position drives the product detail. Each time the arrows are updated
 * for a position, the offer at that position is shown on the page.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;

import com.fs.ui.adapter.ItemAdapter;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.offers2.FeaturedOfferGallery;

class OfferListView extends FeaturedOfferGallery {
    final RenuevaContentView2 contentView;

    OfferListView(RenuevaContentView2 contentView, Context context) {
        super(context);
        this.contentView = contentView;
    }

    @Override
    protected void updateArrows(int position) {
        super.updateArrows(position);

        // offerCarousel is assigned this gallery in createContentView. The bounds check skips
        // positions such as -1 or one past the last item, so showProduct only receives a real
        // adapter item.
        if (contentView.page.offerCarousel != null) {
            ItemAdapter adapter = contentView.page.offerCarousel.getItemAdapter();
            if (position >= 0 && position < adapter.getCount()) {
                Offer offer = (Offer) adapter.getItem(position);
                contentView.page.showProduct(offer);
            }
        }

    }
}

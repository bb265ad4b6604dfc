/*
 * Builds one movement row: a 2:1 image on the left and, on the right, a column of title, date,
 * optional description and a line with two amounts. The constructor builds the fixed view tree
 * once. `bind` fills it from a `Movement` and can be called again to reuse the row for another
 * item. The image is loaded through the application object, and the texts are formatted with
 * `FormatUtils`.
 */
package com.fs.psm.android.ui.offerlist;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.StringUtils;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Movement;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

public class OfferListItem extends AdapterItemView
{
    protected FitImageView image;
    protected TextView titleView;
    protected TextView dateView;
    protected TextView subtitleView;
    protected TextView detailView;
    protected TextView extraView;

    public OfferListItem(Context context) {
        super(context);

        // A 100-unit image width with half that height, for example 200 by 100 px, keeps the same
        // 2:1 shape as the landscape image requested in `bind`.
        int imageWidth = this.scaleToPixels(100);
        int spacing = ViewFactory.getLargeSpacing(context);
        int smallSpacing = ViewFactory.getSmallSpacing(context);

        LinearLayout.LayoutParams linearParams;

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));


        // Imagen izquierda
        LinearLayout imageWrapper = new LinearLayout(context);
        imageWrapper.setOrientation(LinearLayout.VERTICAL);
        // The wrapper gets left, top and bottom margins but no right margin. The text column's
        // left margin supplies the gap between them.
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = spacing;
        linearParams.bottomMargin = spacing;
        linearParams.topMargin = spacing;
        container.addView(imageWrapper, linearParams);

        image = new FitImageView(context);

        int imageHeight = imageWidth / 2;
        linearParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);



        imageWrapper.addView(image, linearParams);

        LinearLayout boxContainer = new LinearLayout(context);
        boxContainer.setOrientation(LinearLayout.VERTICAL);
        // `MATCH_PARENT` width makes the text column take all the width left after the image.
        linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearParams.rightMargin = spacing;
        linearParams.leftMargin = spacing;
        linearParams.bottomMargin = spacing;
        linearParams.topMargin = spacing;
        container.addView(boxContainer, linearParams);



        // TÍTULO
        this.titleView = ViewFactory.createTitleTextView(context, true);
        // The title is held to two lines with an ellipsis, so long texts cannot push the rows
        // below it too far down.
        ViewFactory.setMaxLinesEllipsis(titleView, 2);
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams.bottomMargin = smallSpacing;
        boxContainer.addView(titleView, linearParams);

        this.dateView = ViewFactory.createHintText(context, true);
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams.bottomMargin = smallSpacing;
        boxContainer.addView(dateView, linearParams);

        // Descripción
        this.subtitleView = ViewFactory.createCaptionText(context, true);
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParams.bottomMargin = smallSpacing;
        boxContainer.addView(subtitleView, linearParams);

        // Detalle con los montos
        LinearLayout detailBox = new LinearLayout(context);
        detailBox.setOrientation(LinearLayout.HORIZONTAL);
        boxContainer.addView(detailBox, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        this.detailView = ViewFactory.createBodyText(context);
        this.detailView.setTextColor(ViewFactory.getGreenColor());
        // The amount is drawn at 16 and the extra text at 12, so the amount reads as the main
        // figure.
        this.detailView.setTextSize(16);
        this.detailView.setTypeface(ViewFactory.getHeadlineRegular());
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        detailBox.addView(this.detailView, linearParams);

        this.extraView = ViewFactory.createBodyText(context);
        this.extraView.setTextColor(ViewFactory.getGreenColor());
        this.extraView.setTextSize(12);
        this.extraView.setTypeface(ViewFactory.getHeadlineRegular());
        linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        detailBox.addView(this.extraView, linearParams);

    }

    public void bind(Movement item)
    {
        // Calls `super.setItem`, because this class's `setItem` calls `bind` and would recurse.
        super.setItem(item);

        // The view must have been created with an `Activity` context, or this cast fails.
        PsmApplication app = PsmApplication.getInstance((Activity) this.getContext());

        app.loadImageInto(this.getContext(), item.getImage(), Orientation.LANDSCAPE, ImageSet.getHalfScreenWidth(this.getContext()), image);

        titleView.setText(item.getText());

        // The subtitle is hidden only when the description is empty. Unlike `LandscapeOfferView`,
        // it is not compared with the title.
        if (StringUtils.isEmpty(item.getDescription())) {
            subtitleView.setVisibility(GONE);
        }
        else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(item.getDescription());
        }

        // Converts the operation date with `toDate()` before passing it to the shared
        // day-month-year formatter.
        dateView.setText(FormatUtils.dayMonthYearFormat.format(item.getOperationDate().toDate()));

        detailView.setText(FormatUtils.formatAmount(item.getAmount()));
        // The leading space is the only gap between the two amounts, since the box adds no margin
        // between them.
        extraView.setText(" " + item.getFormattedOperationAmount());
    }

    @Override
    public void setItem(Object item)
    {
        // This is the adapter's entry point, and it requires a `Movement` item.
        bind((Movement) item);
    }
}

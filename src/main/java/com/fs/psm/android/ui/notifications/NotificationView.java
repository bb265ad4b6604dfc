/*
 * Row view for one notification: a flag icon on the left and a vertical column of date, title and
 * body on the right. The constructor builds the layout once. bindNotification fills it from a
 * Notification2 and is reached through setItem and directly by the flag listener and its callback
 * after a toggle. The background marks unread items, and the flag icon shows the important state.
 */
package com.fs.psm.android.ui.notifications;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.StringUtils;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.loyalty.android.R;
import com.fs.psm.android.offers.Notification2;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

class NotificationView extends AdapterItemView {
	protected TextView dateText;
	protected TextView titleText;
	protected TextView bodyText;
	protected FitImageView flagImage;

	public NotificationView(Context context) {
		super(context);

		// Scaled units converted with scaleToPixels: 3 for spacing inside the text column, 10
		// around the flag and the column.
		int smallMargin = scaleToPixels(3);
		int hardMargin = scaleToPixels(10);

		LinearLayout finalContainer = new LinearLayout(context);
		// The row is full width and as tall as its content.
		addView(finalContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// A fixed 32 by 32 scaled square, starting in the off image until an item is bound; its
		// listener reads the bound item only at click time.
		flagImage = new FitImageView(context);
		flagImage.setScaleType(ImageView.ScaleType.FIT_XY);
		flagImage.setImageResource(R.drawable.ic_bandera_off);
		LinearLayout.LayoutParams flagLp = new LinearLayout.LayoutParams(
				scaleToPixels(32), scaleToPixels(32));
		flagLp.leftMargin = hardMargin;
		flagLp.bottomMargin = hardMargin;
		flagLp.topMargin = hardMargin;
		finalContainer.addView(flagImage, flagLp);
		flagImage.setOnClickListener(new FlagClickListener(this));

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(smallMargin, smallMargin, smallMargin, 0);
		LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		containerLp.rightMargin = hardMargin;
		containerLp.leftMargin = hardMargin;
		containerLp.bottomMargin = hardMargin;
		containerLp.topMargin = hardMargin;
		finalContainer.addView(container, containerLp);

		dateText = ViewFactory.createHintText(context, true);
		LinearLayout.LayoutParams dateLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dateLp.bottomMargin = smallMargin;
		container.addView(dateText, dateLp);

		titleText = ViewFactory.createTitleTextView(context, true);
		ViewFactory.setMaxLinesEllipsis(titleText, 2);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLp.bottomMargin = smallMargin;
		container.addView(titleText, titleLp);

		bodyText = ViewFactory.createCaptionText(context, true);
		LinearLayout.LayoutParams captionLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.addView(bodyText, captionLp);
	}

	public void bindNotification(Notification2 item) {
		// Storing the item first makes getItem return this notification, which FlagToggleCallback
		// compares against before rebinding.
		super.setItem(item);

		// Both branches set the background, so a recycled row never keeps the pale blue of an
		// earlier unread item.
		if (item.isRead()) {
			setBackgroundDrawable(null);
		} else {
			setBackgroundColor(ViewFactory.getPaleBlueColor());
		}

		if (item.isGeneral()) {
			// INVISIBLE rather than GONE keeps the icon's space, so the text column of general
			// rows lines up with other rows.
			flagImage.setVisibility(View.INVISIBLE);
			flagImage.setImageDrawable(null);
		} else {
			flagImage.setVisibility(View.VISIBLE);
			if (item.isImportant()) {
				flagImage.setImageResource(R.drawable.ic_bandera_on);
			} else {
				flagImage.setImageResource(R.drawable.ic_bandera_off);
			}
		}

		dateText.setText(CalendarUtils.dayMonthYearFormat.format(item.getDate()
				.getTime()));
		// An empty display title is removed with GONE so no blank line remains. A non-empty title
		// is green for general items and blue otherwise.
		if (StringUtils.isEmpty(item.getDisplayTitle())) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(item.getDisplayTitle());
			titleText.setTextColor(item.isGeneral() ? ViewFactory.getGreenColor()
					: ViewFactory.getBlueColor());
		}
		bodyText.setText(item.getDescription());
	}

	@Override
	public void setItem(Object item) {
		bindNotification((Notification2) item);
	}
}

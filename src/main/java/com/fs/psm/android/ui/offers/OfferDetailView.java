/*
 * Detail view for an offer that stacks a web view, barcode image, QR image, banner, title text,
 * code box and copy button. On each bind it shows only those that fit the representation type and
 * the data given. Every view is built once in the constructor, and bind sets the visibility of
 * each one every time, so a view bound again keeps nothing from an earlier offer. The JavaScript
 * handlers stored by the two setters are attached to the web view only inside bind, for the
 * REGISTER and URL types.
 */
package com.fs.psm.android.ui.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.BarcodeEncoder;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.RepresentationType;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.PsmWebView;
import com.fs.psm.android.ui.StringArrayCallback;
import com.fs.psm.android.ui.ViewFactory;
import com.google.zxing.BarcodeFormat;

import java.util.List;

public class OfferDetailView extends BaseInfoView {
	protected Offer offer;
	protected TextView codeText;
	protected TextView copyButton;
	protected FitImageView barcodeImage;
	protected FitImageView bannerImage;
	protected FitImageView qrImage;
	protected TextView titleText;
	protected PsmWebView webView;

	/**
	 * Null until the setters run; a handler set after bind takes effect only on the next bind.
	 */
	StringArrayCallback registerJsHandler = null;
	StringArrayCallback urlJsHandler = null;

	public OfferDetailView(Context context) {
		super(context);

		LinearLayout.LayoutParams linearLayoutPrms;

		webView = new PsmWebView(context);
		webView.setVisibility(View.GONE);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(webView, linearLayoutPrms);

		barcodeImage = new FitImageView(context);
		// FIT_XY stretches the encoded bitmap to the fixed 250 by 80 dp box regardless of its own
		// aspect ratio.
		barcodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				dpToPx(250),
				dpToPx(80));
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(barcodeImage, linearLayoutPrms);

		qrImage = new FitImageView(context);
		qrImage.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				dpToPx(200),
				dpToPx(200));
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(qrImage, linearLayoutPrms);

		bannerImage = new FitImageView(context);
		bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				dpToPx(250),
				dpToPx(125));
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(bannerImage, linearLayoutPrms);

		titleText = ViewFactory.createBodyText(context);
		titleText.setTextColor(ViewFactory.getDarkTextColor());
		titleText.setTextSize(14);
		titleText.setTypeface(ViewFactory.getRobotoRegular());
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(linearLayoutPrms, context);
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(titleText, linearLayoutPrms);

		codeText = ViewFactory.createBodyText(context);
		codeText.setBackgroundDrawable(ViewFactory.createRoundedBackground(context, ViewFactory.getLightBlueColor()));
		codeText.setTextColor(ViewFactory.getSecondaryTextColor());
		codeText.setTextSize(30);
		codeText.setTypeface(ViewFactory.getRobotoLight());
		codeText.setPadding(
				dpToPx(5),
				dpToPx(20),
				dpToPx(5),
				dpToPx(20));
		codeText.setGravity(Gravity.CENTER);
		linearLayoutPrms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(codeText, linearLayoutPrms);

		copyButton = ViewFactory.createSpacerText(context);
		copyButton.setVisibility(View.GONE);
		copyButton.setText("Copiar código al portapapeles");
		linearLayoutPrms = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ViewFactory.setTopMargin(linearLayoutPrms, context);
		linearLayoutPrms.gravity = Gravity.CENTER_HORIZONTAL;
		addView(copyButton, linearLayoutPrms);
		// The listener holds this view and reads codeText when clicked.
		copyButton.setOnClickListener(new CopyCodeClickListener(this, context));
	}

	public void bind(RepresentationType representationType, String code,
			String description, String format, String representation,
			ImageSet imageSet, Offer offer) {
		this.offer = offer;

		// Requires an Activity context, or the cast throws ClassCastException.
		Activity activity = (Activity) getContext();
		Context context = getContext();
		PsmApplication psmApp = PsmApplication.getInstance(activity);
		// Cookies for the representation are fetched on every bind, whether or not the web view
		// ends up shown.
		List cookies = psmApp.getLoginManager().getCookiesFor(representation);
		boolean showBarcode = false, showQrCode = false, showTitle = false,
				showLayoutCode = false, showCopyButton = false,
				showBanner = false, showWebView = false;
		// Clears any handler from an earlier bind, so a handler does not stay attached when the
		// type changes.
		webView.setJsExecuteActionHandler(null);

		// An unknown (null) type shows none of the views below.
		if (representationType != null) switch (representationType) {
		case REGISTER:
			showWebView = true;
			webView.setJsExecuteActionHandler(registerJsHandler);
			break;
		case URL:
			showWebView = true;
			webView.setJsExecuteActionHandler(urlJsHandler);
			break;
		case ALFANUMERICO:
			showLayoutCode = true;
			showCopyButton = true;
			break;
		case BARCODE:
			showBarcode = true;
			// Set only for a non-null description; the line after the switch also requires it to
			// be non-empty.
			showTitle = description != null;
			break;
		case QRCODE:
			showQrCode = true;
			showTitle = description != null;
			break;
		case IMAGEN:
			showBanner = true;
			break;
		}
		// The type picks candidate views, then missing data narrows them. For BARCODE with an
		// empty code nothing is encoded and the barcode stays hidden. For ALFANUMERICO with code
		// "123" but an empty format, the code box shows without the copy button. showLayoutCode is
		// not narrowed, so an empty code still shows an empty code box.
		showTitle &= !StringUtils.isEmpty(description);
		showBarcode &= !StringUtils.isEmpty(code);
		showQrCode &= !StringUtils.isEmpty(code);
		// The short-circuit && means format is only checked when code is non-empty.
		showCopyButton &= !StringUtils.isEmpty(code) && !StringUtils.isEmpty(format);

		if (showWebView) {
			webView.setVisibility(View.VISIBLE);
			webView.load(representation, cookies);
		} else
			webView.setVisibility(View.GONE);

		if (showBarcode) {
			barcodeImage.setVisibility(View.VISIBLE);

			// If encoding fails, the failure is logged and the image is hidden, so no earlier code
			// stays on screen.
			try {
				Bitmap bitmap = BarcodeEncoder.encode(code, BarcodeFormat.CODE_128);
				barcodeImage.setImage(bitmap, false);
			} catch (Exception ex) {
				Log.e(
					getLogTag(),
					"getCodeBitmap",
					ex);
				barcodeImage.setVisibility(View.GONE);
			}
		} else
			barcodeImage.setVisibility(View.GONE);

		if (showQrCode) {
			qrImage.setVisibility(View.VISIBLE);

			// Same fallback as the barcode: an encoding failure is logged and the QR image hidden.
			try {
				Bitmap bitmap = BarcodeEncoder.encode(code, BarcodeFormat.QR_CODE);
				qrImage.setImage(bitmap, false);
			} catch (Exception ex) {
				Log.e(
					getLogTag(),
					"getQrBitmap",
					ex);
				qrImage.setVisibility(View.GONE);
			}
		} else
			qrImage.setVisibility(View.GONE);

		if (showTitle) {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(description);
		} else
			titleText.setVisibility(View.GONE);

		if (showBanner) {
			bannerImage.setVisibility(View.VISIBLE);
			// The banner is loaded in landscape orientation at the full screen width from the
			// offer's image set.
			psmApp.loadImageInto(
					context,
					imageSet,
					Orientation.LANDSCAPE,
					ImageSet.getScreenWidth(context),
					bannerImage);
		} else
			bannerImage.setVisibility(View.GONE);

		// The copy button is only ever shown alongside the code box; hiding the box hides it too.
		if (showLayoutCode) {
			codeText.setVisibility(View.VISIBLE);
			codeText.setText(code);

			if (showCopyButton)
				copyButton.setVisibility(View.VISIBLE);
			else
				copyButton.setVisibility(View.GONE);
		} else {
			codeText.setVisibility(View.GONE);
			copyButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Stored only; bind attaches it when the type is REGISTER.
	 */
	public void setRegisterJsExecuteActionHandler(
			StringArrayCallback handler) {
		registerJsHandler = handler;
	}

	/**
	 * Stored only; bind attaches it when the type is URL.
	 */
	public void setUrlJsExecuteActionHandler(
			StringArrayCallback handler) {
		urlJsHandler = handler;
	}
}

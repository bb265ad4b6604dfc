/*
 * Extends ConfirmDialog so that callers set the title, message, icon and cancelability through one
 * object, while each setter also feeds an AlertDialog.Builder created in the constructor. show
 * builds the real AlertDialog from that builder, reusing the Accept and Cancel button texts, and
 * from then on cancel and dismiss are routed to it. Its own listeners record a cancel and report
 * the result to the DialogResultCallback. The static helpers create, configure and show a dialog
 * in one call.
 */
package com.fs.psm.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Alert dialog with html preview
 *
 */
public class HtmlAlertDialog extends ConfirmDialog {
	TextView htmlView;
	/**
	 * This initializer assigns null after the super constructor returns, and the constructor then
	 * sets the builder; the setters skip it while it is null.
	 */
	AlertDialog.Builder builder = null;
	AlertDialog alertDialog;
	/**
	 * Set inside createMessageView during the super constructor; because it has no initializer, it
	 * keeps that value.
	 */
	TextView messageView;


	public HtmlAlertDialog(Context context) {
		super(context);
		builder = new AlertDialog.Builder(ViewFactory.getContextOf(context));

	}

	public static void showHtml(Context context, String title, String message) {
		HtmlAlertDialog dlg = new HtmlAlertDialog(context);
		// Not cancelable: only the OK button appears, and the back key does not close the dialog.
		// A null message throws at toString before anything is shown.
		dlg.setCancelable(false);
		dlg.setIcon(R.drawable.ic_dlg_help);
		dlg.setTitleText(title);
		dlg.setHtmlMessage(message.toString());
		dlg.show();
	}

	public static void showWithCallback(Context context, String title, String message, Runnable positive) {
		HtmlAlertDialog dlg = new HtmlAlertDialog(context);
		dlg.setTitleText(title);
		dlg.setMessage(message);

		// Without setCancelable(true) only the OK button shows. A back-key cancel is still
		// possible and calls onCancel, which leaves positive unrun.
		if (positive != null)
			dlg.setListener(new RunnableAcceptCallback(positive));

		dlg.show();
	}

	public static void showPlain(Context context, String title, String message) {
		HtmlAlertDialog dlg = new HtmlAlertDialog(context);
		dlg.setCancelable(false);
		dlg.setIcon(R.drawable.ic_dlg_help);
		dlg.setTitleText(title);
		dlg.setMessage(message);
		dlg.show();
	}

	public static void showHtmlWithCallback(Context context, String title, String message, Runnable positive) {
		HtmlAlertDialog dlg = new HtmlAlertDialog(context);
		dlg.setTitleText(title);
		dlg.setHtmlMessage(message);

		if (positive != null)
			dlg.setListener(new RunnableResultCallback(positive));

		dlg.show();
	}

	@Override
	protected View createMessageView(Context context) {
		this.messageView = ViewFactory.createBodyText(context);
		this.messageView.setId(android.R.id.message);
		this.messageView.setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
		this.messageView.setTypeface(ViewFactory.getRobotoRegular());
		this.messageView.setTextSize(18);

		return this.messageView;
	}

	public void setIcon(int iconId) {
		if (builder != null)
			builder.setIcon(iconId);
	}

	@Override
	public void setTitleText(String title) {
		super.setTitleText(title);
		if (builder != null)
			builder.setTitle(title);
	}

	public void setMessage(String message) {
		if (messageView != null)
			messageView.setText(message);

		if (builder != null)
			builder.setMessage(message);
	}

	public TextView getHtmlView() {
		return htmlView;
	}

	public void setHtmlMessage(String message) {
		Log.v("setHtmlMessage", message);

		if (this.messageView != null) {
			// The plain view also gets the parsed HTML, but when the builder exists the link view
			// below replaces htmlView, and that link view is what the AlertDialog shows.
			this.messageView.setText(Html.fromHtml(message));
			this.htmlView = this.messageView;
		}

		if (builder != null) {
			Context context = this.getContext();
			// htmlView must be assigned before fromHtml runs, because HtmlImageGetter sizes images
			// from its text size.
			htmlView = new DialogLinkTextView(this, context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				htmlView.setTextColor(ViewFactory.getBlackColor());
			else
				htmlView.setTextColor(ViewFactory.getWhiteColor());

			htmlView.setTextSize(14);
			htmlView.setTypeface(ViewFactory.getRobotoRegular());


			// Lets long HTML text scroll inside the view.
			htmlView.setMovementMethod(new ScrollingMovementMethod());
			Html.ImageGetter imageGetter = new HtmlImageGetter(this, context);
			htmlView.setText(Html.fromHtml(message, imageGetter, null));
			ViewFactory.setHorizontalPadding(htmlView);
			ViewFactory.setVerticalPadding(htmlView);
			builder.setView(htmlView);
		}
	}

	@Override
	public void cancel() {
		// Before show there is no AlertDialog, so the call falls back to the ConfirmDialog itself.
		if (alertDialog == null)
			super.cancel();
		else
			alertDialog.cancel();
	}

	@Override
	public void dismiss() {
		if (alertDialog == null)
			super.dismiss();
		else
			alertDialog.dismiss();
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		if (builder != null)
			builder.setCancelable(flag);
	}

	@Override
	public void show() {
		if (builder == null)
			super.show();
		else {
			builder.setPositiveButton(getAcceptButton().getText(), new PositiveClickListener(this));
			// The negative button is added only when setCancelable(true) has made the Cancel
			// button visible.
			if (getCancelButton().getVisibility() == View.VISIBLE)
				builder.setNegativeButton(this.getCancelButton().getText(), new NegativeClickListener(this));
			alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			// These listeners turn the AlertDialog's close into onOk or onCancel on this dialog's
			// listener, as ResultDismissListener does for ConfirmDialog.
			alertDialog.setOnDismissListener(new AlertDismissListener(this));
			alertDialog.setOnCancelListener(new AlertCancelListener(this));
			alertDialog.show();
		}
	}


}

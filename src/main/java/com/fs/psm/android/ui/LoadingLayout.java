/*
 * Wraps a content view in a FrameLayout together with a progress bar and an HTML message text,
 * both hidden at first, and switches which of the three is shown. The wrapping constructors hand
 * the content's layout params both to this layout and to the content inside it, so the wrapper can
 * stand where the content stood. Children are added content first, so the progress bar and message
 * are drawn over it.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    protected View contentView;
    protected ProgressBar progressBar;
    protected TextView messageTextView;

    /**
     * Builds no children: contentView, progressBar and messageTextView stay null until init is
     * called, and the show and hide methods need them.
     */
    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Needs the content view to already carry layout params, since init copies them into new
     * FrameLayout params.
     */
    public LoadingLayout(View contentView) {
        this(contentView, contentView.getLayoutParams());
    }

    public LoadingLayout(View contentView, ViewGroup.LayoutParams contentLayoutParams) {
        this(
                contentView,
                contentLayoutParams,
                android.R.attr.progressBarStyle,
                true);
    }

    public LoadingLayout(View contentView, ViewGroup.LayoutParams contentLayoutParams,
            int progressBarStyle, boolean progressBarCentered) {
        super(contentView.getContext());
        init(contentView, contentLayoutParams, progressBarStyle, progressBarCentered);
    }

    /**
     * Hook for subclasses to style the message; init then sets its id and hides it, overriding
     * whatever the hook chose for those two.
     */
    protected TextView createMessageTextView(Context context) {
        TextView messageView = ViewFactory.createCaptionText(context, true);
        ViewFactory.setHorizontalPadding(messageView);
        ViewFactory.setVerticalPadding(messageView);
        messageView.setTextSize(16F);
        return messageView;
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void init(View contentView, ViewGroup.LayoutParams contentLayoutParams,
            int progressBarStyle, boolean progressBarCentered) {
        Context context = getContext();
        this.contentView = contentView;
        setLayoutParams(contentLayoutParams);
        // The content gets FrameLayout params copied from the given params, so its width and
        // height match the wrapper's.
        addView(contentView, new LayoutParams(contentLayoutParams));
        progressBar = ViewFactory.createProgressBar(context, progressBarStyle);
        ViewFactory.setHorizontalPadding(progressBar);
        ViewFactory.setVerticalPadding(progressBar);
        progressBar.setVisibility(View.GONE);
        LayoutParams progressBarLayoutParams;
		// Centered gives a wrap-size spinner in the middle; otherwise the bar spans the full width
		// along the bottom edge.
		if (progressBarCentered) {
            progressBarLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.gravity = Gravity.CENTER;
        }
        else {
			progressBarLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.gravity = Gravity.BOTTOM;
        }
		addView(progressBar, progressBarLayoutParams);
		messageTextView = createMessageTextView(context);
		// The standard message id lets callers find the text with findViewById.
		messageTextView.setId(android.R.id.message);
		messageTextView.setVisibility(View.GONE);
		LayoutParams messageLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		messageLayoutParams.gravity = Gravity.TOP;
		addView(messageTextView, messageLayoutParams);
    }

    public void showContentView() {
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageTextView.setVisibility(View.GONE);
    }

    public void showHtmlMessage(String message) {
        messageTextView.setText(Html.fromHtml(message));
        messageTextView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void showHtmlMessage(StringBuilder message) {
        messageTextView.setText(Html.fromHtml(message.toString()));
        messageTextView.setVisibility(View.VISIBLE);
       	contentView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
    	progressBar.setVisibility(View.VISIBLE);
    	contentView.setVisibility(View.GONE);
        messageTextView.setVisibility(View.GONE);
    }

    /**
     * With false the content stays visible and the progress bar is drawn over it; only the message
     * is hidden.
     */
    public void showProgressBar(boolean hideContentView) {
    	progressBar.setVisibility(View.VISIBLE);
    	if (hideContentView)
            contentView.setVisibility(View.GONE);
        messageTextView.setVisibility(View.GONE);
    }
}

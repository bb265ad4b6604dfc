/*
 * Builds a custom confirmation dialog with a bold title, a blue divider, a message area filled by
 * createMessageView, and a row holding Accept and Cancel buttons. Accept dismisses the dialog.
 * Cancel cancels it, which sets the cancelled flag through CancelFlagListener before
 * ResultDismissListener turns the close into onOk or onCancel on the DialogResultCallback. The
 * back key and outside touches are ignored, so the two buttons are the only ways out, and the
 * Cancel button stays hidden until setCancelable(true) is called.
 */
package com.fs.psm.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.DimenUtil;
import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.ViewFactory;

public class ConfirmDialog extends Dialog {

    protected Button acceptButton;
    protected LinearLayout contentLayout;
    protected Button cancelButton;
    protected TextView titleView;
    /**
     * Stays false unless the dialog is cancelled; it is read on dismiss to pick onCancel over
     * onOk.
     */
    protected boolean cancelled = false;
    DialogResultCallback listener;
    protected FrameLayout messageContainer;

    public ConfirmDialog(Context context) {
        super(context, R.style.Theme_Psm2_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setMinimumWidth(dpToPx(300));
        int width = ViewFactory.getScreenWidth(context);
        // The content spans the screen width less 30 dp and never gets narrower than 300 dp.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width - dpToPx(30), ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(contentLayout, contentParams);

        titleView = ViewFactory.createTitleTextView(context, true);
        titleView.setTextSize(24);
        titleView.setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
        titleView.setTypeface(ViewFactory.getRobotoBold());

        contentLayout.addView(titleView);

        contentLayout.addView(ViewFactory.createDivider(context, dpToPx(4), ViewFactory.getBlueColor()));

        messageContainer = new FrameLayout(context);
        LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(messageContainer, messageViewParams);

        // createMessageView is an overridable method called during construction, so a subclass's
        // version runs before that subclass's own field initializers.
        View messageView = createMessageView(context);
        messageContainer.addView(messageView);

        LinearLayout buttons = ViewFactory.createCenteredRow(context);
        ViewFactory.setVerticalPadding(buttons);
        contentLayout.addView(buttons);

        acceptButton = ViewFactory.createStyledButton(context);
        acceptButton.setId(android.R.id.button1);
        acceptButton.setText("Aceptar");
        buttons.addView(acceptButton);
        acceptButton.setOnClickListener(new DismissClickListener(this));

        cancelButton = ViewFactory.createPrimaryButton(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText("Cancelar");
        // Hidden by default; setCancelable(true) makes it visible.
        cancelButton.setVisibility(View.GONE);
        buttons.addView(cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setOnCancelListener(new CancelFlagListener(this));


        setOnDismissListener(new ResultDismissListener(this));

    }

    public int dpToPx(float dp) {
        return DimenUtil.dpToPixels(getContext(), dp);
    }

    /**
     * Called from the constructor to create the content view of the dialog.
     */
    protected View createMessageView(Context context) {

        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(messageViewParams);

        return view;
    }

    public Button getAcceptButton() {
        return acceptButton;
    }

    public void setListener(DialogResultCallback listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        // Sets both the window title and the visible title view, because the window's own title
        // bar is removed.
        super.setTitle(title);
        this.titleView.setText(title);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Leaves the back key with no effect, so it neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Ties the Cancel button to cancelability: setCancelable(false) hides it and
        // setCancelable(true) shows it.
        this.cancelButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}

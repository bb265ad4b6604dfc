/*
 * Base screen layout: a white, vertical, full-size view that gives itself a generated id when it
 * has none, and adds a zero-size focusable child. Subclasses put one-time setup in onInit and
 * onFirstShown, and callers trigger these through ensureInit and ensureFirstShown. Each of those
 * runs its hook at most once, and logs any Exception instead of rethrowing it.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.SessionManager;

public abstract class BaseLayout extends BaseInfoView {
    /**
     * True until ensureInit and ensureFirstShown have run their hooks.
     */
    protected boolean initPending = true;
    /**
     * Cleared by ensureFirstShown just before onFirstShown runs, the same way initPending is
     * cleared.
     */
    protected boolean firstShownPending = true;

    public BaseLayout(Context context) {
        super(context);
        
        if (getId() == NO_ID) {
            setId(ViewFactory.nextId(this));
        }
        
        setBackgroundColor(ViewFactory.getWhiteColor());
        setOrientation(VERTICAL);
        
        // Create a view to take focus.
        LinearLayout container = new LinearLayout(context);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        // With 0 by 0 params the focus holder takes no visible space but can still take focus.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(0, 0);
        addView(container, containerLayoutParams);
        
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
    
    protected void onInit() {
    }
    
    protected void onFirstShown() {
        Log.v(getLogTag(), "onFirstShown");
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.v(getLogTag(), "onActivityResult");
    }

    public void onResume() {
        Log.v(getLogTag(), "onResume");
    }

    /**
     * Requires that this view was built with a BaseActivity as its context; any other context
     * throws ClassCastException here.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }
    
    public PsmApplication getPsmApplication() {
        return PsmApplication.getInstance(getActivity());
    }

    public SessionManager getPsmLogin() {
        return PsmApplication.getInstance(getActivity()).getLoginManager();
    }

    public void ensureInit() {
        if (initPending) {
            // The flag is cleared before the hook runs, so a hook that throws is not retried on a
            // later call.
            initPending = false;
            try {
                onInit();
            } catch (Exception ex) {
                Log.e(getLogTag(), "onInit", ex);
            }
        }
    }

    public void ensureFirstShown() {
        if (firstShownPending) {
            firstShownPending = false;
            try {
                onFirstShown();
            } catch (Exception ex) {
                Log.e(getLogTag(), "onFirstShown", ex);
            }
        }
    }
}

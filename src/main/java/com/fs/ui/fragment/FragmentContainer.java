package com.fs.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/**Container for a single fragment, which it adds to the hosting activity when created. */
public abstract class FragmentContainer extends FrameLayout {

    Fragment fragment;

    public FragmentContainer(Context context) {
        super(context);
        // Must run before the fragment is added: getId() below supplies this id as the container
        // the fragment goes into. Each container needs its own id, or the fragment lands in the
        // first view found with it (android.R.id.content would be the activity's content frame).
        setId(View.generateViewId());

        // create this container's fragment
        fragment = createFragment();

        // add this fragment into the activity
        FragmentActivity activity = (FragmentActivity) getContext();
        // The context must be a FragmentActivity or the cast above throws. createFragment() runs
        // during construction, before subclass fields are set.
        activity.getSupportFragmentManager().beginTransaction().add(getId(), fragment).commit();
    }

    /** Override in subclass to create the fragment that will be shown in this container. */
    protected abstract Fragment createFragment();

    /** Returns this container's fragment. */
    public Fragment getFragment() {
        return fragment;
    }

}

package com.fs.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 Fragment whose onInit and onFirstShown run once each; when isEagerLoad returns true
 they only run through runInit(true) and runFirstShow(true).
 The root view is created once by #createView() and reused afterwards.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * Built once and kept for the fragment's lifetime; onCreateView hands back this same view
     * instead of building a new tree.
     */
    View rootView;
    /**
     * Each flag is cleared before its hook runs, so a hook runs at most once even if it throws.
     */
    protected boolean needsInit = true;
    protected boolean needsFirstShow = true;

    protected boolean isEagerLoad() {
        return false;
    }

    protected abstract View createView(Context context, Bundle savedInstanceState);
    protected void onInit() {
    }
    protected void onFirstShown() {
    }

    /**
     * @return Root view of the tree created by #createView
     */
    public View getRootView() {
        return rootView;
    }

    public String getClassName() {
        // Nested classes get an "Outer.Inner" tag, for example "Host.Page"; top-level classes get
        // only their simple name.
        return getClass().getEnclosingClass()!=null
                ?getClass().getEnclosingClass().getSimpleName()+"."+getClass().getSimpleName()
                :getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds the view; the savedInstanceState of any later call is
        // ignored.
        if (rootView==null) {
            rootView = createView(inflater.getContext(), savedInstanceState);
            getActivity().supportInvalidateOptionsMenu();
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // true triggers the first-show handling
        if (isVisibleToUser) {
            // Only fragments that are not eager react here; eager ones need runFirstShow(true).
            runFirstShow(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // runInit(false) is also called from onResume(); needsInit makes the second call a no-op.
        runInit(false);
    }

    public void runInit(boolean eagerLoading) {
        // Runs only when the caller's mode matches isEagerLoad(): false calls serve lazy
        // fragments, true calls serve eager ones.
        if ((eagerLoading&&isEagerLoad()) || (!eagerLoading&&!isEagerLoad())) {
            if (needsInit) {
                needsInit = false;
                try {
                    // Exceptions are logged and swallowed, and the hook is not retried because
                    // needsInit is already false.
                    onInit();
                } catch (Exception e) {
                    Log.e(getClassName(), "onInit", e);
                }
            }
        }
    }

    public void runFirstShow(boolean eagerLoading) {
        if ((eagerLoading&&isEagerLoad()) || (!eagerLoading&&!isEagerLoad())) {
            if (needsFirstShow) {
                needsFirstShow = false;
                try {
                    onFirstShown();
                } catch (Exception e) {
                    Log.e(getClassName(), "onFirstShown", e);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        runInit(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // detach the kept root view so it can be reused on the next view creation; a fragment
        // without a container view leaves it without a parent
        ViewGroup viewContainer = (ViewGroup) rootView.getParent();
        if (viewContainer != null) {
            viewContainer.removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

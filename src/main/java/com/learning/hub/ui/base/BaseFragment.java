/*
 * Base fragment that caches its host activity in onCreate and exposes an mIsInit flag for
 * subclasses to set.
 */
package com.learning.hub.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    public boolean mIsInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to extend BaseActivity; any other host throws
        // ClassCastException here.
        this.mActivity = (BaseActivity) getActivity();
    }
}

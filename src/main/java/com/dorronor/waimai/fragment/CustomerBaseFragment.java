package com.dorronor.waimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A page whose view initView builds; lazyLoad runs the first time the page is shown. */
public abstract class CustomerBaseFragment extends Fragment {
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called each time the view is recreated, so initView must build a fresh view every time.
        return initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives on the fragment instance, so coming back to the page does not load again.
        // A new instance loads once more.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract View initView();

    protected abstract void lazyLoad();
}

/*
 * Shows the static frg_fake layout in a lazy fragment and does nothing in any of its lifecycle or
 * visibility callbacks. It holds no state, loads no data and ignores retry requests. The
 * newInstance(Bundle) factory attaches the given arguments to the fragment. The factory without
 * parameters leaves the arguments unset.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.solnorio.android.support.library.WeLazyFragment;

public class FakeFragment extends WeLazyFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment host adds it.
        return inflater.inflate(R.layout.frg_fake, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static FakeFragment newInstance(Bundle args) {
        FakeFragment fragment = new FakeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FakeFragment newInstance() {
        return new FakeFragment();
    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onUnregister() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }
}

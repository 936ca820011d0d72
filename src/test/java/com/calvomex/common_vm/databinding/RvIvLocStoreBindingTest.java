/*
 * Inflates the rv_iv_loc_store layout through DataBindingUtil under Robolectric and checks that
 * the data-binding mapper returns the generated RvIvLocStoreBindingImpl. It then binds a
 * LocalStoreVM and a presenter that records its clicks, and expects one click on the row's root to
 * hand exactly that view model over once.
 */
package com.calvomex.common_vm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.LocalStoreVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RvIvLocStoreBindingTest {

    @Test
    public void storeRowInflatesThroughTheAppMapperAndATapHandsItsStoreToThePresenter() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent with attachToParent false leaves the inflated row standing alone, so its
        // root is the clicked view.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.rv_iv_loc_store, null, false);
        assertTrue(inflated instanceof RvIvLocStoreBindingImpl);
        RvIvLocStoreBinding binding = (RvIvLocStoreBinding) inflated;

        List<Object> clicked = new ArrayList<>();
        LocalStoreVM store = new LocalStoreVM();
        binding.setOnClickPresenter((OnClickPresenter<LocalStoreVM>) (view, item) -> clicked.add(item));
        binding.setViewModel(store);
        // Bindings are otherwise applied on a later frame; running them now makes sure the click
        // handler and view model are on the row before performClick.
        binding.executePendingBindings();

        View row = binding.getRoot();
        row.performClick();
        assertEquals(1, clicked.size());
        assertSame(store, clicked.get(0));
    }
}

/*
 * Inflates the edit-confirm dialog layout through DataBindingUtil and checks that it yields the
 * generated implementation. Its fields must be the same view objects the root's id lookups find,
 * the left text must sit in the two-button row, and the root must map back to the same binding.
 */
package com.lornelio.malt.biz.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogEditConfirmBindingTest {

    @Test
    public void inflatesThroughDataBindingUtilWithItsViewsBound() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // With a null parent and attach false, the root comes back unattached.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_confirm, null, false);

        assertTrue(inflated instanceof DialogEditConfirmBindingImpl);
        DialogEditConfirmBinding binding = (DialogEditConfirmBinding) inflated;
        assertSame(binding.tvTitle, binding.getRoot().findViewById(R.id.tv_title));
        assertSame(binding.etContent, binding.getRoot().findViewById(R.id.et_content));
        assertNotNull(binding.llDouble);
        assertEquals(binding.tvLeft.getParent(), binding.llDouble);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}

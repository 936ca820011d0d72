package com.lornelio.malt.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.BR;
import com.lornelio.malt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan-result screen's layout, inflated and bound: the binding finds its views by the tags and
 * ids of the layout, and the scanned text set as a variable shows in the bound TextView.
 */
@RunWith(RobolectricTestRunner.class)
public class ActScanResultBindingTest {

    @Test
    public void showsTheScanResultSetAsVariable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.act_scan_result, null, false);
        ActScanResultBindingImpl binding = new ActScanResultBindingImpl(null, root);
        assertNotNull(binding.toolbarMain);

        assertTrue(binding.setVariable(BR.scanResult, "MALT-2026-0042"));
        assertFalse(binding.setVariable(BR.viewModel, new Object()));
        binding.executePendingBindings();

        TextView result = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("MALT-2026-0042", result.getText().toString());
        assertEquals("MALT-2026-0042", binding.getScanResult());
    }
}

package com.lornelio.malt.ui.pickup.view;

import static org.junit.Assert.assertSame;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;

import org.junit.Test;

/** A school list item's tap, handed on to the page's presenter. */
public class DialogListSchoolChooseTest {

    /** The tapped item reaches the presenter that was set. */
    @Test
    public void tapReachesThePresenter() {
        AdapterItem[] got = new AdapterItem[1];
        DialogListSchoolChoose<AdapterItem> choose = new DialogListSchoolChoose<>();
        choose.setOnClickPresenter((view, item) -> got[0] = item);
        AdapterItem item = () -> 0;

        choose.onClick(null, item);

        assertSame(item, got[0]);
    }
}

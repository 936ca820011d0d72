/*
 * Starts a minimal EnjoyListTabActivity subclass through Robolectric and checks that a title set
 * after setup reaches the toolbar carrying the child_toolbar id.
 */
package com.solnorio.android.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lornelio.malt.app.AndroidApp;
import com.solnorio.android.user.library.R;
import com.solnorio.android.vm.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A list tab whose layout has the tab toolbar: the page's title calls reach that toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class EnjoyListTabActivityTest {

    public static class ListPage extends EnjoyListTabActivity<BaseViewModel> {
        @Override
        public void onInit(Bundle savedInstanceState) {
            // No layout is inflated, so the page's whole content is a bare Toolbar. The
            // child_toolbar id lets the base class's title calls and the assertion find it.
            Toolbar toolbar = new Toolbar(this);
            toolbar.setId(R.id.child_toolbar);
            setContentView(toolbar);
        }

        @Override
        public String getPageName() {
            return "list";
        }

        @Override
        public String getToolbarTitle() {
            return "List";
        }

        /**
         * The reload and paging hooks stay empty because this test loads no data.
         */
        @Override
        public void reLoadData() {
        }

        @Override
        public void loadMoreData(int currentPage) {
        }
    }

    @Test
    public void laterTitleIsShownOnTheToolbar() {
        ActivityController<ListPage> page = Robolectric.buildActivity(ListPage.class).setup();

        page.get().setToolbarTitle("Classes");

        assertEquals("Classes", ((Toolbar) page.get().findViewById(R.id.child_toolbar)).getTitle().toString());
        // Takes the page through pause, stop and destroy so it does not stay open after the test.
        page.pause().stop().destroy();
    }
}

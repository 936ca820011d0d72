package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product picker's search (ProductSearchAct), as its 搜索 opens it with the feed's shop (stand-in data: stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
        SelectProductTabAct.sSelectProductList.clear(); // the pickers' shared picks, as the next picker starts
    }

    @Test
    public void typingListsTheShopsProductsAndOneIsPicked() throws Exception {
        Screens.login(1001);
        SelectProductTabAct.sSelectProductList.clear(); // none picked yet (an earlier picker's picks are the process's)
        DoluNmMO shop = new DoluNmMO();
        shop.setId(5502);
        FeedInfo feed = new FeedInfo();
        feed.dooluu = shop;
        feed.dooluuId = 5502;
        ProductSearchAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ProductSearchAct.class).putExtra("feed_key", feed));
        // nothing typed: no searching row yet (it said 搜索中… under the box)
        Screens.layout(page);
        assertFalse(Screens.texts(page).toString(), Screens.texts(page).contains("搜索中…"));

        ((EditText) page.findViewById(R.id.et_search)).setText("绘");
        Screens.assertShows(page, "搜索“绘”", "绘本年卡", "已售 36");
        Screens.tap(page, R.id.iv_check);
        assertEquals(1, SelectProductTabAct.sSelectProductList.size());
        assertTrue(page.findViewById(R.id.ll_save).isShown());
    }
}

package com.ixderia.article_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lornelio.malt.BR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The article_api module's mapper names each variable id as the app's one BR numbers it, the ids the
 * article bindings take in setVariable.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleApiDataBinderMapperImplTest {

    @Test
    public void namesTheAppWideIds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals("onClickPresenter", mapper.convertBrIdToString(BR.onClickPresenter));
        assertEquals("viewModel", mapper.convertBrIdToString(BR.viewModel));
        assertEquals("onLongClickPresenter", mapper.convertBrIdToString(BR.onLongClickPresenter));
        assertNull(mapper.convertBrIdToString(BR.isAllTabChecked));
    }
}

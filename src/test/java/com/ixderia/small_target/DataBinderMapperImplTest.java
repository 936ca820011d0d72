package com.ixderia.small_target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target.databinding.SmallTargetActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The small-target module's mapper: a layout's root tag names its layout, an unknown tag none, and a
 * view inflated from the layout gets that layout's binding, its views found through the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void looksUpLayoutsByTag() {
        assertEquals(R.layout.small_target_activity_main, mapper.getLayoutId("layout/small_target_activity_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void bindsAViewInflatedFromItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.small_target_activity_main, null, false);
        ViewDataBinding binding = mapper.getDataBinder(null, root, R.layout.small_target_activity_main);
        assertTrue(binding instanceof SmallTargetActivityMainBinding);
        SmallTargetActivityMainBinding main = (SmallTargetActivityMainBinding) binding;
        assertEquals("应用信息", main.tvAppInfo.getText().toString());

        // a layout this mapper does not know is not its to bind
        assertNull(mapper.getDataBinder(null, root, android.R.layout.simple_list_item_1));
        // a view of another layout under this layout's id is refused
        View other = LayoutInflater.from(activity).inflate(R.layout.activity_perfect_day_rank, null, false);
        try {
            mapper.getDataBinder(null, other, R.layout.small_target_activity_main);
            fail("a view tagged for another layout must not bind");
        } catch (IllegalArgumentException expected) {
        }
    }
}

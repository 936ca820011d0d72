package com.lornelio.malt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.databinding.ActEditSchoolBinding;
import com.lornelio.malt.databinding.ActEditSchoolBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own mapper as DataBindingUtil sees it through the app-wide mapper: a screen's layout
 * inflated gets its binding, the model set shows in its views (only an admin may edit the school),
 * and a root tag names its layout while an unknown tag names none.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void editSchoolScreenShowsItsModel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActEditSchoolBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.act_edit_school, null, false);
        assertTrue(binding instanceof ActEditSchoolBindingImpl);

        SchoolVO school = new SchoolVO();
        school.name = "向日葵幼儿园";
        school.role = "ADMIN";
        binding.setModel(school);
        binding.executePendingBindings();
        assertEquals("向日葵幼儿园", binding.tvSchool.getText().toString());
        assertTrue(binding.tvSchool.isEnabled());
        assertEquals(View.VISIBLE, binding.tvAvatarTips.getVisibility());

        school.role = "VIEW";
        binding.setModel(school);
        binding.executePendingBindings();
        assertFalse(binding.tvSchool.isEnabled());
        assertEquals(View.GONE, binding.tvAvatarTips.getVisibility());
    }

    @Test
    public void looksUpLayoutsByTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.act_tab_main, mapper.getLayoutId("layout/act_tab_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }
}

package com.lornelio.malt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.databinding.ActEditSchoolBinding;
import com.lornelio.malt.databinding.ActEditSchoolBindingImpl;
import com.lornelio.malt.teacher.SchoolInfoEditAct;
import com.lornelio.malt.teacher.YAInputDataActivity;
import com.lornelio.malt.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own mapper as DataBindingUtil sees it through the app-wide mapper: a screen (the school's
 * edit screen) gets its binding, the model set shows in its views (only an admin may edit the school),
 * and a root tag names its layout while an unknown tag names none.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private static SchoolInfoEditAct openEditSchool(String role) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, SchoolInfoEditAct.class), 0);
        SchoolVO school = new SchoolVO();
        school.id = 5;
        school.name = "向日葵幼儿园";
        school.role = role;
        school.province = "浙江省";
        school.city = "杭州市";
        SchoolInfoEditAct act = Robolectric.buildActivity(SchoolInfoEditAct.class, new Intent()
                .setComponent(new ComponentName(app, info.name)).putExtra("MODEL_KEY", school)).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /** The binding DataBindingUtil.setContentView left on the screen's layout root. */
    private static ViewDataBinding bindingIn(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null && view instanceof ViewGroup) {
            for (int i = 0; binding == null && i < ((ViewGroup) view).getChildCount(); i++) {
                binding = bindingIn(((ViewGroup) view).getChildAt(i));
            }
        }
        return binding;
    }

    @Test
    public void editSchoolScreenShowsItsModel() throws Exception {
        // the school's edit screen, opened from the manifest, binds its layout through DataBindingUtil
        SchoolInfoEditAct admin = openEditSchool("ADMIN");
        ViewDataBinding bound = bindingIn(admin.getWindow().getDecorView());
        assertTrue(bound instanceof ActEditSchoolBindingImpl);
        ActEditSchoolBinding binding = (ActEditSchoolBinding) bound;
        binding.executePendingBindings();
        assertEquals("向日葵幼儿园", binding.tvSchool.getText().toString());
        assertEquals("浙江省杭州市", binding.tvAddress.getText().toString());
        assertTrue(binding.tvSchool.isEnabled());
        assertEquals(View.VISIBLE, binding.tvAvatarTips.getVisibility());
        // the admin's finger on the school's name (its row, under the title bar) opens the name's editor
        Screens.tap(admin, "向日葵幼儿园");
        assertEquals(YAInputDataActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        ActEditSchoolBinding viewer = (ActEditSchoolBinding) bindingIn(openEditSchool("VIEW").getWindow().getDecorView());
        viewer.executePendingBindings();
        assertFalse(viewer.tvSchool.isEnabled());
        assertEquals(View.GONE, viewer.tvAvatarTips.getVisibility());
    }

    @Test
    public void looksUpLayoutsByTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.act_tab_main, mapper.getLayoutId("layout/act_tab_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }
}

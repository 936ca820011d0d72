/*
 * Maps this module's five layouts to their generated binding classes. A layout resource id is
 * first turned into a local number from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the one string expected for that layout before the binding is built.
 * getLayoutId works the other way, from tag string to resource id. collectDependencies lists the
 * mappers of other libraries and modules so their layouts can be resolved too. The local numbers,
 * the lookup entries, the switch cases and the tag strings must stay in step with each other.
 */
package com.ixderia.plugin_other;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.plugin_other.databinding.ActGrowthMineTeacherListV2BindingImpl;
import com.ixderia.plugin_other.databinding.ActivityPluginOtherABindingImpl;
import com.ixderia.plugin_other.databinding.ActivityPluginOtherLoadingBindingImpl;
import com.ixderia.plugin_other.databinding.ItemGrowthMineTeacherV2BindingImpl;
import com.ixderia.plugin_other.databinding.PluginOtherActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
     * means the layout is not one of these five.
     */
    private static final int LAYOUT_ACTGROWTHMINETEACHERLISTV2 = 1;

    private static final int LAYOUT_ACTIVITYPLUGINOTHERA = 2;

    private static final int LAYOUT_ACTIVITYPLUGINOTHERLOADING = 3;

    private static final int LAYOUT_ITEMGROWTHMINETEACHERV2 = 4;

    private static final int LAYOUT_PLUGINOTHERACTIVITYMAIN = 5;

    /**
     * Its capacity of 5 matches the five layouts put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_growth_mine_teacher_list_v2, LAYOUT_ACTGROWTHMINETEACHERLISTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plugin_other_a, LAYOUT_ACTIVITYPLUGINOTHERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plugin_other_loading, LAYOUT_ACTIVITYPLUGINOTHERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_growth_mine_teacher_v2, LAYOUT_ITEMGROWTHMINETEACHERV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plugin_other_activity_main, LAYOUT_PLUGINOTHERACTIVITYMAIN);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
             int layoutId) {
        // For example, R.layout.activity_plugin_other_a gives 2 and reaches that case, while a
        // layout id from another module gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the matching "_0" tag string. Any other tag, including a
            // non-String object, fails the equals check and throws IllegalArgumentException naming
            // the layout and the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTGROWTHMINETEACHERLISTV2: {
                    if ("layout/act_growth_mine_teacher_list_v2_0".equals(tag)) {
                        return new ActGrowthMineTeacherListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_growth_mine_teacher_list_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLUGINOTHERA: {
                    if ("layout/activity_plugin_other_a_0".equals(tag)) {
                        return new ActivityPluginOtherABindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plugin_other_a is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLUGINOTHERLOADING: {
                    if ("layout/activity_plugin_other_loading_0".equals(tag)) {
                        return new ActivityPluginOtherLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plugin_other_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGROWTHMINETEACHERV2: {
                    if ("layout/item_growth_mine_teacher_v2_0".equals(tag)) {
                        return new ItemGrowthMineTeacherV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_growth_mine_teacher_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_PLUGINOTHERACTIVITYMAIN: {
                    if ("layout/plugin_other_activity_main_0".equals(tag)) {
                        return new PluginOtherActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for plugin_other_activity_main is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
             int layoutId) {
        // In the multi-root overload, null or empty input returns null at once. For the five known
        // layouts it only checks the tag and then still returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // For example, "layout/activity_plugin_other_a_0" gives R.layout.activity_plugin_other_a,
        // and any unlisted tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id that has no name in BrIdMap.
        String tmpVal = BrIdMap.brIds.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
        result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
        result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
        result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
        result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
        result.add(new com.ixderia.module_im_api.DataBinderMapperImpl());
        result.add(new com.ixderia.plugin_other_api.DataBinderMapperImpl());
       return result;
    }

    private static class LayoutIdMap {
        /**
         * The keys are the same strings that the getDataBinder switch compares against.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(5);
        static {
            layoutIds.put("layout/act_growth_mine_teacher_list_v2_0", R.layout.act_growth_mine_teacher_list_v2);
            layoutIds.put("layout/activity_plugin_other_a_0", R.layout.activity_plugin_other_a);
            layoutIds.put("layout/activity_plugin_other_loading_0", R.layout.activity_plugin_other_loading);
            layoutIds.put("layout/item_growth_mine_teacher_v2_0", R.layout.item_growth_mine_teacher_v2);
            layoutIds.put("layout/plugin_other_activity_main_0", R.layout.plugin_other_activity_main);
        }
    }

    private static class BrIdMap {
        /**
         * Names ids 0, 1, 2 and 4, so a lookup of 3 returns null.
         */
        static final SparseArray<String> brIds = new SparseArray<String>(5);
        static {
            brIds.put(0, "_all");
            brIds.put(2, "viewModel");
            brIds.put(4, "onLongClickPresenter");
            brIds.put(1, "onClickPresenter");
        }
    }
}

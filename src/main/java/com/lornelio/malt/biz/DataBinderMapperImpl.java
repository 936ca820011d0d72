/*
 * Data binding mapper for this module's two layouts. A layout resource id is first turned into a
 * local constant, then getDataBinder checks the root view's tag, which names the layout and
 * variant, and creates the matching binding class. getLayoutId and convertBrIdToString handle the
 * reverse lookups from tag strings and binding variable ids. collectDependencies lists the mappers
 * of the library modules this one relies on.
 */
package com.lornelio.malt.biz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.databinding.DialogEditConfirmBindingImpl;
import com.lornelio.malt.biz.databinding.LayoutBaseDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final  int LAYOUT_DIALOGEDITCONFIRM = 1;
   private static final  int LAYOUT_LAYOUTBASEDIALOG = 2;
   /**
    * Maps R.layout ids to local constants. SparseIntArray.get returns 0 for an absent key, which
    * is why 0 is not used as a constant and callers test for a value above 0.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
   static {
         INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_confirm, LAYOUT_DIALOGEDITCONFIRM);
         INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_dialog, LAYOUT_LAYOUTBASEDIALOG);
   }
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
       int layoutId) {
      // Layout ids not registered here give 0, skip the switch and end in the null return.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // Only the variant suffix _0 is accepted. A view whose tag names another layout or
         // variant raises IllegalArgumentException instead of being bound to the wrong class.
         final Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         switch(localizedLayoutId) {
            case  LAYOUT_DIALOGEDITCONFIRM: {
               if("layout/dialog_edit_confirm_0".equals(tag)) {
                  return new DialogEditConfirmBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for dialog_edit_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTBASEDIALOG: {
               if("layout/layout_base_dialog_0".equals(tag)) {
                  return new LayoutBaseDialogBindingImpl(bindingComponent, view);
               }
               throw new IllegalArgumentException("The tag for layout_base_dialog is invalid. Received: " + tag);
            }
         }
      }
      return null;
   }

   /**
    * Multi-root variant: for a known layout it only checks that the first view carries a tag, then
    * returns null in every case, so no binding is created from several roots here.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
       int layoutId) {
      if(views == null || views.length == 0) {
         return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         final Object tag = views[0].getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
      }
      return null;
   }

   /**
    * Reverse of the tag check: "layout/dialog_edit_confirm_0" gives R.layout.dialog_edit_confirm,
    * and a null or unknown tag gives 0.
    */
   @Override
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      }
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Returns null for ids not registered in InnerBrLookup, as SparseArray.get does for a
      // missing key.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The capacity matches the five library mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
      result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
      result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
      result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
      return result;
   }

   /**
    * Maps binding variable ids to names; as a nested holder, its map is built only when the class
    * is first used, following Java class initialization.
    */
   private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<String>(5);

      static {
         sKeys.put(0, "_all");
         sKeys.put(2, "viewModel");
         sKeys.put(4, "onLongClickPresenter");
         sKeys.put(1, "onClickPresenter");
      }
   }

   /**
    * Same holder pattern, mapping tag strings to layout ids for getLayoutId.
    */
   private static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

      static {
         sKeys.put("layout/dialog_edit_confirm_0", R.layout.dialog_edit_confirm);
         sKeys.put("layout/layout_base_dialog_0", R.layout.layout_base_dialog);
      }
   }
}

/*
 * Connects AddFoodActivity's fields and click handler to the views under a given root view. The
 * constructor finds each required view and stores it on the activity. For the five clickable ids
 * it installs a DebouncingOnClickListener that forwards to onViewClicked. Those views are kept in
 * fields so unbind can detach the listeners and clear every reference; a second unbind throws.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class AddFoodActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private AddFoodActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed on these views.
     */
    private View viewSelectPhoto;
    private View viewSpace;
    private View viewSaveAndNext;
    private View viewSave;
    private View viewFoodPicturePlaceholder;

    @UiThread
    public AddFoodActivity_ViewBinding(final AddFoodActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so the layout must contain each of these ids.
        target.etFoodName = Utils.findRequiredViewAsType(source, R.id.et_food_name, "field 'etFoodName'", EditText.class);
        target.ivFoodPicture = Utils.findRequiredViewAsType(source, R.id.iv_food_picture, "field 'ivFoodPicture'", ImageView.class);
        target.etFoodQuantity = Utils.findRequiredViewAsType(source, R.id.et_food_quantity, "field 'etFoodQuantity'", EditText.class);
        target.etFoodNamePlaceHolder = Utils.findRequiredViewAsType(source, R.id.et_food_name_placeholder, "field 'etFoodNamePlaceHolder'", TextView.class);
        target.etFoodQuantityPlaceholder = Utils.findRequiredViewAsType(source, R.id.et_food_quantity_placeholder, "field 'etFoodQuantityPlaceholder'", TextView.class);
        // The picture placeholder is both a bound field and a click target, so it is found once,
        // cast separately and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_food_picture_placeholder, "field 'ivFoodPicturePlaceholder' and method 'onViewClicked'");
        target.ivFoodPicturePlaceholder = Utils.castView(view, R.id.iv_food_picture_placeholder, "field 'ivFoodPicturePlaceholder'", ImageView.class);
        viewFoodPicturePlaceholder = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
        // applies its own RepeatGuard per id as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_select_photo, "method 'onViewClicked'");
        viewSelectPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id comes from com.lornelio.malt.biz.R and must match the id listed in the activity's
        // @OnClick.
        view = Utils.findRequiredView(source, com.lornelio.malt.biz.R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_and_next, "method 'onViewClicked'");
        viewSaveAndNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.space, "method 'onViewClicked'");
        viewSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFoodActivity target = this.target;
        // Clearing target first makes a second call fail here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFoodName = null;
        target.ivFoodPicture = null;
        target.etFoodQuantity = null;
        target.etFoodNamePlaceHolder = null;
        target.etFoodQuantityPlaceholder = null;
        target.ivFoodPicturePlaceholder = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewFoodPicturePlaceholder.setOnClickListener(null);
        viewFoodPicturePlaceholder = null;
        viewSelectPhoto.setOnClickListener(null);
        viewSelectPhoto = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewSaveAndNext.setOnClickListener(null);
        viewSaveAndNext = null;
        viewSpace.setOnClickListener(null);
        viewSpace = null;
    }
}

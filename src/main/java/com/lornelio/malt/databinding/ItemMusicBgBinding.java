/*
 * Abstract data binding for the item_music_bg layout, a music row with a play icon, a progress
 * SeekBar, name labels and a confirm button. It holds nine final view references and two bindable
 * variables: an OnClickPresenter that receives clicks and the BGMusicViewModel whose data fills
 * the views. The implementing subclass handles the setters, change tracking and click routing.
 * Callers obtain instances only through the static inflate and bind overloads, all of which target
 * R.layout.item_music_bg.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.BGMusicViewModel;

/**
 * Subclasses must supply the setters. The getters return the stored fields as they are.
 */
public abstract class ItemMusicBgBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivMusicPlay;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llMusicDetail;

    @NonNull
    public final SeekBar myProgressBar;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvMusicSound;

    /**
     * Read by the implementing class at click time, not at bind time, so replacing it takes effect
     * on the next click.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Source for every label, visibility and progress value in the row. Null leaves the views at
     * default values.
     */
    @Bindable
    protected BGMusicViewModel mViewModel;

    /**
     * The view arguments must be the matching views from the item_music_bg hierarchy under _root.
     */
    protected ItemMusicBgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnConfirm, ImageView ivMusicPlay, LinearLayout ll, LinearLayout llMore,
        LinearLayout llMusicDetail, SeekBar myProgressBar, TextView tv, TextView tv1,
        TextView tvMusicSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivMusicPlay = ivMusicPlay;
        this.ll = ll;
        this.llMore = llMore;
        this.llMusicDetail = llMusicDetail;
        this.myProgressBar = myProgressBar;
        this.tv = tv;
        this.tv1 = tv1;
        this.tvMusicSound = tvMusicSound;
    }

    /**
     * The implementation stores the presenter, marks it dirty and requests a rebind.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * Setting a new view model also moves change observation to that model's volume.
     */
    public abstract void setViewModel(@Nullable BGMusicViewModel viewModel);

    @Nullable
    public BGMusicViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * This overload supplies the default DataBindingComponent. When attachToRoot is true the row
     * is added to root.
     */
    @NonNull
    public static ItemMusicBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMusicBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil creates the binding type registered for
        // item_music_bg.
        return ((ItemMusicBgBinding)DataBindingUtil.inflate(inflater, R.layout.item_music_bg, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static ItemMusicBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root itself.
     */
    @NonNull
    public static ItemMusicBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return ((ItemMusicBgBinding)DataBindingUtil.inflate(inflater, R.layout.item_music_bg, null, false, bindingComponent));
    }

    /**
     * Use this overload for a view already inflated from item_music_bg.
     */
    public static ItemMusicBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding's bind resolves the binding for this layout id. The view must come from
     * item_music_bg.
     */
    public static ItemMusicBgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMusicBgBinding)bind(bindingComponent, view, R.layout.item_music_bg);
    }
}

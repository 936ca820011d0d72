/*
 * Gives callers typed references to the eight views of the act_topic_square layout. The inflate
 * overloads and bind all end in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.act_topic_square. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass pulls the views out of the inflated
 * tree and passes them to the constructor, which only stores them. No variable or accessor is
 * declared.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActTopicSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopicSquareSearch;

  @NonNull
  public final LinearLayout llEmptyViewTopicSquare;

  @NonNull
  public final LinearLayout llLoadingTopicSquare;

  @NonNull
  public final LinearLayout llTopicSquareBack;

  @NonNull
  public final RecyclerView rvTopicSquare;

  @NonNull
  public final SmartRefreshLayout smrflTopicSquare;

  @NonNull
  public final TextView tvDuoluuMainTitle;

  @NonNull
  public final TextView tvEmptySquare;

  /**
   * The argument order must match the casts in the subclass constructor. Three LinearLayouts and
   * two TextViews share types, so a swapped argument still compiles but fills the field with the
   * wrong view.
   */
  protected ActTopicSquareBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTopicSquareSearch, LinearLayout llEmptyViewTopicSquare,
      LinearLayout llLoadingTopicSquare, LinearLayout llTopicSquareBack, RecyclerView rvTopicSquare,
      SmartRefreshLayout smrflTopicSquare, TextView tvDuoluuMainTitle, TextView tvEmptySquare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopicSquareSearch = ivTopicSquareSearch;
    this.llEmptyViewTopicSquare = llEmptyViewTopicSquare;
    this.llLoadingTopicSquare = llLoadingTopicSquare;
    this.llTopicSquareBack = llTopicSquareBack;
    this.rvTopicSquare = rvTopicSquare;
    this.smrflTopicSquare = smrflTopicSquare;
    this.tvDuoluuMainTitle = tvDuoluuMainTitle;
    this.tvEmptySquare = tvEmptySquare;
  }

  @NonNull
  public static ActTopicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the app-wide default component, which supplies any binding adapters that
    // need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTopicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActTopicSquareBinding>inflate(inflater, R.layout.act_topic_square, root, attachToRoot, component);
  }

  @NonNull
  public static ActTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTopicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the returned root is detached and gets no layout
    // params from a parent. The caller adds it to a hierarchy.
    return DataBindingUtil.<ActTopicSquareBinding>inflate(inflater, R.layout.act_topic_square, null, false, component);
  }

  public static ActTopicSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTopicSquareBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This wraps a view that is already inflated instead of creating one. The cast assumes the
    // view came from act_topic_square.
    return (ActTopicSquareBinding)bind(component, view, R.layout.act_topic_square);
  }
}

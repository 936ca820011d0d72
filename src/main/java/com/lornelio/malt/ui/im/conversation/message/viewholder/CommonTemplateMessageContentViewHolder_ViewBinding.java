/*
 * Binds the template holder's views. After the parent binding fills the inherited fields, each
 * declared field is looked up by its id in the item view and assigned, with a type check for the
 * LinearLayout, TextView and ProgressBar fields.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class CommonTemplateMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CommonTemplateMessageContentViewHolder target4;

  @UiThread
  public CommonTemplateMessageContentViewHolder_ViewBinding(CommonTemplateMessageContentViewHolder target, View source) {
    super(target, source);
    this.target4 = target;
    // Butter Knife's findRequired lookups throw if the layout lacks an id, so the layout used for
    // both sending and receiving must contain all seven views.
    target.sectionBtnDivider = Utils.findRequiredView(source, R.id.section_btn_divider, "field 'sectionBtnDivider'");
    target.llSectionBtnContainer = Utils.findRequiredViewAsType(source, R.id.section_btn, "field 'llSectionBtnContainer'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.leftActionBtn = Utils.findRequiredViewAsType(source, R.id.left_action_btn, "field 'leftActionBtn'", TextView.class);
    target.rightActionBtn = Utils.findRequiredViewAsType(source, R.id.right_action_btn, "field 'rightActionBtn'", TextView.class);
    target.actionBtnDivider = Utils.findRequiredView(source, R.id.btn_divider, "field 'actionBtnDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_template, "field 'progressBar'", ProgressBar.class);
  }
}

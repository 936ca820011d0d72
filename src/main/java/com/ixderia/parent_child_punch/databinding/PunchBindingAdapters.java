/*
 * Data binding adapters that punch layouts reference by attribute name to turn punch and template
 * models into view state: visibility, a progress bar with a bold day count, a coloured type label,
 * rich description content and Glide-loaded images. The punch icon adapter reuses the image-url
 * adapter, which in turn reuses the avatar adapter, so every remote image gets the same URL
 * rewriting, cropping and placeholder. The punch and template adapters return early on a null view
 * or model and leave the view as it was.
 */
package com.ixderia.parent_child_punch.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.constants.PunchContentTypeEnum;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.PunchContentItemMo;
import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.widgets.PunchContentView;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.reflect.TypeToken;
import com.ixderia.parent_child_punch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡页面的数据绑定适配器
 */
public class PunchBindingAdapters {
  
  @BindingAdapter("isVisible")
  public static void bindVisibility(View view, boolean visible) {
    // false maps to GONE, so the hidden view also gives up its layout space instead of leaving a
    // gap.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  
  /**
   * Fallback icons indexed 0 to 2, and their order fixes which punch id gets which colour.
   */
  private static final List<Integer> PUNCH_ICON_RES = new ArrayList<>(3);
  
  static {
    PUNCH_ICON_RES.add(R.drawable.icon_punch_yellow);
    PUNCH_ICON_RES.add(R.drawable.icon_punch_blue);
    PUNCH_ICON_RES.add(R.drawable.icon_punch_purple);
  }
  
  @BindingAdapter("punchIcon")
  public static void bindPunchIcon(ImageView ivIcon, PunchInfo punch) {
    if (ivIcon == null || punch == null) {
      return;
    }

    Context context = CommonUtils.getActivity(ivIcon.getContext());
    final String videoMediaUrl = punch.getVideoMediaUrl();
    // A non-empty video URL is loaded through the shared remote-image path. Only without one does
    // the id pick a local icon: id "7" gives 7 % 3 = 1, which is the blue icon.
    if (!TextUtils.isEmpty(videoMediaUrl)) {
      bindImageUrlNull(ivIcon, videoMediaUrl);
    } else {
      // Pick a stable fallback icon from the punch id
      int idx = (int) (FormatUtils.parseLong(punch.punchId) % 3);
      // Caps the index at the last icon so that a shorter list is never read past its end.
      if (idx >= PUNCH_ICON_RES.size()) {
        idx = PUNCH_ICON_RES.size() - 1;
      }
      ivIcon.setImageDrawable(AppCompatResources.getDrawable(ivIcon.getContext(), PUNCH_ICON_RES.get(idx)));
    }
  }
  
  @BindingAdapter("punchProgressDesc")
  public static void bindPunchProgressDesc(TextView tvProgressDesc, PunchInfo punch) {
    if (tvProgressDesc == null || punch == null) {
      return;
    }
    
    Context context = CommonUtils.getActivity(tvProgressDesc.getContext());
    String progressDesc = String.format("打卡已进行 %s 天", punch.getProgressFormatted());
  
    SpannableString spannableString = new SpannableString(progressDesc);
    
    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(ScreenUtils2.dp2px(context, 16));
    // Index 6 skips the five-character prefix and its space, and length - 1 stops before the final
    // day character. Only the count and the space after it are enlarged to 16dp and bolded. For
    // example, "12" gives a 10-character string with a span from 6 to 9.
    spannableString.setSpan(textSizeSpan, 6, progressDesc.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
    spannableString.setSpan(styleSpan, 6, progressDesc.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    
    tvProgressDesc.setText(spannableString);
  }
  
  @BindingAdapter("punchProgress")
  public static void bindPunchProgress(ProgressBar progressBar, PunchInfo punch) {
    if (progressBar == null || punch == null) {
      return;
    }
    
    // The max is set first so the current day count is clamped against the punch's total rather
    // than the bar's previous max.
    progressBar.setMax(punch.getTotalDays());
    progressBar.setProgress(punch.getCurrentDays());
  }
  
  @BindingAdapter("punchTypeLabel")
  public static void bindPunchTypeLabel(TextView tvPunchType, PunchTemplateModel punchTemplateModel) {
    if (tvPunchType == null || punchTemplateModel == null) {
      return;
    }
    
    Context context = CommonUtils.getActivity(tvPunchType.getContext());
    applyPunchRepeatStyle(tvPunchType, punchTemplateModel.repeat, context);
  }
  
  @BindingAdapter("punchType")
  public static void bindPunchType(TextView tvPunchType, PunchInfo punch) {
    if (tvPunchType == null || punch == null) {
      return;
    }
    
    Context context = CommonUtils.getActivity(tvPunchType.getContext());
    // Converts punch.type to its string form and styles it through the same repeat-code mapping as
    // the template labels.
    applyPunchRepeatStyle(tvPunchType, String.valueOf(punch.type), context);
  }
  
  /**
   * Applies the same texts and colours as the repeat-code mapping, keyed by number: 1, 2 or 3. Any
   * other value leaves the view unchanged.
   */
  private static void applyPunchTypeStyle(TextView tvPunchType, int type, Context context) {
    switch (type) {
      case 1:
        tvPunchType.setText("单次打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ffbd29);
        break;
      
      case 2:
        tvPunchType.setText("每日打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_ef7171));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
        break;
        
      case 3:
        tvPunchType.setText("每周打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_ef7171));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
        break;
    }
  }
  
  /**
   * ONE gets the yellow single-punch style, while DAY and WEEK share the red style with different
   * texts. Any other code leaves the text, colour and background as they were.
   */
  private static void applyPunchRepeatStyle(TextView tvPunchType, String repeat, Context context) {
    switch (repeat) {
      case "ONE":
        tvPunchType.setText("单次打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ffbd29);
        break;
        
      case "DAY":
        tvPunchType.setText("每日打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_ef7171));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
        break;
        
      case "WEEK":
        tvPunchType.setText("每周打卡");
        tvPunchType.setTextColor(ContextCompat.getColor(context, R.color.color_ef7171));
        tvPunchType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
        break;
    }
  }
  
  @BindingAdapter("punchTemplateContent")
  public static void bindPunchTemplateContent(PunchContentView punchContentView, PunchTemplateModel punchTemplateModel) {
    if (punchContentView == null || punchTemplateModel == null) {
      return;
    }
    
    // Structured JSON in descStr takes priority over plain desc, which is wrapped as a single TEXT
    // item. When both are empty the view keeps the items it already had.
    if (!TextUtils.isEmpty(punchTemplateModel.descStr)) {
      List<PunchContentItemMo> descList = (List<PunchContentItemMo>) GsonUtils.fromJson(punchTemplateModel.descStr, new TypeToken<List<PunchContentItemMo>>(){ }.getType());
      punchContentView.setItems(descList);
    } else if (!TextUtils.isEmpty(punchTemplateModel.desc)) {
      PunchContentItemMo contentItem = new PunchContentItemMo();
      contentItem.type = PunchContentTypeEnum.TEXT.code;
      contentItem.content = punchTemplateModel.desc;

      List<PunchContentItemMo> itemList = new ArrayList<>();
      itemList.add(contentItem);
      
      punchContentView.setItems(itemList);
    }
  }
  
  @BindingAdapter("imageUrlNull")
  public static void bindImageUrlNull(ImageView iv, String url) {
    // Unlike avatarUrl, an empty URL here leaves the current image untouched instead of showing
    // the default avatar.
    if (!TextUtils.isEmpty(url)) {
      bindAvatarUrl(iv, url);
    }
  }
  
  @BindingAdapter("avatarUrl")
  public static void bindAvatarUrl(ImageView iv, String url) {
    if (!TextUtils.isEmpty(url)) {
      final Context context = CommonUtils.getActivity(iv.getContext());
      // A relative path becomes a full URL on the user-info endpoint with a resize suffix. For
      // example, "a.png" becomes the endpoint plus "a.png?x-oss-process=image/resize,s_" plus the
      // target width, which also passes the next check.
      if (!url.startsWith("http")) {
        url = AliyunOssUtils.userInfoEndpoint + url
            + "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
      }

      // Absolute URLs that lack a processing parameter get the same resize suffix.
      if (!url.contains("?x-oss-process")) {
        url += "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
      }

      // Caches on disk, crops to fill the view and shows the default avatar while loading, with no
      // transition animation.
      RequestOptions options = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .centerCrop().dontAnimate().placeholder(R.drawable.dooluu_default_avatar);

      // When no activity context is resolved, the default avatar is shown and nothing is loaded.
      if (context != null) {
        Glide.with(context).asBitmap().load(url).apply(options).into(iv);
      } else {
        iv.setImageResource(R.drawable.dooluu_default_avatar);
      }
    } else {
      iv.setImageResource(R.drawable.dooluu_default_avatar);
    }
  }
}

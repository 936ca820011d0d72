/*
 * Static data binding adapters that turn values bound to layout attributes into view state for the
 * listen screens. They cover visibility, selection, text built from counts, timestamps and models,
 * icons chosen by album type or play state, and image loading through GlideUtils. Each method runs
 * when a binding expression sets its attribute and touches only the view it is given. The class
 * has no fields, so the adapters share no state and can run in any order. Timestamps are taken as
 * epoch milliseconds and formatted by DateUtils2.
 */
package com.lornelio.malt.listen.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.constants.ActPageTypeEnum;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.Date;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ListenBindingAdapters {

    @androidx.databinding.BindingAdapter("isGone")
    public static void setGone(View view, boolean isGone) {
        // GONE removes the view from layout entirely rather than leaving an empty gap as INVISIBLE
        // would; false makes it visible again.
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @androidx.databinding.BindingAdapter("isSelected")
    public static void setSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @androidx.databinding.BindingAdapter("intText")
    public static void setIntText(TextView textView, int intText) {
        textView.setText(String.valueOf(intText));
    }

    @androidx.databinding.BindingAdapter("voiceSet")
    public static void setVoiceSetNumber(TextView textView, int innerPosition) {
        // innerPosition is zero-based and the label is one-based, so position 0 shows "1" and
        // position 4 shows "5".
        textView.setText(String.valueOf(innerPosition + 1));
    }

    @androidx.databinding.BindingAdapter("isVisible")
    public static void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @androidx.databinding.BindingAdapter({"modelType", "xmlType"})
    public static void setVisibleIfTypeMatches(View view, String modelType, String xmlType) {
        // equals is called on modelType, so it must be non-null; a null xmlType simply hides the
        // view. The view shows only on an exact, case-sensitive match.
        view.setVisibility(modelType.equals(xmlType) ? View.VISIBLE : View.GONE);
    }

    @androidx.databinding.BindingAdapter({"albumType"})
    public static void setAlbumTypeVisibility(View view, String albumType) {
        int visibility = View.GONE;
        // Only the SUBSCRIBE code hides the view; every other type, including an empty string,
        // shows it. A null albumType throws here because equals is called on it.
        if (!albumType.equals(ActPageTypeEnum.SUBSCRIBE.code)) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    @androidx.databinding.BindingAdapter({"firstIcon"})
    public static void setFirstIcon(ImageView imageView, String albumType) {
        // TextUtils.equals accepts null. For a type that is neither NORMAL nor SIMILAR the image
        // is left untouched, so a recycled view keeps whatever icon it had before.
        if (TextUtils.equals(albumType, ActPageTypeEnum.NORMAL.code)) {
            imageView.setImageResource(R.drawable.icon_headset_gray);
        } else if (TextUtils.equals(albumType, ActPageTypeEnum.SIMILAR.code)) {
            imageView.setImageResource(R.drawable.ic_voice_play);
        }
    }

    @androidx.databinding.BindingAdapter({"secondIcon"})
    public static void setSecondIcon(ImageView imageView, String albumType) {
        // NORMAL and SIMILAR both get the episode icon; any other type leaves the current image in
        // place.
        if (TextUtils.equals(albumType, ActPageTypeEnum.NORMAL.code)) {
            imageView.setImageResource(R.drawable.icon_episode);
        } else if (TextUtils.equals(albumType, ActPageTypeEnum.SIMILAR.code)) {
            imageView.setImageResource(R.drawable.icon_episode);
        } else if (TextUtils.equals(albumType, ActPageTypeEnum.SIMILAR.code)) {
            imageView.setImageResource(R.drawable.icon_episode);
        }
    }

    @BindingAdapter(value = {"circleImg", "placeholerId"}, requireAll = false)
    public static void loadCircleImage(ImageView balanceImageView, String src, Drawable holderDrawable) {
        // With requireAll = false either attribute may be absent. A missing placeholder arrives as
        // null, and the default circle placeholder is then used as the error image.
        if (holderDrawable != null) {
            GlideUtils.loadImageWithDrawable(balanceImageView.getContext(), src, balanceImageView, holderDrawable);
        } else {
            GlideUtils.loadImageWithError(balanceImageView.getContext(), src, balanceImageView, R.drawable.img_circle_placeholder_default);
        }
    }

    @BindingAdapter("title")
    public static void setTitle(TextView textView, String title) {
        textView.setText(CountFormatter.emptyIfNull(title));
    }

    @BindingAdapter("weekOrDayTitle")
    public static void setWeekOrDayTitle(TextView textView, boolean isDayTitle) {
        // true selects the daily recommendation label and false the weekly one.
        if (isDayTitle) {
            textView.setText("今日推荐");
        } else {
            textView.setText("每周推荐");
        }
    }

    @BindingAdapter("recommendTitle")
    public static void setRecommendTitle(TextView textView, String title) {
        // A null or empty title leaves the view's existing text unchanged instead of showing only
        // the icon.
        if (!TextUtils.isEmpty(title)) {
            // leading space is replaced by the marker icon
            String content = " " + title;
            ImageSpan span = new ImageSpan(textView.getContext(), R.mipmap.ic_listen_marks);
            SpannableString spannableString = new SpannableString(content);
            // The span covers index 0 up to 1, which is exactly the prepended space. The icon is
            // drawn in its place and the title follows it, for example " Jazz" renders as icon +
            // "Jazz".
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    @BindingAdapter("albumIntro")
    public static void setAlbumIntro(TextView textView, ListenAlbumModel model) {
        textView.setText(model.getIntro());
    }

    @BindingAdapter("voiceIntro")
    public static void setVoiceIntro(TextView textView, ListenTracksModel model) {
        // Both the album and its title must be present; otherwise the text is left as it was, not
        // cleared.
        if (model.getSubordinatedAlbum() != null && model.getSubordinatedAlbum().getAlbumTitle() != null) {
            textView.setText(String.format("专辑：%s", model.getSubordinatedAlbum().getAlbumTitle()));
        }
    }

    @BindingAdapter("albumTrackCount")
    public static void setAlbumTrackCount(TextView textView, long intro) {
        // The count is concatenated with the episode suffix, so 12 becomes "12集".
        textView.setText(intro + "集");
    }

    @BindingAdapter(value = {"albumCover", "placeholerId", "round"}, requireAll = false)
    public static void loadAlbumCover(ImageView imageView, String src, Drawable holderDrawable, int round) {
        // Attributes missing from the layout arrive with data binding defaults: null for the
        // Drawable and 0 for round.
        GlideUtils.loadRoundedImageWithDrawable(imageView.getContext(), src, imageView, holderDrawable, round);
    }

    @BindingAdapter("gmtUpdate")
    public static void setGmtUpdate(TextView textView, long gmtCreate) {
        // new Date(long) treats gmtCreate as milliseconds since the epoch.
        textView.setText(DateUtils2.formatUpdateTime(textView.getContext(), new Date(gmtCreate)));
    }

    @BindingAdapter("pastUpdate")
    public static void setPastUpdate(TextView textView, long gmtCreate) {
        textView.setText(DateUtils2.formatPastTime(textView.getContext(), new Date(gmtCreate)));
    }

    @BindingAdapter("gmtUpdateShort")
    public static void setGmtUpdateShort(TextView textView, long gmtCreate) {
        // Zero stands for "no timestamp" and yields empty text, whereas setGmtUpdate would format
        // zero as the epoch itself.
        if (gmtCreate != 0) {
            textView.setText(DateUtils2.formatUpdateTime(textView.getContext(), new Date(gmtCreate)));
        } else {
            textView.setText("");
        }
    }

    @BindingAdapter("voiceDuration")
    public static void setVoiceDuration(TextView textView, int duration) {
        // duration is in seconds and formatDuration is given milliseconds, so 90 becomes 90000.
        textView.setText(ListenUtils.formatDuration(duration * 1000));
    }

    @BindingAdapter("lastUpdate")
    public static void setLastUpdate(TextView textView, long gmtCreate) {
        String date = DateUtils2.formatUpdateTime(textView.getContext(), new Date(gmtCreate));
        // The resource string serves as the format pattern, and the formatted date is its only
        // argument.
        String contentStr = String.format(textView.getContext().getString(R.string.album_last_update), date);
        textView.setText(contentStr);
    }

    @BindingAdapter("publishTime")
    public static void setPublishTime(TextView textView, long gmtCreate) {
        String date = DateUtils2.formatUpdateTime(textView.getContext(), new Date(gmtCreate));
        String contentStr = String.format(textView.getContext().getString(R.string.when_publish), date);
        textView.setText(contentStr);
    }

    @BindingAdapter("listenLoadImage")
    public static void loadListenImage(ImageView imageView, String url) {
        GlideUtils.loadImageSafely(imageView, url);
    }

    @BindingAdapter("selectSubscribe")
    public static void setSelectSubscribe(TextView textView, int selectSubscribe) {
        // Only 0 means not collected; any other value, including negatives, shows the collected
        // label. It also sets the selected state, which a selector background can react to.
        if (selectSubscribe == 0) {
            textView.setSelected(false);
            textView.setText("收藏");
        } else {
            textView.setText("已收藏");
            textView.setSelected(true);
        }
    }

    @BindingAdapter("gratifiedPlay")
    public static void setGratifiedPlay(ImageView imageView, boolean play) {
        // false shows the start icon and true the pause icon.
        if (!play) {
            imageView.setImageResource(R.mipmap.icon_listen_start);
        } else {
            imageView.setImageResource(R.mipmap.icon_listen_pause);
        }
    }

    @BindingAdapter("gratifiedHomePlay")
    public static void setGratifiedHomePlay(ImageView imageView, boolean play) {
        if (!play) {
            imageView.setImageResource(R.mipmap.icon_listen_start_small);
        } else {
            imageView.setImageResource(R.mipmap.icon_listen_pause_small);
        }
    }

    @BindingAdapter("setWH")
    public static void setWidthAndHeight(ImageView imageView, int leftRightSpace) {
        // 16 + 22 + 16 = 54 dp is reserved from the screen width and the remainder is split into
        // three equal squares. For example, a 1080 px screen at density 3 reserves 162 px, which
        // gives (1080 − 162) / 3 = 306 px per side.
        int dis = UIUtil.dip2px(imageView.getContext(), (16 + 22 + 16));
        int sw = ScreenUtils2.getScreenWidth(imageView.getContext());
        int width = (sw - dis) / 3;
        // The cast requires the ImageView's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = width;
        imageView.setLayoutParams(params);
    }
}

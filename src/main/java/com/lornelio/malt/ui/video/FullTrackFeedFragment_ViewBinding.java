/*
 * Wires the fragment's layout into its fields and its click handler. The constructor looks up each
 * required view by id under the given root, casts it to the field's type and assigns it. For the
 * five clickable fields, plus fl_player_play, it attaches a debouncing listener that forwards to
 * onViewClicked. Those clickable views are also kept here so unbind can detach them. unbind sets
 * every assigned field to null, removes every listener and drops the target, so the fragment's
 * view fields are null afterwards and a second call throws.
 */
package com.lornelio.malt.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FullTrackFeedFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private FullTrackFeedFragment target;

  /**
   * Kept only so unbind can remove the click listener; there is one such field per clickable view.
   */
  private View trackTitleView;

  private View authorAvatarView;

  private View authorAttentionView;

  private View playerPlayView;

  private View albumTitleView;

  private View playerPlayFrameView;

  @UiThread
  public FullTrackFeedFragment_ViewBinding(final FullTrackFeedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent under source, so
    // every id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_track_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_track_title, "field 'tvTitle'", TextView.class);
    trackTitleView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // fragment's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_author_avatar, "field 'icAuthorAvatar' and method 'onViewClicked'");
    target.icAuthorAvatar = Utils.castView(view, R.id.ic_author_avatar, "field 'icAuthorAvatar'", ImageView.class);
    authorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_author_attention, "field 'tvAuthorAttention' and method 'onViewClicked'");
    target.tvAuthorAttention = Utils.castView(view, R.id.tv_author_attention, "field 'tvAuthorAttention'", TextView.class);
    authorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_play, "field 'ivPlayerPlay' and method 'onViewClicked'");
    target.ivPlayerPlay = Utils.castView(view, R.id.iv_player_play, "field 'ivPlayerPlay'", ImageView.class);
    playerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.llMusicProgress = Utils.findRequiredViewAsType(source, R.id.ll_music_progress, "field 'llMusicProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album_title, "field 'tvAlbumTitle' and method 'onViewClicked'");
    target.tvAlbumTitle = Utils.castView(view, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    albumTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlayBg = Utils.findRequiredViewAsType(source, R.id.ll_play_bg, "field 'llPlayBg'", RelativeLayout.class);
    target.ivPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_play_bg, "field 'ivPlayBg'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // This view has no field. It is found only to route its clicks to the same handler as the play
    // icon.
    view = Utils.findRequiredView(source, R.id.fl_player_play, "method 'onViewClicked'");
    playerPlayFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullTrackFeedFragment target = this.target;
    // Guards against a double unbind: the first call clears target, and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so fragment code that runs later must
    // check them, as startMediaPlay does.
    target.tvTitle = null;
    target.ivLogo = null;
    target.llContent = null;
    target.icAuthorAvatar = null;
    target.tvAuthorName = null;
    target.tvAuthorAttention = null;
    target.ivPlayerPlay = null;
    target.tvPlayTime = null;
    target.myProgressBar = null;
    target.tvTotalTime = null;
    target.llMusicProgress = null;
    target.tvAlbumTitle = null;
    target.llPlayBg = null;
    target.ivPlayBg = null;
    target.loadingProgress = null;

    // Listeners are removed through the saved views, not the target's fields; those fields are
    // already null, and fl_player_play never had one.
    trackTitleView.setOnClickListener(null);
    trackTitleView = null;
    authorAvatarView.setOnClickListener(null);
    authorAvatarView = null;
    authorAttentionView.setOnClickListener(null);
    authorAttentionView = null;
    playerPlayView.setOnClickListener(null);
    playerPlayView = null;
    albumTitleView.setOnClickListener(null);
    albumTitleView = null;
    playerPlayFrameView.setOnClickListener(null);
    playerPlayFrameView = null;
  }
}

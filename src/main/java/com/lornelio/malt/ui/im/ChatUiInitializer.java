/*
 * Sets up the chat UI layer for the application: init first starts the IM client and stores its
 * manager in ClientHolder, then hands LQREmotionKit a Glide-based image loader, then watches the
 * whole process's lifecycle. A private ViewModelStore backs the static ViewModelProvider. On every
 * ON_STOP, when the process goes to the background, that store is cleared, so view models obtained
 * through the provider do not outlive a trip to the background.
 */
package com.lornelio.malt.ui.im;

import android.app.Application;
import android.content.Context;
import android.media.AsyncPlayer;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.solnorio.android.common.Logger2;
import com.lqr.emoji.LQREmotionKit;
import com.ixderia.module_im.client.NotInitializedExecption;

public class ChatUiInitializer {

  /**
   * Owned here and emptied on each ON_STOP; the static provider below reads its view models from
   * it.
   */
  private ViewModelStore viewModelStore;

  private AsyncPlayer player;

  private static ViewModelProvider viewModelProvider;

  public void init(Application application) {
    initClient(application);
    LQREmotionKit.init(application, ChatUiInitializer::loadImage);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
      @OnLifecycleEvent(Lifecycle.Event.ON_START)
      public void onForeground() {
        Logger2.d("DooluChatUIKit", "onForeground");
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      public void onBackground() {
        viewModelStore.clear();
        Logger2.d("DooluChatUIKit", "onBackground");
      }
    });
    this.viewModelStore = new ViewModelStore();
    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            application);
    viewModelProvider = new ViewModelProvider(viewModelStore, factory);
  }

  /**
   * Loader handed to the emoji kit: it crops the image to fill the ImageView, caches only the
   * decoded resource on disk, and shows the image without a fade.
   */
  private static void loadImage(Context context, String url, ImageView imageView) {
    Glide.with(context).load(url).apply(new RequestOptions()
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
  }

  /**
   * If getInstance throws NotInitializedExecption, the exception is swallowed and both
   * ClientHolder.manager and player keep their previous values.
   */
  private void initClient(Application application) {
    ImClientManager.init(application, "", 0);
    try {
      ClientHolder.manager = ImClientManager.getInstance();
      player = new AsyncPlayer(null);
    } catch (NotInitializedExecption e) {
    }
  }
}

/*
 * Copies the launching Intent's extras into ReadVideoActivity's fields, keyed by the names in its
 * @Autowired annotations. A String extra that is absent sets its field to null. The two long
 * extras default to the field's current value, so a missing albumId or videoId keeps what the
 * field held.
 */
package com.lornelio.malt.ui.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReadVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadVideoActivity substitute = (ReadVideoActivity)target;
    substitute.mVideoUrl = substitute.getIntent().getStringExtra("videoPath");
    substitute.mCoverUrl = substitute.getIntent().getStringExtra("coverPath");
    substitute.mAlbumId = substitute.getIntent().getLongExtra("albumId", substitute.mAlbumId);
    substitute.mVideoId = substitute.getIntent().getLongExtra("videoId", substitute.mVideoId);
    substitute.mVideoTitle = substitute.getIntent().getStringExtra("videoTitle");
    substitute.mAlbumTitle = substitute.getIntent().getStringExtra("albumTitle");
    substitute.mSource = substitute.getIntent().getStringExtra("source");
    substitute.mSourceId = substitute.getIntent().getStringExtra("sourceId");
  }
}

package com.lornelio.malt.live_lib.callback;

import android.graphics.Bitmap;

/**
 * 预览或拉流截图回调
 */
public interface SnapshotCallback {
    /**
     * 截图回调
     * @param bitmap 截图的位图内容
     */
    void onSnapshotCompletion(Bitmap bitmap);
}

// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// puts a TextureView in the place of the GLSurfaceView the app gives for preview (the GLSurfaceView, which has no
// renderer here, is hidden) and hands out its surface when it is ready.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

final class PreviewSurface implements TextureView.SurfaceTextureListener {
    interface Callback {
        void onSurface(SurfaceTexture texture, Surface surface);

        void onSurfaceGone();
    }

    final TextureView textureView;
    private Callback callback;
    private SurfaceTexture texture;
    private Surface surface;

    PreviewSurface(GLSurfaceView glView) {
        textureView = new TextureView(glView.getContext());
        textureView.setSurfaceTextureListener(this);
        ViewGroup parent = glView.getParent() instanceof ViewGroup ? (ViewGroup) glView.getParent() : null;
        if (parent != null) {
            int index = parent.indexOfChild(glView);
            ViewGroup.LayoutParams lp = glView.getLayoutParams();
            glView.setVisibility(View.GONE);
            parent.addView(textureView, index + 1, lp);
        }
    }

    void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null && surface != null) callback.onSurface(texture, surface);
    }

    Surface getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture t, int width, int height) {
        texture = t;
        surface = new Surface(t);
        if (callback != null) callback.onSurface(t, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture t, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture t) {
        if (callback != null) callback.onSurfaceGone();
        if (surface != null) surface.release();
        surface = null;
        texture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture t) {
    }
}

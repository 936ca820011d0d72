package com.lornelio.malt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.face.BitmapUtils;
import com.lornelio.malt.ui.baby.a.NoticeItem;
import com.solnorio.android.common.DensityUtils;

import java.io.File;

/**
 * Draws a grade's QR card (avatar, name, school and the invite QR code of the NoticeItem) into one
 * picture and saves it under the app's Pictures folder; the listener hears the file path, or that
 * it failed.
 */
public class DrawPictureUtil extends LinearLayout {

    public interface OnDrawListener {
        void onSaved(String filePath);

        void onFailed();
    }

    private OnDrawListener listener;
    private final View rootView;
    private final ImageView userIcon;
    private final TextView userName;
    private final TextView userDes;
    private final ImageView qrCode;
    private Object avatar;

    public DrawPictureUtil(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.img_pick_draw_canvas, this, false);
        userIcon = rootView.findViewById(R.id.imgUserIcon);
        userName = rootView.findViewById(R.id.tvUserName);
        userDes = rootView.findViewById(R.id.tvUserDes);
        qrCode = rootView.findViewById(R.id.imgQrCode);
    }

    public void setListener(OnDrawListener listener) {
        this.listener = listener;
    }

    /** The setters of NoticeItem carry: birthday the avatar, id the name, nickname the school, remark the link. */
    public void setData(NoticeItem item) {
        userName.setText(item.getId());
        userDes.setText(item.getNickname());
        avatar = item.getBirthday();
        QrCodeUtils.showQrCode(item.getRemark(), qrCode);
    }

    /** Lays the card out at screen width, draws it and saves it off the main thread. */
    public void draw() {
        int width = DensityUtils.screenWidth > 0 ? DensityUtils.screenWidth : getResources().getDisplayMetrics().widthPixels;
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(() -> {
            if (avatar != null) {
                try {
                    userIcon.setImageDrawable(Glide.with(getContext()).load(avatar).submit().get());
                } catch (Exception e) {
                    // the card is drawn without the avatar
                }
            }
            rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rootView.getMeasuredWidth()),
                    Math.max(1, rootView.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            rootView.draw(canvas);
            File file = dir == null ? null : BitmapUtils.saveBitmap(bitmap, dir, "grade_qr_" + System.currentTimeMillis());
            bitmap.recycle();
            if (listener == null) {
                return;
            }
            if (file != null) {
                listener.onSaved(file.getAbsolutePath());
            } else {
                listener.onFailed();
            }
        }).start();
    }
}

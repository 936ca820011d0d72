package com.lornelio.malt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.ui.baby.a.NoticeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a baby's pick-up card (the nick name carried in NoticeItem's id and the pick-up code, from
 * its remark, as a QR code) into a picture and saves it as a PNG under the download image folder.
 * Saving runs off the main thread; the listener is told on that thread.
 */
public class DrawPickUpPictureCUtil {

    public interface SaveListener {
        void onSaved(String path);

        void onFailed();
    }

    private static final int WIDTH = 1080;

    private final Context context;
    private final LinearLayout card;
    private final TextView nameView;
    private final ImageView qrCodeView;
    private SaveListener listener;

    public DrawPickUpPictureCUtil(Context context) {
        this.context = context;
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(60, 80, 60, 80);
        nameView = new TextView(context);
        nameView.setTextSize(24);
        nameView.setTextColor(Color.BLACK);
        nameView.setGravity(Gravity.CENTER);
        card.addView(nameView);
        qrCodeView = new ImageView(context);
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(720, 720);
        qrParams.topMargin = 60;
        card.addView(qrCodeView, qrParams);
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    /** The card shows the nick name (data.getId()) and the code (data.getRemark()). */
    public void setData(NoticeItem data) {
        nameView.setText(data.getId());
        QrCodeUtils.showQrCode(data.getRemark(), qrCodeView);
    }

    /** Lays the card out at 1080 px wide, draws it and writes the PNG in the background. */
    public void save() {
        card.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        final Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), Math.max(1, card.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        new Thread(() -> {
            File dir = new File(StoragePaths.downloadImgDir);
            File file = new File(dir, "pick_up_" + System.currentTimeMillis() + ".png");
            boolean ok = (dir.isDirectory() || dir.mkdirs());
            if (ok) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    ok = false;
                }
            }
            if (listener != null) {
                if (ok) {
                    listener.onSaved(file.getAbsolutePath());
                } else {
                    listener.onFailed();
                }
            }
        }).start();
    }
}

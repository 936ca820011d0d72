/*
 * Renders a string as a QR code bitmap and places it in an ImageView. The requested size in dp is
 * converted to pixels, ZXing encodes the text with a UTF-8 hint into a BitMatrix of that size, and
 * the matrix is copied into an opaque black-and-white ARGB bitmap. Null or empty text leaves the
 * view unchanged.
 */
package com.lornelio.malt.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solnorio.android.common.DensityUtils;
import com.lornelio.malt.app.AndroidApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 生成二维码bitmap，并显示到界面
     *
     * @param url         内容字符串
     * @param mQrCode   view
     */
    public static void showQrCode(String url, ImageView mQrCode) {
        // Uses 300 by 300 dp.
        showQrCode(url, mQrCode, 300, 300);
    }

    /**
     * 生成二维码bitmap，并显示到界面
     *
     * @param url         内容字符串
     * @param mQrCode   view
     * @param widthDp ：位图宽度
     * @param heightDp ：位图高度
     */
    public static void showQrCode(String url, ImageView mQrCode, int widthDp, int heightDp) {
        // Size is taken in dp and converted to pixels with the application context, so the code
        // adapts to screen density.
        int width = DensityUtils.dp2px(AndroidApp.getInstance2(), widthDp);
        int height = DensityUtils.dp2px(AndroidApp.getInstance2(), heightDp);
        if(url != null ){
            try {
                if ("".equals(url) || url.length() < 1) {
                    return;
                }
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

                // The width and height passed here make the matrix the same size as the target
                // bitmap, so each matrix cell maps to one pixel.
                BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);

                // 二维矩阵转为一维像素数组,也就是一直横着排了
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            // The pixel array is row-major, so the cell at (x, y) goes to y *
                            // width + x. Set cells become opaque black and the rest opaque white.
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                mQrCode.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}

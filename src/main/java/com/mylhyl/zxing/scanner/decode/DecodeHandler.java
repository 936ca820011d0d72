/*
 * Decodes camera preview frames into barcodes on a worker looper and posts the outcome to a result
 * handler. Message 5 carries a frame in obj, with the width in arg1 and the height in arg2.
 * Message 6 stops the handler and quits the looper of the thread it runs on. Each frame is rotated
 * if the camera needs it, cropped into a luminance source by the CameraManager, binarized, and
 * passed to a MultiFormatReader that is configured once with the given hints.
 */
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mylhyl.zxing.scanner.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.Map;

final class DecodeHandler extends Handler {

    private final MultiFormatReader reader;
    private final Handler resultHandler;
    private boolean running = true;
    private final CameraManager cameraManager;
    private boolean needBitmap = false;

    DecodeHandler(CameraManager cameraManager, Handler resultHandler, Map<DecodeHintType, Object> hints, boolean needBitmap) {
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        this.needBitmap = needBitmap;
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Once running is false, any messages still queued are dropped.
        if (message == null || !running) {
            return;
        }
        switch (message.what) {
            case 5: // decode request
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 6: // quit request
                running = false;
                Looper.myLooper().quit();
                break;
        }
    }

    private void decodeFrame(byte[] frame, int width, int height) {
        Result rawResult = null;
        if (cameraManager.needsRotation()) {
            // Rotates the frame 90 degrees clockwise, so pixel (x, y) moves to row x, column
            // height-1-y. With width 4 and height 2, pixel (1, 0) lands at index 1*2+2-0-1 = 3,
            // which is row 1, column 1 of the new 2-wide image. Only the width*height luminance
            // bytes are copied; the rest of the array stays zero.
            byte[] rotatedData = new byte[frame.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = frame[x + y * width];
            }
            int tmp = width;//swap width and height
            width = height;
            height = tmp;
            frame = rotatedData;
        }
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(frame, width, height);
        // A null source skips decoding, and the method falls through to the failure message.
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // reset runs whether or not decoding threw, so one frame's attempt does not carry
                // reader state into the next. A ReaderException here only means no barcode was
                // found in this frame.
                reader.reset();
            }
        }

        Handler handler = resultHandler;
        if (rawResult != null) {
            if (handler != null) {
                // 1: decode succeeded
                Message message = Message.obtain(handler, 1, rawResult);
                Bundle bundle = new Bundle();
                // The thumbnail comes from the same source used for decoding, so it reflects the
                // rotated and cropped frame.
                if (needBitmap)
                    putBarcodeBitmap(source, bundle);//设置zxing bitmap信息;
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // 2: decode failed
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            }
        }
    }

    private static void putBarcodeBitmap(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap barcode = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the byte array carried in the message bundle small.
        barcode.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // Ratio of thumbnail width to source width; a 200-pixel thumbnail of a 400-pixel source
        // gives 0.5.
        float scaleFactor = (float) width / source.getWidth();
        bundle.putFloat("barcode_scaled_factor", scaleFactor);
    }
}

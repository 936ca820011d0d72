/*
 * Shows a vertical list of preview images, each stretched to the screen width with its height
 * scaled to keep the aspect ratio, plus a button to download the full image. Binding picks a
 * resized URL for images under 4096 pixels tall, loads it through GlideUtils, and shows the file
 * size on the button when it is known. Pressing the button requests external storage write
 * permission and, once it is granted, hands the unmodified image URL to DownloadManager.
 */
package com.lornelio.malt.dooby;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.ui.update.DownloadManager;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {
    private Context mContext;
    private List<SupportImageMo> mList;

    private final String downloadPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).toString() + "/dooluu";


    public ImagePreviewAdapter(Context context, List<SupportImageMo> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_img_preview, parent, false);

        return new ImagePreviewAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    /**
     * Non-static inner class so it can use the adapter's mContext for sizing, size formatting and
     * permission requests.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView sizeText;
        private LinearLayout downloadLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            downloadLayout = itemView.findViewById(R.id.ll_downLoad);
            sizeText = itemView.findViewById(R.id.tv_size);
        }

        public void bind(SupportImageMo image){
            String image_url = image.imageUrl;
            // Images at least 4096 pixels tall load the plain URL with no resize parameter.
            // Shorter ones get a resize query built from GlideUtils' target width.
            if (image.imageHeight < 4096) {
                image_url += "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = ScreenUtils2.getScreenWidth(mContext);
            // Integer math multiplies before dividing: a 1080-wide screen and a 2000x3000 image
            // give 1080*3000/2000 = 1620. imageWidth must be non-zero, or the division throws
            // ArithmeticException.
            params.height = ScreenUtils2.getScreenWidth(mContext) * image.imageHeight / image.imageWidth;
            imageView.setLayoutParams(params);

            GlideUtils.loadImageWithoutTransform(imageView, image_url);
            // The size suffix appears only when imageSize is positive, and the platform Formatter
            // renders it with a unit such as KB or MB.
            sizeText.setText(
                    "下载原图"
                            + (image.imageSize > 0 ? String.format("(%s)", Formatter.formatFileSize(mContext, Long.valueOf(image.imageSize))) : ""));
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses image.imageUrl rather than image_url, so the download fetches the
                    // original without the resize parameter.
                    downloadImage(image.imageUrl);
                }
            });
        }
        private void downloadImage(String url) {
            PermissionManager.with(mContext).permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            DownloadManager.with(mContext).download(url);

                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    }).request();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

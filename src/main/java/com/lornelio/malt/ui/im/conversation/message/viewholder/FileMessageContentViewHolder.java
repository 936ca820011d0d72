/*
 * Shows a file message as its name, extension, formatted size and a type icon, and opens the
 * download screen on click. onBind runs the media holder's bind first, then splits the display
 * name at its last dot and picks an icon from how the name ends. The bound content is kept in
 * fileMessageContent, while the click handler reads the status from the holder's message.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.filemanager.FileUtils2;
import com.lornelio.malt.ui.im.ui.ChatFileDownloadActivity;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.FileMessageContent;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;

@ContentType(value = FileMessageContent.class)
@ReceiveLayout(value = R.layout.module_im_conversation_item_file_send)
@SendLayout(value = R.layout.module_im_conversation_item_file_send)
@ViewHolderRegistration
public class FileMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.nameTextView)
    TextView tvFileName;
    @BindView(R.id.sizeTextView)
    TextView tvFileSize;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_file_suffix)
    TextView tvFileSuffix;
    private FileMessageContent fileMessageContent;

    public FileMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        super.onBind(message);
        fileMessageContent = (FileMessageContent) message.message.content;

        // The name is split at the last dot only when at least one character follows it. For
        // example, report.final.pdf gives index 12, name report.final and suffix .pdf. A name with
        // no dot (index -1), one ending in a dot, or an empty name is shown whole with an empty
        // suffix. A leading dot, as in .bashrc, gives an empty name and the whole text as suffix.
        int index = TextUtils.isEmpty(fileMessageContent.getDisplayName()) ? 0 : fileMessageContent.getDisplayName().lastIndexOf(".");
        if(TextUtils.isEmpty(fileMessageContent.getDisplayName())
                || index < 0
                || index >= fileMessageContent.getDisplayName().length() - 1){
            tvFileName.setText(fileMessageContent.getDisplayName());
            tvFileSuffix.setText("");
        } else {
            tvFileName.setText(fileMessageContent.getDisplayName().substring(0,index));
            tvFileSuffix.setText(fileMessageContent.getDisplayName().substring(index));
        }

        tvFileSize.setText(FileUtils2.formatFileSize(Long.valueOf(fileMessageContent.getSize())));

        String fileName = fileMessageContent.getDisplayName();
        // Fallback icon when no ending below matches. The checks run in order and the first match
        // wins. They are case-sensitive, so REPORT.PDF keeps the fallback, and patterns written
        // without a dot, such as pps or xlsm, match any name that ends in those letters.
        int icon = R.mipmap.file_unknow;
        if (fileName.endsWith(".doc")
                || fileName.endsWith(".docx")
                || fileName.endsWith(".word")
                || fileName.endsWith(".wps")) {
            icon = R.mipmap.file_icon_word;
        } else if(fileName.endsWith(".ppt")
                || fileName.endsWith(".pptx")
                || fileName.endsWith("pps")
                || fileName.endsWith("ppsx")
                || fileName.endsWith("ppa")
                || fileName.endsWith("ppam")
                || fileName.endsWith("pot")
                || fileName.endsWith("potx")){

            icon = R.mipmap.file_icon_ppt;
        } else if(fileName.endsWith(".excel")
                || fileName.endsWith(".xls")
                || fileName.endsWith(".xlsx")
                || fileName.endsWith("xlsm")
                ||  fileName.endsWith("xltx")
                ||  fileName.endsWith("xltm")
                ||  fileName.endsWith("xlsa")
                ||  fileName.endsWith("xlsk")
                ){
            icon = R.mipmap.file_icon_excel;
        } else if(fileName.endsWith(".zip") || fileName.endsWith(".7z")){
            icon = R.mipmap.zip;
        } else if(fileName.endsWith(".rar")){
            icon = R.mipmap.rar;
        }

        else if(fileName.endsWith(".txt")){
            icon = R.mipmap.file;
        } else if(fileName.endsWith(".pdf")){
            icon = R.mipmap.file_icon_pdf;
        }

        imageView.setImageResource(icon);
    }

    @OnClick()
    public void onClick(View view) {
        // Only a message in Sent status opens the download screen; taps on messages in any other
        // status do nothing.
        if (message.message.status == MessageStatus.Sent) {
            ChatFileDownloadActivity.start(context, message.message);
        }
    }
}

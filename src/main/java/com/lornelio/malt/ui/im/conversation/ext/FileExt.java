/*
 * Adds a file option to the conversation menu. It opens the file manager, and when a selection
 * comes back it builds one outgoing message per chosen file, classing each by extension as video,
 * image or generic file. Each message is passed to the view model's preSendMessage as it is built,
 * and the batch goes to the chat media uploader once, after the loop. The static helpers turn a
 * content URI into a display name and copy its bytes into local storage; getFilePath chains them,
 * and resolving the name in getFileName already writes a copy into the app files directory.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.filemanager.FileManagerActivity;
import com.lornelio.malt.filemanager.bean.FileBean;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.solnorio.android.common.Logger2;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.message.FileMessageContent;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileExt extends ConversationExt {

    /**
     * Menu entry named by the annotation: it starts the file manager with request code 100 and
     * returns at once, so the selection only arrives later in onActivityResult.
     */
    @ExtContextMenuItem(title = "文件")
    public void pickFile(View v, Conversation conversation) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        startActivityForResult(intent, 100);

    }

    /**
     * Reads the serializable "fileList" extra and walks it in order, building a message and a
     * media record per file until the first invalid one. Only resultCode is checked here, not
     * requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        List<FileBean> files = (List<FileBean>) data.getSerializableExtra("fileList");
        if (files != null && files.size() > 0) {
            List<MaltMediaMO> maltMediaMOS = new ArrayList<>();
            List<Message> messages = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                FileBean fileBean = files.get(i);
                String path = fileBean.getPath();
                // An empty path or an oversized file stops the batch. Messages already handed to
                // preSendMessage for earlier files are still uploaded.
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(context, "选择文件错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                File file = new File(path);

                // The limit is 1024 * 1024 * 50 = 52,428,800 bytes, so a 60 MB file stops the loop
                // here. File.length returns 0 for a missing file, so a path that no longer exists
                // passes this check.
                if (file.length() > 1024 * 1024 * 50) {
                    Toast.makeText(context, "文件大小必须小于50M", Toast.LENGTH_SHORT).show();
                    break;
                }

                Message msg = new Message();
                // Adding the loop index to the generated id keeps files of one batch apart; for
                // example, the third file gets the base plus 2.
                msg.localMessageId = ImClientManager.generateClientMessageId() + i;

                msg.sender = com.lornelio.malt.ui.im.client.dispatch.ImClientManager.getInstance().getSelfUserId();
                msg.conversation = conversation;
                msg.status = MessageStatus.Sending;
                msg.direction = MessageDirection.Send;
                msg.chatId = conversation.chatId;

                MaltMediaMO mediaMO = new MaltMediaMO();
                mediaMO.path = path;

                // The suffix keeps its dot and comes from the last dot anywhere in the path. So
                // "/a.b/readme" yields ".b/readme" and a path with no dot yields "", and both fall
                // through to the generic file case.
                String suffix = "";
                if (path.lastIndexOf(".") >= 0) {
                    suffix = path.substring(path.lastIndexOf("."));
                }
                // Matching is case sensitive and lists only all-lower and all-upper spellings, so
                // ".Mp4" or ".Jpg" are sent as generic files.
                switch (suffix) {
                    case ".3gp":
                    case ".mpg":
                    case ".mpeg":
                    case ".mpe":
                    case ".mp4":
                    case ".avi":
                    case ".3GP":
                    case ".MPG":
                    case ".MPEG":
                    case ".MPE":
                    case ".MP4":
                    case ".AVI":
                        msg.content = new VideoMessageContent(mediaMO.path);
                        msg.msgType = ImMessageTypeConstants.VIDEO_CODE;
                        mediaMO.type = "VIDEO";
                        break;
                    case ".png":
                    case ".jpg":
                    case ".jpeg":
                    case ".PNG":
                    case ".JPG":
                    case ".JPEG":
                    case ".gif":
                    case ".GIF":
                        // Image content takes the encoded path of a file URI built from the local
                        // path, not the raw path.
                        Uri uri = Uri.fromFile(new File(mediaMO.path));
                        msg.content = new ImageMessageContent(uri.getEncodedPath());
                        msg.msgType = ImMessageTypeConstants.PICTURE_CODE;
                        mediaMO.type = "IMAGE";
                        break;
                    // Generic files carry their name, local path and size in the content, and the
                    // name and size are also copied onto the media record.
                    default:
                        FileMessageContent content = new FileMessageContent();
                        content.name = file.getName();
                        content.localPath = path;

                        mediaMO.name = file.getName();

                        // If getFileSize throws, the error is only printed and both size fields
                        // keep their defaults; the message is still built and sent.
                        try {
                            content.size = getFileSize(file);
                            mediaMO.size = getFileSize(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        msg.msgType = ImMessageTypeConstants.FILE_CODE;
                        msg.content = content;
                        mediaMO.type = "FILE";
                }
                mediaMO.path = path;
                msg.media = mediaMO;
                // maltMediaMOS and messages are filled together, so entry i of one belongs to
                // entry i of the other when both reach the uploader.
                conversationViewModel.preSendMessage(msg);
                maltMediaMOS.add(mediaMO);
                messages.add(msg);
            }
            // Nothing is uploaded when the very first file was rejected.
            if (!messages.isEmpty()) {
                UploadChatMediaTask.startDefaultUpload(messages, maltMediaMOS);
            }
        }
    }

    /**
     * Returns what FileInputStream.available reports for a freshly opened stream, and 0 for a null
     * or missing file. An error on opening propagates to the caller, and the finally block closes
     * the stream even if available throws.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file == null) return 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    /**
     * Copies the URI content into the cache root under its resolved name and returns the copy's
     * absolute path. Returns null when no name can be resolved or the copy fails.
     */
    public static String getFilePath(Context ctx, Uri uri) {
        String filename = getFileName(ctx, uri);
        if (TextUtils.isEmpty(filename)) return null;
        String fileSavePath = FileUtils2.getCacheRoot();
        File file = new File(fileSavePath + File.separator + filename);
        // copyUriToFile creates nothing when the input cannot be opened and deletes a partial copy
        // on a stream error, so the exists check below turns both failures into null.
        copyUriToFile(ctx, uri, file);
        if (!file.exists()) return null;
        return file.getAbsolutePath();
    }

    /**
     * Takes everything after the last slash of the path that resolveFilePath returns. For "" (no
     * cursor and no file URI) there is no slash and the result is null. Calling this method also
     * runs resolveFilePath's copy into the files directory.
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) return null;

        String fileName = null;
        String path = resolveFilePath(context, uri);
        int pos = path.lastIndexOf('/');

        if (pos != -1) {
            fileName = path.substring(pos + 1);
        }

        return fileName;
    }

    /**
     * Copies URI content into the given file. A null input stream returns before the file is
     * created. An IOException while opening either stream is printed, and the finally block still
     * closes the input.
     */
    public static void copyUriToFile(Context ctx, Uri uri, File file) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = ctx.getContentResolver().openInputStream(uri);
            if (input == null) return;
            output = new FileOutputStream(file);
            try {
                copyStream(input, output);
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
            // copyStream has already closed both streams through its buffered wrappers, so these
            // calls close them a second time.
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * Closes c if present and ignores an IOException, so it can follow streams that were already
     * closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    private static final int BUFFER_SIZE = 2048;

    /**
     * Copies input to output through buffered wrappers in 2048-byte chunks and returns the byte
     * count. The wrappers, and so the streams they wrap, are closed in the finally block with
     * close errors ignored, so callers must not reuse the streams afterwards. A read or write
     * error still propagates after that cleanup.
     */
    public static int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }

    private static String resolveFilePath(Context context, Uri uri) {
        File file = null;
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor != null) {
            /*
             * Use the display name of the first row in the cursor as the file name.
             * */
            String name;
            try {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                name = (returnCursor.getString(nameIndex));
            } finally {
                returnCursor.close();
            }
            if (!TextUtils.isEmpty(name)) {
                // Keeping only the last path element turns a display name like "dir/report.pdf"
                // into "report.pdf", so the target sits directly in the files directory.
                name = new File(name).getName();
            }
            // Empty, "." and ".." would not name a regular file in that directory, so they are
            // replaced by the fixed default name.
            if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
                name = "文件";
            }
            file = new File(context.getFilesDir(), name);
        } else {
            String path = uri.toString();
            if (path.contains("file:///")) {
                file = new File(path.substring(7));
                return file.getPath();
            }
        }
        if (file == null) return "";
        Logger2.debug("Path", file.getPath());
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1024 * 1024;
            int bytesAvailable = inputStream.available();

            // The buffer is at most 1 MB. For example, 300 KB available gives a 300 KB buffer.
            // When nothing is reported available, the full 1 MB is used.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

            final byte[] buffers = new byte[bufferSize];

            // Only the count returned by each read is written, so a short final read does not copy
            // leftover buffer bytes.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        // The path is returned even when the copy failed, because failures are only logged;
        // getFileName uses only its last element.
        return file.getPath();
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_func_file;
    }

    /**
     * Returns the same fixed title as the annotation on pickFile and ignores the context.
     */
    @Override
    public String getTitle(Context context) {
        return "文件";
    }
}

package com.netease.nim.uikit.business.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * Public and mutable; getInstance creates an instance only while this is null. All other
     * members are static, so the instance carries no state.
     */
    public static FileUtils instance;

    // ----- 支持的文件类型 -------
    private static final String DATA_TYPE_APK = "application/vnd.android.package-archive";
    private static final String DATA_TYPE_VIDEO = "video/*";
    private static final String DATA_TYPE_AUDIO = "audio/*";
    private static final String DATA_TYPE_HTML = "text/html";
    private static final String DATA_TYPE_IMAGE = "image/*";
    private static final String DATA_TYPE_PPT = "application/vnd.ms-powerpoint";
    private static final String DATA_TYPE_EXCEL = "application/vnd.ms-excel";
    private static final String DATA_TYPE_WORD = "application/msword";
    private static final String DATA_TYPE_PDF = "application/pdf";
    private static final String DATA_TYPE_CHM = "application/x-chm";
    private static final String DATA_TYPE_TXT = "text/plain";
    private static final String DATA_TYPE_ALL = "*/*";//未指定明确的文件类型，不能使用精确类型的工具打开，需要用户选择

    //android获取一个用于打开HTML文件的intent
    private static Intent getHtmlFileIntent(String filePath) {
        // Builds a content URI with a fixed authority and the raw path as its encoded path. It
        // does not go through getUri, so no FileProvider lookup or read-permission flag is
        // involved.
        Uri uri = Uri.parse(filePath).buildUpon().encodedAuthority("com.android.htmlfileprovider").scheme("content").encodedPath(filePath).build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "text/html");
        return intent;
    }

    //android获取一个用于打开文件的intent，使用关联启动
    private static Intent generateCommonIntent(String filePath, String dataType, Context context) {
        Intent intent = new Intent();
        // generateCommonIntent is the only builder that adds FLAG_ACTIVITY_NEW_TASK; the audio,
        // video, HTML and empty-extension intents are built without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = getUri(intent, new File(filePath), context);
        intent.setDataAndType(uri, dataType);
        return intent;
    }

    /**
     * 开启流媒体的Intent
     *
     * @param filePath 文件path
     * @param type     文件type
     * @return 跳转Intent
     */
    private static Intent generateVideoAudioIntent(String filePath, String type, Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = getUri(intent, new File(filePath), context);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private static Uri getUri(Intent intent, File file, Context context) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest. getUriForFile
            // throws IllegalArgumentException when the file lies outside that provider's
            // configured paths.
            String mAuthority = context.getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(context, mAuthority, file);
            // Without this flag, the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 调用其他应用打开文件
     *
     * @param filePath 文件路径
     * @param fileExt  文件后缀名
     * @param context  上下文
     */
    public static void openFile(String filePath, String fileExt, Context context) {
        File file = new File(filePath);
        // A missing file shows a toast and returns without starting anything.
        if (!file.exists()) {
            Toast.makeText(context, "打开失败，原因：文件已经被移动或者删除", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (TextUtils.isEmpty(fileExt)) {
            // 系统组件无法处理的文件
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            intent.setDataAndType(getUri(intent, file, context), DATA_TYPE_ALL);
        } else {
            if (fileExt.equalsIgnoreCase("m4a") || fileExt.equalsIgnoreCase("mp3") || fileExt.equalsIgnoreCase("mid") ||
                    fileExt.equalsIgnoreCase("xmf") || fileExt.equalsIgnoreCase("ogg") || fileExt.equalsIgnoreCase("wav"))
                intent = generateVideoAudioIntent(filePath, DATA_TYPE_AUDIO, context);
            else if (fileExt.equalsIgnoreCase("3gp") || fileExt.equalsIgnoreCase("mp4"))
                intent = generateVideoAudioIntent(filePath, DATA_TYPE_VIDEO, context);
            else if (fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("gif") ||
                    fileExt.equalsIgnoreCase("png") || fileExt.equalsIgnoreCase("jpeg") || fileExt.equalsIgnoreCase("bmp"))
                intent = generateCommonIntent(filePath, DATA_TYPE_IMAGE, context);
            else if (fileExt.equalsIgnoreCase("apk"))
                intent = generateCommonIntent(filePath, DATA_TYPE_APK, context);
            else if (fileExt.equalsIgnoreCase("html") || fileExt.equalsIgnoreCase("htm"))
                intent = getHtmlFileIntent(filePath);
            else if (fileExt.equalsIgnoreCase("ppt") || fileExt.equalsIgnoreCase("pptx") || fileExt.equalsIgnoreCase("pps"))
                intent = generateCommonIntent(filePath, DATA_TYPE_PPT, context);
            else if (fileExt.equalsIgnoreCase("xls") || fileExt.equalsIgnoreCase("xlsx") || fileExt.equalsIgnoreCase("wps"))
                intent = generateCommonIntent(filePath, DATA_TYPE_EXCEL, context);
            else if (fileExt.equalsIgnoreCase("doc") || fileExt.equalsIgnoreCase("docx"))
                intent = generateCommonIntent(filePath, DATA_TYPE_WORD, context);
            else if (fileExt.equalsIgnoreCase("pdf"))
                intent = generateCommonIntent(filePath, DATA_TYPE_PDF, context);
            else if (fileExt.equalsIgnoreCase("chm"))
                intent = generateCommonIntent(filePath, DATA_TYPE_CHM, context);
            else if (fileExt.equalsIgnoreCase("txt"))
                intent = generateCommonIntent(filePath, DATA_TYPE_TXT, context);
            else if (fileExt.equalsIgnoreCase("rar"))
                intent = generateCommonIntent(filePath, "application/x-rar-compressed", context);
            else if (fileExt.equalsIgnoreCase("zip"))
                intent = generateCommonIntent(filePath, "application/zip", context);
            else if (fileExt.equalsIgnoreCase("tar"))
                intent = generateCommonIntent(filePath, "application/x-tar", context);
            else if (fileExt.equalsIgnoreCase("z"))
                intent = generateCommonIntent(filePath, "application/x-compress", context);
            else if (fileExt.equalsIgnoreCase("gz"))
                intent = generateCommonIntent(filePath, "application/x-gzip", context);
            else
                intent = generateCommonIntent(filePath, DATA_TYPE_ALL, context);
        }
        // If no installed app accepts the intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        context.startActivity(intent);
    }

    /**
     * Creates the instance on the first call and returns the same one on later calls.
     */
    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }
}

package com.lornelio.malt.ui.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AboutAct extends BaseEnjoyActivity {

    private static final String TAG = "AboutAct";

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_about);
        findViewById(R.id.ll_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each contact row copies a fixed string and confirms with a deduplicated toast.
                ClipboardUtil.clipboardCopyText(AboutAct.this, "https://www.site.example");

                ToastUtils.showDeduped(AboutAct.this, "已复制");
            }
        });

        findViewById(R.id.ll_about_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied link follows the same variant check as the texts set below, so what
                // is shown and what is copied stay in step.
                if (AppSdk.isMalt4C()) {
                    ClipboardUtil.clipboardCopyText(AboutAct.this, "http://mp.site.example");
                } else {
                    ClipboardUtil.clipboardCopyText(AboutAct.this, "http://edu.site.example");
                }

                ToastUtils.showDeduped(AboutAct.this, "已复制");
            }
        });

        TextView tvAboutWeb = findViewById(R.id.tv_about_web);
        TextView tvAboutWebWeb = findViewById(R.id.tv_about_web_web);
        if (AppSdk.isMalt4C()) {
            tvAboutWeb.setText(R.string.app_about_web);
            tvAboutWebWeb.setText(R.string.app_about_web_web_c);
        } else {
            tvAboutWeb.setText(R.string.app_about_web_b);
            tvAboutWebWeb.setText(R.string.app_about_web_web_b);
        }

        findViewById(R.id.ll_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.clipboardCopyText(AboutAct.this, "service@company.example");

                ToastUtils.showDeduped(AboutAct.this, "已复制");
            }
        });
        TextView tvVersion = findViewById(R.id.tv_version);
        // The version text is a fixed string here.
        tvVersion.setText("版本号 2.3.600");
        //设置图片点击事件，可以上传日志
        findViewById(R.id.img_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so only one progress dialog and upload start per
                // tap burst.
                if (!DoubleUtils.isFastDoubleClick()) {
                    showProgressDialog(false);
                    startuploadLog();
                }
            }
        });
        // The archive is built now, before any tap, so startuploadLog only has to find and send
        // it.
        prepare();
    }

    /**
     * 预处理上传日志,压缩成zip格式文件
     */
    private void prepare() {
        String path;
        if (AppSdk.isMalt4C()) {
            path = "imlogs/cside/";
        } else {
            path = "imlogs/bside/";
        }
        // This path must match the one rebuilt in startuploadLog. For user id 42 it is
        // <files>/imlogs/42_log.zip. That is beside the cside and bside folders rather than inside
        // them, so the zip never archives itself.
        String outPutPath = context.getFilesDir() + File.separator + "imlogs/" + AppSdk.getUserId() + "_log.zip";
        try {
            //压缩日志
            ZipFolder(context.getFilesDir() + File.separator + path, outPutPath);
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written archive is deleted, so a later tap finds no file and shows the retry
            // toast instead of uploading a broken zip.
            new File(outPutPath).delete();
        }
    }

    /**
     * 开始上传
     */
    private void startuploadLog() {
        String outPutPath = context.getFilesDir() + File.separator + "imlogs/" + AppSdk.getUserId() + "_log.zip";
        File file = new File(outPutPath);
        // A missing archive means prepare() failed or never ran; the dialog is closed right away
        // because no background task will close it.
        if (new File(outPutPath).exists()) {
            //上传日志
            uploadLog(file.getAbsolutePath(), file.getName());
        } else {
            dismissProgressDialog();
            ToastUtils.showDeduped(this, "再试一下~");
        }
    }

    public void uploadLog(String filePath, String fileName) {
        //在后台执行任务
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // An empty path returns normally, which leads to onDone and the success toast.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                // Both OSS exception types are logged here and rethrown, so they lead to onError
                // rather than onDone.
                try {
                    String objectKey = "logs/" + fileName;
                    // 构造上传请求。
                    PutObjectRequest put = new PutObjectRequest("im-content", objectKey, filePath);
                    // 同步上传。
                    PutObjectResult result = OssUploader.createClient(AboutAct.this).putObject(put);
                    Logger2.info("PutObject", "UploadSuccess");
                    Logger2.info("ETag", result.getETag());
                    Logger2.info("RequestId", result.getRequestId());
                } catch (ClientException e) {
                    // 本地异常如网络异常等。
                    e.printStackTrace();
                    throw e;
                } catch (ServiceException e) {
                    // 服务异常。
                    Logger2.error("RequestId", e.getRequestId());
                    Logger2.error("ErrorCode", e.getErrorCode());
                    Logger2.error("HostId", e.getHostId());
                    Logger2.error("RawMessage", e.getRawMessage());
                    throw e;
                }
            }

            @Override
            public void onDone() {
                dismissProgressDialog();
                ToastUtils.showDeduped(AboutAct.this, "让童年更美好，让老师更快乐");
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                ToastUtils.showDeduped(AboutAct.this, "再试一下~");
            }
        });
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_about);
    }


    /**
     * 压缩文件目录
     *
     * @param srcPath 源文件夹
     * @param zipPath 目标zip文件
     * @throws Exception
     */
    public static void ZipFolder(String srcPath, String zipPath) throws Exception {
        // The stream is closed in finally, so a failure part way through still releases the file
        // before prepare() deletes it.
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            File folder = new File(srcPath);
            // The source is split into its parent and its own name so entries keep the folder name
            // as prefix. For example, ".../imlogs/cside/" gives parent ".../imlogs" and name
            // "cside", and files are stored as "cside/x.log".
            ZipFiles(folder.getParent() + File.separator, folder.getName(), zipOutputStream);
            zipOutputStream.finish();
        } finally {
            zipOutputStream.close();
        }
    }

    /**
     * 压缩文件
     *
     * @param folderPath     所在目录
     * @param filePath       文件或文件夹名
     * @param zipOutputSteam 输出流
     * @throws Exception
     */
    private static void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam)
            throws Exception {
        // Nothing is written without a stream.
        if (zipOutputSteam == null) {
            return;
        }
        // The absolute path is rebuilt each level from the fixed root plus the growing relative
        // name.
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            // The entry name is the relative path, including the top folder name.
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            inputStream.close();
            zipOutputSteam.closeEntry();
        } else {
            // 文件夹
            String fileList[] = file.list();
            // 没有子文件和压缩
            if (fileList.length <= 0) {
                // An empty folder is written as a name ending in a separator, so it still appears
                // in the archive.
                ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            // 子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                // Children are joined with "/", so nested files become entries like
                // "cside/sub/x.log".
                ZipFiles(folderPath, filePath + "/" + fileList[i], zipOutputSteam);
            }
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onRetryLoad() {

    }
}

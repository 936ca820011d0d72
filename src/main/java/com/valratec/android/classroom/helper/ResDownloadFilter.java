/*
 * Decides which lesson resources actually need downloading. prepareResources hands the whole list
 * to ResManager, then filterNeedDownload walks it. Items that ResManager reports as ready are
 * skipped. Items missing from the classroom resource directory, or whose file length differs from
 * total_size, get a save path named after file_md5 and are returned. A ResetEvent is posted on the
 * event bus after every filtering pass.
 */
package com.valratec.android.classroom.helper;

import android.content.Context;

import com.evrilin.android.common.utils.FileUtils2;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.event.EventBusHelper;
import com.valratec.android.common.events.ResetEvent;
import com.valratec.android.common.model.LessonResModel;
import com.valratec.android.common.utils.AppUtils2;
import com.valratec.android.common.utils.ResManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 课堂预加载资源过滤
 */
public class ResDownloadFilter {

    /**
     * 先交给ResManager处理，再过滤需要下载的资源
     * @return 确切要下载的文件列表
     */
    public static ArrayList<LessonResModel> prepareResources(Context context, ArrayList<LessonResModel> originRes, boolean needScreen) {
        // The unfiltered list goes to ResManager before filtering, so ResManager also receives the
        // items that will be skipped.
        ResManager.Companion.setLessonList(originRes);
        return filterNeedDownload(context, originRes, needScreen);
    }

    /**
     * 过滤拟下载文件(排除assets中已有的和磁盘上大小一致的文件)
     *
     * @param context    用于获取目录
     * @param originFile      原始表
     */
    public static ArrayList<LessonResModel> filterNeedDownload(Context context, ArrayList<LessonResModel> originFile, boolean needScreen) {
        int newDownloadCount = 0; // 统计日志
        int assetsCount = 0; // 统计日志
        int total = originFile.size();
        ArrayList<LessonResModel> resultList = new ArrayList<>();
        long readDiskTime = System.currentTimeMillis();
        // Example: 10 items, of which 3 are ready in ResManager, 2 are missing on disk, 1 has the
        // wrong size and 4 match. This returns 3 and logs 3 new and 3 assets; matching files count
        // in neither number.
        for (int i = 0; i < total; i++) {
            LessonResModel model = originFile.get(i);
            if (ResManager.Companion.isResReady(model.url, context)) {
                assetsCount++;
                continue;
            }
            // mSavePath is set on the caller's model objects themselves, and the returned list
            // holds those same objects.
            String resDir = AppUtils2.getClassroomResDir(context) + File.separator + model.file_md5;
            File file = new File(resDir);
            if (!file.exists()) {
                model.mSavePath = resDir;
                resultList.add(model);
                newDownloadCount++;
            } else if (model.total_size != file.length()) {
                FileUtils2.deleteFile(resDir);
                model.mSavePath = resDir;
                resultList.add(model);
                newDownloadCount++;
            }
        }

        // This is posted even when nothing needs downloading or the input list is empty.
        EventBusHelper.getInstance().post(new ResetEvent());

        Logger2.logWarn("download_res_test:接口列表需要下载的总数：   " + total + "    实际需要下载的总数：  " + newDownloadCount + " 命中assets的总数：  " + assetsCount);
        Logger2.logWarn("download_res_test:磁盘操作耗时：   " + (System.currentTimeMillis() - readDiskTime));
        return resultList;
    }
}

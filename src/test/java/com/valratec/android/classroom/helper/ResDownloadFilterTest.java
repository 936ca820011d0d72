/*
 * Checks ResDownloadFilter.filterNeedDownload against files in AppUtils2's classroom resource
 * directory, where each resource's file is named by its file_md5. A file whose length matches
 * total_size is dropped from the list. A shorter file is kept and deleted from disk. A missing
 * file is kept, with mSavePath set to its path in that directory.
 */
package com.valratec.android.classroom.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.valratec.android.common.model.LessonResModel;
import com.valratec.android.common.utils.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResDownloadFilterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static LessonResModel res(String md5, int size) {
        LessonResModel m = new LessonResModel();
        m.file_md5 = md5;
        m.total_size = size;
        m.url = "https://res.example/" + md5;
        return m;
    }

    /**
     * Writes the given number of zero bytes under the classroom directory, under the name the
     * filter looks the resource up by.
     */
    private File onDisk(String md5, int bytes) throws IOException {
        File f = new File(AppUtils2.getClassroomResDir(context), md5);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void onlyMissingOrWrongSizedFilesAreDownloaded() throws IOException {
        onDisk("complete", 10);
        File broken = onDisk("truncated", 4);
        LessonResModel complete = res("complete", 10);
        LessonResModel truncated = res("truncated", 10);
        LessonResModel missing = res("missing", 10);

        ArrayList<LessonResModel> toDownload = ResDownloadFilter.filterNeedDownload(
                context, new ArrayList<>(Arrays.asList(complete, truncated, missing)), false);

        // Input order is kept: truncated (4 bytes on disk, 10 expected) comes first, then missing;
        // complete is dropped.
        assertEquals(Arrays.asList(truncated, missing), toDownload);
        assertFalse("a file of the wrong size is removed before the download", broken.exists());
        assertEquals(new File(AppUtils2.getClassroomResDir(context), "missing").getPath(), missing.mSavePath);
    }
}

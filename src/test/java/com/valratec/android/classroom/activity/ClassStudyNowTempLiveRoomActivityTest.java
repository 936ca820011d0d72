/*
 * Runs the whole start-a-lesson flow in Robolectric with real loopback network I/O. A StubServer
 * answers API calls from a temporary copy of the study-island data, and a JDK HttpServer serves
 * the lesson files. Each screen is built by hand from the Intent the previous one started, read
 * through Screens.nextStarted, and recorded in opened so that close tears them down. The
 * FileDownloader service is bound to a service built by Robolectric, and the phonics lesson
 * afterwards reuses the same servers and binding.
 */
package com.valratec.android.classroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.sun.net.httpserver.HttpServer;
import com.valratec.android.classroom.R;
import com.valratec.android.common.model.RoomRegisterModel;
import com.valratec.android.common.utils.AppUtils2;
import com.valratec.android.main.activity.DoobyAiLessonDetailActivity;
import com.valratec.android.main.activity.DoobyAiPhonicsDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import retrofit2.Retrofit;
import server.StubServer;

/**
 * A scene lesson's 立即开始: the holding screen shows 下载中…, asks for the lesson's resources, downloads them
 * through FileDownloader and opens the classroom (the no-teacher room of a skeleton lesson); a phonics lesson's
 * 立即开始 opens the loading screen, which downloads the same way and opens the spell room.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyNowTempLiveRoomActivityTest {

    private static final File FILES = new File("src/test/resources/server-study-island/files");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every controller built in the test, in order of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StubServer server;
    private HttpServer fileHost;

    @After
    public void close() {
        // Screens are destroyed last-opened first. Then the downloader service is unbound, both
        // servers stop and the URL property is cleared so later test classes do not reach a
        // stopped server.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        FileDownloader.getImpl().unBindService();
        server.stop();
        fileHost.stop(0);
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void theStartButtonDownloadsTheLessonsResourcesAndOpensTheClassroom() throws Exception {
        // the lesson's files on a file host of their own (the stand-in server serves none); the server's answer that
        // names them is written once the host's address is known
        fileHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fileHost.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(new File(FILES, exchange.getRequestURI().getPath()).toPath());
            // Each request gets status 200 and the exact byte length of the file under FILES at
            // the request path, read whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        fileHost.start();
        // The host was bound to port 0, so the system chose the port and it is only known now; the
        // lesson URLs written below are built from it.
        String files = "http://localhost:" + fileHost.getAddress().getPort();
        Path data = folder.getRoot().toPath();
        Path from = new File("src/test/resources/server-study-island").toPath();
        try (Stream<Path> all = Files.walk(from)) {
            // Files.walk lists each directory before its contents, so every folder exists before
            // its files are copied. Working on a copy lets the next step add a file without
            // touching src/test/resources.
            for (Path p : (Iterable<Path>) all::iterator) Files.copy(p, data.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // The archive entry's total_size is the real length of words.txt, and the downloaded file
        // is checked against this length after the classroom opens.
        long size = new File(FILES, "lesson-101/words.txt").length();
        // This answer is written only now because it has to carry the file host's URL. Its
        // file_md5 "words-101" is the name the downloaded file is looked up by in the classroom
        // resource directory.
        Files.write(data.resolve("coursebff/tech/room/archiveStaticResource.json"), ("{\"lesson_id\": \"101\", \"system_id\": \"s1\","
                + " \"archive_file_path\": \"" + files + "/lesson-101/index.json\", \"archives\": [{\"res_id\": \"r1\","
                + " \"file_md5\": \"words-101\", \"total_size\": " + size + ", \"url\": \"" + files + "/lesson-101/words.txt\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data.toFile(), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        // The study-island ApiClient holds its own Retrofit, so it is pointed at the StubServer
        // separately from the system property.
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        Screens.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19); // a phone with 2 GB free
        // Android starts the FileDownloader service the manifest declares when the download binds it, and hands its binder back
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The manifest must place the service in the ":filedownloader" process; the package prefix
        // is stripped from the process name before comparing.
        assertEquals(":filedownloader", app.getPackageManager().resolveService(bind, 0).serviceInfo.processName.replace(app.getPackageName(), ""));
        // Robolectric does not start services on bindService by itself. Registering the binder of
        // a created SeparateProcessService for this Intent hands the downloader's bind call a
        // working binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));

        ActivityController<DoobyAiLessonDetailActivity> lesson = Robolectric.buildActivity(DoobyAiLessonDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/course/scene?babyId=11&lessonId=101&lessonSystemId=s1"))).setup();
        opened.add(lesson);
        Screens.assertShows(lesson.get(), "立即开始");
        Screens.tap(lesson.get(), "立即开始");

        Intent holding = Screens.nextStarted();
        assertEquals(ClassStudyNowTempLiveRoomActivity.class.getName(), holding.getComponent().getClassName());
        ActivityController<ClassStudyNowTempLiveRoomActivity> temp = Robolectric.buildActivity(ClassStudyNowTempLiveRoomActivity.class, holding).setup();
        opened.add(temp);
        Screens.assertShows(temp.get(), "下载中…");

        // The classroom Intent must carry the lesson's RoomRegisterModel with the baby id from the
        // link and the source type 详情页. The downloaded file's size is checked against the file
        // host's copy.
        Intent room = Screens.nextStarted();
        assertNotNull("the classroom opens once the resources are in", room);
        assertEquals(ClassLiveRoomNoTeacherActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(size, new File(AppUtils2.getClassroomResDir(app), "words-101").length());
        assertEquals("11", ((RoomRegisterModel) room.getSerializableExtra("CLASS_INFO_MODEL")).babyId);
        assertEquals("详情页", room.getStringExtra("SOUCE_TYPE"));
        ActivityController<ClassLiveRoomNoTeacherActivity> classroom = Robolectric.buildActivity(ClassLiveRoomNoTeacherActivity.class, room).setup();
        opened.add(classroom);
        assertNotNull(classroom.get().findViewById(R.id.webview));
        assertFalse(classroom.get().isFinishing());

        // a phonics lesson's 立即开始: the loading screen downloads the same way and the spell room opens
        ActivityController<DoobyAiPhonicsDetailActivity> phonics = Robolectric.buildActivity(DoobyAiPhonicsDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/course/phonics?babyId=11&lessonId=101&lessonSystemId=s1"))).setup();
        opened.add(phonics);
        Screens.assertShows(phonics.get(), "立即开始");
        Screens.tap(phonics.get(), "立即开始");
        Intent loading = Screens.nextStarted();
        assertEquals(ClassResLoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The loading screen does for phonics what the holding screen did; it needs no local name
        // because only the Intent it starts is checked.
        opened.add(Robolectric.buildActivity(ClassResLoadingActivity.class, loading).setup());
        Intent spell = Screens.nextStarted();
        assertNotNull("the spell room opens once the resources are in", spell);
        assertEquals(ClassRoomSpellActivity.class.getName(), spell.getComponent().getClassName());
        ActivityController<ClassRoomSpellActivity> spellRoom = Robolectric.buildActivity(ClassRoomSpellActivity.class, spell).setup();
        opened.add(spellRoom);
        assertFalse(spellRoom.get().isFinishing());
        Screens.tap(spellRoom.get(), R.id.classNewBackBtn);
    }
}

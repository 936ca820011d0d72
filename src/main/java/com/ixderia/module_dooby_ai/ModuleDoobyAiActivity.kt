/*
 * Builds a screen of buttons. Each button reads baby, lesson and lesson-system IDs from text
 * fields and starts a course flow in one of these ways: a deep-link URL opened in a new task, a
 * router path with a Bundle or ARouter extras, the video launcher, or a resource download through
 * MainPresenter. All wiring happens in onInit, which must inflate the binding before any listener
 * can touch it. The fields come in three groups, scene, phonics and "B", and most buttons share
 * the "B" group. Book reading is the only asynchronous path: BookPresenter loads the lesson
 * fragment and its success callback builds the navigation Bundle.
 */
package com.ixderia.module_dooby_ai

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.util.FormatUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.PreferenceStore
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity
import com.ixderia.module_dooby_ai.databinding.ModuleDoobyAiActivityMainBinding
import com.ixderia.module_dooby_ai.view.DownloadProgressDialog
import com.valratec.android.launcher.VideoLauncher
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.presenter.BookPresenter
import com.valratec.android.main.presenter.MainPresenter
import java.io.Serializable

@Route(path = "/module_dooby_ai_api/main")
class ModuleDoobyAiActivity : BaseEnjoyActivity() {

    /**
     * Assigned in onInit, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ModuleDoobyAiActivityMainBinding

    /**
     * Both presenters are created when the activity object is constructed, before onInit runs, and
     * receive the activity itself.
     */
    private val mBookPresenter = BookPresenter(this)
    private val mPresenter = MainPresenter(this, null)

    override fun onInit(bundle: Bundle?) {
        // Inflates the layout and sets it as content; every listener below depends on this
        // binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.module_dooby_ai_activity_main)

        mBinding.btnDebug.setOnClickListener {
            // Flips the stored flag, then reads it back so the toast shows the new value.
            DebugConfig.setDebug(!DebugConfig.isDebug())
            showToast("debug=${DebugConfig.isDebug()}")
        }

        mBinding.btnPreload.setOnClickListener {
            // Field text is passed exactly as typed, so blank fields arrive as empty strings.
            mPresenter.openClassResDownload(
                mBinding.etSceneBabyId.text.toString(),
                mBinding.etSceneSystemId.text.toString(),
                needResetLog = true
            )
        }
        mBinding.btnPreloadDialog.setOnClickListener {
            // Reads the value stored under the unzip key, defaulting to an empty string when
            // nothing is stored.
            val dbPath = PreferenceStore.getInstance().getString(AppUtils2.unzipMd5Key, "")

            // Only an empty stored value starts the download and dialog; any non-empty value makes
            // this click do nothing.
            if (dbPath != null && dbPath.isEmpty()) {
                mPresenter.openClassResDownload(
                    mBinding.etSceneBabyId.text.toString(),
                    mBinding.etSceneSystemId.text.toString(),
                    needResetLog = true
                )
                // The progress dialog is shown right after the download request is issued.
                DownloadProgressDialog(this).show()
            }
        }

        mBinding.btnSceneClass.setOnClickListener {
            val babyId = mBinding.etSceneBabyId.text.toString()
            val lessonId = mBinding.etSceneLessonId.text.toString()
            // IDs are spliced into the query unchanged, e.g. babyId 12, lessonId 34 and system 5
            // give "...scene?babyId=12&lessonId=34&lessonSystemId=5".
            val url =
                "maltbabyc://ixderia_c/course/scene?babyId=$babyId&lessonId=$lessonId&lessonSystemId=${mBinding.etSceneSystemId.text}"
            RouteUtils.openUrlInNewTask(context, url)
        }

        mBinding.btnPhonicsClass.setOnClickListener {
            val babyId = mBinding.etPhonicBabyId.text.toString()
            val lessonId = mBinding.etPhonicLessonId.text.toString()
            // Same URL shape as the scene button, built from the phonics fields and the phonics
            // path.
            val url =
                "maltbabyc://ixderia_c/course/phonics?babyId=$babyId&lessonId=$lessonId&lessonSystemId=${mBinding.etPhonicSystemId.text}"
            RouteUtils.openUrlInNewTask(context, url)
        }

        mBinding.btnExtendList.setOnClickListener {
            val babyId = mBinding.etBBabyId.text.toString()
            val lessonId = mBinding.etBLessonId.text.toString()
            // Same URL shape again, using the "B" fields and the expandList path.
            val url =
                "maltbabyc://ixderia_c/course/expandList?babyId=$babyId&lessonId=$lessonId&lessonSystemId=${mBinding.etBSystemId.text}"
            RouteUtils.openUrlInNewTask(context, url)
        }

        mBinding.btnCartoonRead.setOnClickListener {
            val videoUrl = "https://static-resources.example/talent-course/video/2020/4/27/1587982795148/1_1y.mp4"
            // A non-empty videoUrl is opened directly. Otherwise the lesson is opened by the "B"
            // IDs with the CARTOON type.
            if (!TextUtils.isEmpty(videoUrl)) {
                VideoLauncher.openVideo(videoUrl)
            } else {
                val lessonId = mBinding.etBLessonId.text.toString()
                val systemId = mBinding.etBSystemId.text.toString()
                val babyId = mBinding.etBBabyId.text.toString()
                VideoLauncher.openLesson(lessonId, systemId, babyId, "CARTOON")
            }
        }

        mBinding.btnIsland.setOnClickListener {
            // Plain explicit intent with no extras.
            val intent = Intent(context, LessonIslandActivity::class.java)
            startActivity(intent)
        }

        mBinding.btnBookRead.setOnClickListener {
            val lessonId = mBinding.etBLessonId.text.toString()
            val systemId = mBinding.etBSystemId.text.toString()
            val babyId = mBinding.etBBabyId.text.toString()
            // The result arrives later through the callback object, not as a return value.
            mBookPresenter.loadLessonFragment(
                lessonId,
                systemId,
                babyId,
                object : BookPresenter.Callback {
                    override fun onSuccess(lessonFragmentModel: LessonFragmentInfoModelDolu) {
                        val book = lessonFragmentModel.book_content
                        // Navigation happens only when the response carries book content. A null
                        // book, or a failure, leaves the screen unchanged.
                        if (book != null) {
                            val bundle = Bundle()
                            // The fields are read again at callback time, so edits made while the
                            // request was pending are the ones sent.
                            bundle.putString("LESSON_ID", mBinding.etBLessonId.text.toString())
                            bundle.putString("SYSTEM_ID", mBinding.etBSystemId.text.toString())
                            bundle.putString("BABY_ID", mBinding.etBBabyId.text.toString())
                            // The cast throws ClassCastException if the runtime pages object is
                            // not Serializable.
                            bundle.putSerializable("BOOK_PAGES", book.pages as Serializable)
                            bundle.putBoolean("IS_BOOK_FOLLOW", false)
                            bundle.putBoolean("IS_ONLY_READ", true)
                            RouterManager.getInstance().startActivity("/biz_main/b_lesson_book_info", bundle)
                        }
                    }

                    override fun onFailure() {

                    }

                }
            )
        }

        mBinding.btnPrepareLesson.setOnClickListener {
            // Only the baby ID comes from a field; the lesson and system IDs are fixed in the URL.
            val url = "maltbabyc://ixderia_c/course/prepare?babyId=${mBinding.etBBabyId.text}&lessonId=1632&lessonSystemId=23"
            RouteUtils.openUrlInNewTask(context, url)
        }

        mBinding.btnSysIsland.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("BABY_ID", mBinding.etBBabyId.text.toString())
            bundle.putString("SYSTEM_ID", mBinding.etBSystemId.text.toString())

            // The Bundle keys match the extras the ARouter button below sends to its own route.
            RouterManager.getInstance().startActivity("/module_dooby_ai/lessonSysIsland", bundle)
        }

        mBinding.btnSysIslandPermission.setOnClickListener {
            // Builds the extras with ARouter's fluent builder rather than a Bundle, using the same
            // BABY_ID and SYSTEM_ID keys.
            ARouter.getInstance().build("/module_dooby_ai/parentPermissionList")
                .withString("BABY_ID", mBinding.etBBabyId.text.toString())
                .withString("SYSTEM_ID", mBinding.etBSystemId.text.toString())
                .navigation()
        }

        mBinding.btnPublish.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("is_upload_background_key", false)
            bundle.putBoolean("is_resource_empty_key", true)
            val baby = BabyMO()
            // The baby ID is parsed from the field text, while the grade and lesson below are
            // fixed values.
            baby.id = FormatUtils.parseLong(mBinding.etBBabyId.text.toString())
            bundle.putSerializable("baby_key", baby)
            val grade = GradeMO()
            grade.id = 400006
            bundle.putSerializable("grade_key", grade)
            val lesson = FeedInfo.Lesson()
            lesson.lessonId = "1628"
            lesson.lessonSystemId = "20"
            lesson.name = "绘画"
            bundle.putSerializable("feed_lesson_key", lesson)
            // The baby, grade and lesson objects travel as Serializable extras under their own
            // keys.
            RouterManager.getInstance().startActivity("/app/c/feed/publish", bundle)
        }


        println("2016")
    }
}

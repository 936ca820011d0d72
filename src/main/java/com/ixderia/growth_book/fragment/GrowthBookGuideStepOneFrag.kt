/*
 * Drives the first step of a growth-book setup guide, where the user sets a school's name, emblem
 * image and term opening date. Arguments written by newInstance are read back in onViewCreated
 * into inherited fields, then loadConfig fetches either a term detail or a school record, and
 * setData or the school callback fills the views and the shared config map. Edits from the name
 * screen, emblem picker and date picker write into config and the views, setting ignoreResume so
 * the next onResume skips its reload. saveConfig validates config, then either confirms a mirrored
 * term and closes the activity, or saves schoolTermInfo and moves to step two or the host's next
 * step.
 */
package com.ixderia.growth_book.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.SchoolVO
import com.lornelio.malt.api.model.growth.SchoolTermDetail
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.api.service.UserService
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.live_biz.cover.ImageUploadTask
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.utils.ImageLoadUtils
import com.solnorio.android.views.DatePickerHelper
import com.luck.picture.lib.loader.PhotoUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.ConfirmPrintConfigAct
import com.ixderia.growth_book.activity.EditSchoolNameActivity
import com.ixderia.growth_book.activity.GrowthBookGuideStepTwo

import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Acts as the click listener for the date row, logo, name row and close icon, dispatching on view
 * id in onClick.
 */
class GrowthBookGuideStepOneFrag : BaseGbGuideFragment(), View.OnClickListener {
    /**
     * Recreated on every logo tap and kept so moreClickListener can dismiss it after a pick.
     */
    private var dialogBottomUtil: BottomDialog2? = null
    private val VIEW_BIG_PICTURE = 992
    /**
     * Item id given to the single bottom-sheet entry and compared in moreClickListener to decide
     * whether to open the emblem screen.
     */
    private val REPLACE_GRADE_LOGO = 993
    /**
     * Request fields gathered across the step: schoolId and avatar while loading, name, avatar and
     * gmtOpen from user edits, and guide and termId before a mirror confirmation; whether a key is
     * present decides what saveConfig checks and copies.
     */
    val config = ArrayMap<String?, Any?>()

    /**
     * Built anew on each date tap in showSelectDateTime; it is not assigned anywhere else.
     */
    lateinit var mDateTimerPickerView: DatePickerHelper
    /**
     * Last chosen date, starting at the current time, used to preselect the picker's year, month
     * and day.
     */
    private var mSelectDate: Calendar? = Calendar.getInstance()

    /**
     * Term record being edited; set by setData or built from a school record, then filled with ids
     * and edits and sent by saveConfig's non-finished branch.
     */
    var schoolTermInfo: SchoolTermDetail? = null

    companion object {
        /**
         * Null ids are stored as 0L, so a reader of the bundle cannot tell a missing id from zero;
         * onViewCreated reads them back under the same keys.
         */
        fun newInstance(confirm: Boolean, schoolId: Long?, termId: Long?, spuId: Long?, schoolTerm: Long?, schoolYear: Long?): GrowthBookGuideStepOneFrag {
            val frag = GrowthBookGuideStepOneFrag()
            val bundle = Bundle()
            bundle.putBoolean("confirm", confirm)
            bundle.putLong("schoolId", schoolId ?: 0L)
            bundle.putLong("termId", termId ?: 0L)
            bundle.putLong("schoolTerm", schoolTerm ?: 0L)
            bundle.putLong("schoolYear", schoolYear ?: 0L)
            bundle.putLong("", spuId ?: 0L)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onRetryLoad() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_growth_book_guide_step_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value falls back to false or 0L when getArgumentByKey yields null.
        isConfirmStep = getArgumentByKey("confirm") as Boolean? ?: false
        schoolId = getArgumentByKey("schoolId") as Long? ?: 0L
        termId = getArgumentByKey("termId") as Long? ?: 0L
        schoolTerm = getArgumentByKey("schoolTerm") as Long? ?: 0L
        schoolYear = getArgumentByKey("schoolYear") as Long? ?: 0L
        spuId = getArgumentByKey("") as Long? ?: 0L
        requireView().findViewById<LinearLayout>(R.id.ll_school_date).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.logo_container).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_school_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        // Confirm step right-aligns the name and date text; otherwise both are left-aligned.
        if (isConfirmStep) {
            requireView().findViewById<TextView>(R.id.tv_school_name).gravity = (Gravity.RIGHT)
            requireView().findViewById<TextView>(R.id.tv_school_date).gravity = (Gravity.RIGHT)
            requireView().findViewById<TextView>(R.id.tv_school_date).setTextColor(Color.parseColor(""))
            requireView().findViewById<TextView>(R.id.tv_school_name).setTextColor(Color.parseColor(""))
        } else {
            requireView().findViewById<TextView>(R.id.tv_school_name).gravity = (Gravity.LEFT)
            requireView().findViewById<TextView>(R.id.tv_school_date).gravity = (Gravity.LEFT)
            requireView().findViewById<TextView>(R.id.tv_school_date).setTextColor(Color.parseColor(""))
            requireView().findViewById<TextView>(R.id.tv_school_name).setTextColor(Color.parseColor(""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only in the confirm step. ignoreResume is set before another screen or picker
        // opens, so coming back does not overwrite the user's edits with server data; it is
        // cleared here so only one resume is skipped.
        if (!isConfirmStep || ignoreResume) {
            ignoreResume = false
            return
        }
        // In the confirm step the opening date cannot be changed: the arrow is hidden and the row
        // stops taking clicks.
        requireView().findViewById<View>(R.id.school_date_arrow).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_school_date).isClickable = (false)
        requireView().findViewById<LinearLayout>(R.id.ll_school_date).isEnabled = (false)
        // With load false and isConfirmStep true, loadConfig takes its getCurrentSchoolTermDetail
        // branch.
        loadConfig(false, schoolId ?: 0L, termId, spuId ?: 0L)
    }

    /**
     * Locks the date row the same way onResume does, and also hides the tips banner and clears the
     * date hint.
     */
    fun renderUI(flag: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        requireView().findViewById<View>(R.id.school_date_arrow).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_school_date).hint = ""
        requireView().findViewById<LinearLayout>(R.id.ll_school_date).isClickable = (false)
        requireView().findViewById<LinearLayout>(R.id.ll_school_date).isEnabled = (false)
    }

    /**
     * Chooses one of three requests: load true fetches getSchoolTermDetail, load false outside the
     * confirm step fetches the school record, and load false in the confirm step fetches
     * getCurrentSchoolTermDetail. Example: onResume in the confirm step passes false, so the third
     * branch runs.
     */
    fun loadConfig(load: Boolean, schoolId: Long, termId: Long?, spuId: Long) {
        // Ids go into config and the fields before any request, so saveConfig sees them even when
        // the request fails.
        config["schoolId"] = schoolId
        config[""] = spuId
        this.schoolId = schoolId
        this.termId = termId
        this.spuId = spuId
        // Every branch's success and error callbacks call dismissLoading, closing this indicator.
        showLoading()
        if (load) {
            // ioToMain delivers results on the main thread, so the callbacks update views
            // directly.
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .getSchoolTermDetail(termId ?: 0L).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<SchoolTermDetail>() {
                    override fun onSuccess(result: SchoolTermDetail?) {
                        handleDetail(result)
                    }

                    fun handleDetail(detail: SchoolTermDetail?) {
                        dismissLoading()
                        setData(detail)
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                        dismissLoading()
                    }
                }))
        } else if (!isConfirmStep) {
            // Request body for schoolDetail carries only the school id.
            val map = ArrayMap<String?, Any?>()
            map[""] = schoolId
            onLifecycle(RetrofitClient.getInstance().create(UserService::class.java)
                .schoolDetail(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<SchoolVO>() {
                    override fun onSuccess(result: SchoolVO?) {
                        handleVo(result)
                    }

                    // No term exists yet in this branch, so a fresh SchoolTermDetail is built from
                    // the school's avatar and name; saveConfig later adds ids, date and the guide
                    // flag.
                    fun handleVo(vo: SchoolVO?) {
                        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.iv_avatar), vo?.avatar)
                        requireView().findViewById<TextView>(R.id.tv_school_name).text = vo?.name
                        schoolTermInfo = SchoolTermDetail()
                        schoolTermInfo?.avatar = vo?.avatar
                        // Putting the avatar in config lets saveConfig's avatar check pass without
                        // the user picking an emblem.
                        config["avatar"] = vo?.avatar
                        schoolTermInfo?.name = vo?.name
                        dismissLoading()
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                        dismissLoading()
                    }
                }))
        } else {
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .getCurrentSchoolTermDetail(termId ?: 0L).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<SchoolTermDetail>() {
                    override fun onSuccess(result: SchoolTermDetail?) {
                        handleDetail(result)
                    }

                    fun handleDetail(detail: SchoolTermDetail?) {
                        dismissLoading()
                        setData(detail)
                    }

                    override fun onError(e: Throwable?) {
                        dismissLoading()
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                    }
                }))
        }
    }

    /**
     * A null detail leaves the previous record and the views untouched. The date text is rewritten
     * only when gmtOpen is non-null, so an empty date row still stops saveConfig's non-finished
     * path.
     */
    fun setData(schoolTermInfo: SchoolTermDetail?) {
        if (schoolTermInfo != null) {
            this.schoolTermInfo = schoolTermInfo
            // Mirrors the server avatar into config so it is both validated and sent.
            config["avatar"] = schoolTermInfo.avatar
            ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.iv_avatar), schoolTermInfo.avatar)
            requireView().findViewById<TextView>(R.id.tv_school_name).text = schoolTermInfo.name
            if (null != schoolTermInfo.gmtOpen) {
                requireView().findViewById<TextView>(R.id.tv_school_date).text = DateUtils2.formatWithPattern(DateUtils2.parse(schoolTermInfo.gmtOpen, ""), "")
            }
        }
    }

    /**
     * finished: confirms the mirrored term and closes the page;
     * otherwise the term detail is saved and the guide moves on.
     */
    fun saveConfig(finished: Boolean, guide: Boolean) {
        // The name is checked only after the edit screen has set it; absent means the loaded name
        // is kept, while a present but empty name stops with a toast asking for the school name.
        if (config["name"] != null) {
            val name = config["name"] as String
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showDeduped(activity, "请输入学校名称")
                return
            }
        }
        // An avatar is required: missing or empty stops here with a toast, before any loading
        // indicator appears.
        if (config["avatar"] != null) {
            val avatar = config["avatar"] as String
            if (TextUtils.isEmpty(avatar)) {
                ToastUtils.showDeduped(activity, "")
                return
            }
        } else {
            ToastUtils.showDeduped(activity, "")
            return
        }
        // Any early return after this point must dismiss the indicator, as the date check below
        // does.
        showLoading()
        // Finished branch sends the whole config map with guide false and the current termId, and
        // closes the activity on success.
        if (finished) {
            config["guide"] = false
            config["termId"] = termId
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .confirmMirrorSchoolTerm(RequestParams.toRequestBody(config))
                .compose(RxSchedulers.ioToMain()).subscribeWith(object : CommonResultCallback<Any?>() {
                    override fun onSuccess(result: Any?) {
                        dismissLoading()
                        activity?.finish()
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showDeduped(activity, e?.localizedMessage)
                        dismissLoading()
                    }
                }))
        } else {
            // The date is validated through the visible text, which setData or the picker fills.
            val gmtOpenText = requireView().findViewById<TextView>(R.id.tv_school_date).text.toString()
            if (TextUtils.isEmpty(gmtOpenText)) {
                ToastUtils.showDeduped(activity, "请选择开学日期")
                dismissLoading()
                return
            }
            // Ids come from the fields and user edits from config; name and gmtOpen overwrite the
            // record only when the user changed them.
            schoolTermInfo?.guide = guide
            schoolTermInfo?.schoolId = (schoolId ?: 0L)
            schoolTermInfo?.schoolYear = (schoolYear)
            schoolTermInfo?.termId = (termId)
            schoolTermInfo?.spuId = (spuId)
            config["avatar"]
            // The template turns the map value into text; the avatar checks above have already
            // required a non-empty value.
            schoolTermInfo?.avatar = "${config["avatar"]}"
            if (config["gmtOpen"] != null) {
                schoolTermInfo?.gmtOpen = config["gmtOpen"] as String
            }
            if (config["name"] != null) {
                schoolTermInfo?.name = (config["name"] as String)
            }
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .confirmSchoolTerm(RequestBodies.objectBody(schoolTermInfo)).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Long>() {
                    override fun onSuccess(result: Long?) {
                        handleSaved(result)
                    }

                    // The server returns the saved term id. With guide true, step two opens with
                    // that id and this activity closes; otherwise a ConfirmPrintConfigAct host
                    // advances and any other host stays on this page.
                    fun handleSaved(l: Long?) {
                        if (guide) {
                            val bundle = Bundle()
                            // A null id is passed on as 0L.
                            bundle.putLong("termId", l ?: 0L)
                            bundle.putLong("schoolId", schoolId ?: 0L)
                            RouteUtils.startActivity(activity, GrowthBookGuideStepTwo::class.java, bundle)
                            activity?.finish()
                        } else if (activity is ConfirmPrintConfigAct) {
                            val act = activity as ConfirmPrintConfigAct
                            act.nextStep()
                        }
                        dismissLoading()
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showDeduped(activity, e?.localizedMessage)
                        dismissLoading()
                    }
                }))
        }
    }

    /**
     * The name and date taps set ignoreResume so the next onResume does not reload over the edit.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.logo_container) {
            showPhotoOperation(false)
        } else if (v?.id == R.id.ll_school_name) {
            editSchoolName()
            ignoreResume = true
        } else if (v?.id == R.id.ll_school_date) {
            showSelectDateTime()
            ignoreResume = true
        } else if (v?.id == R.id.iv_close) {
            requireView().findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        }
    }

    /**
     * Opens the edit screen with the current name; its result returns through onActivityResult
     * under request code 11122.
     */
    private fun editSchoolName() {
        val bundle = Bundle()
        bundle.putString("EDIT_DATA_KEY", requireView().findViewById<TextView>(R.id.tv_school_name).text.toString())
        bundle.putString("EDIT_TITLE", "")
        RouteUtils.startActivityForResult(activity, EditSchoolNameActivity::class.java, bundle, 11122)
    }

    /**
     * The sheet offers a single item, whose id REPLACE_GRADE_LOGO routes to the emblem screen.
     */
    private fun showPhotoOperation(checkLocalPermission: Boolean) {
        dialogBottomUtil = BottomDialog2(activity)
        dialogBottomUtil?.setOnItemClickListener(moreClickListener)
        dialogBottomUtil?.addItem("", REPLACE_GRADE_LOGO)
        dialogBottomUtil?.show()
    }

    /**
     * Every pick dismisses the sheet; only REPLACE_GRADE_LOGO navigates, and it also sets
     * ignoreResume.
     */
    private val moreClickListener = object: BottomDialog2.OnItemClickListener {
        override fun onClick(which: Int) {
            if (which == REPLACE_GRADE_LOGO) {
                val bundle = Bundle().apply {
                    putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "SCHOOL_EMBLEM")
                }
                // Request code 602 matches the emblem case handled in onActivityResult.
                ARouter.getInstance().build("/school/emblem").with(bundle).navigation(activity, 602)
                ignoreResume = true
            }
            dialogBottomUtil!!.dismiss()
        }

    }

    /**
     * Only RESULT_OK is handled; a cancelled screen leaves config and the views as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11122 -> {
                    // Stored in config so saveConfig validates it and copies it onto
                    // schoolTermInfo.
                    config["name"] = data?.getStringExtra("EDIT_DATA_KEY")
                    requireView().findViewById<TextView>(R.id.tv_school_name).text = config["name"] as String
                }
                602 -> {
                    // A non-empty IMAGE_PATH is a local pick that must be uploaded first;
                    // otherwise IMAGE_URL is shown and stored in config directly.
                    var url = data?.getStringExtra("IMAGE_PATH")
                    if (TextUtils.isEmpty(url)) {
                        url = data?.getStringExtra("IMAGE_URL")
                        Glide.with(activity as Context).load(url).into(requireView().findViewById<RoundedImageView>(R.id.iv_avatar))
                        config["avatar"] = url
                    } else {
                        url?.let { onUploadAvatar(it) }
                    }
                }
            }
        }
    }

    /**
     * Resolves the URI to a file path and uploads it with ImageUploadTask; on success the returned
     * URL becomes config's avatar and is shown. View work is posted with runOnUiThread, so the
     * callbacks need not run on the main thread.
     */
    private fun onUploadAvatar(url: String) {
        val filePath = PhotoUtils.getRealPathFromUri(context, Uri.parse(url))
        File(filePath)
        showLoading()
        ImageUploadTask(context).setSourcePath(filePath).setCallback(object : ImageUploadTask.UploadCallback {
            override fun onError(message: String?) {
                ToastUtils.showDeduped(context, "上传失败，请重试")
                activity?.runOnUiThread {
                    dismissLoading()
                }
            }

            override fun onSuccess(url: String?) {
                // config is updated before the UI hop, so a save made right after the upload
                // already sends the new URL.
                config["avatar"] = url
                activity?.runOnUiThread {
                    Glide.with(activity as Context).load(url).into(requireView().findViewById<RoundedImageView>(R.id.iv_avatar))
                    dismissLoading()
                }
            }

            override fun onFinish() {

            }

        }).execute()
    }

    /**
     * Hides the keyboard, then opens a picker preset to mSelectDate. A pick stores the formatted
     * date in config gmtOpen for saveConfig and in the date text, which saveConfig checks for
     * emptiness.
     */
    private fun showSelectDateTime() {
        hideSoftInput()
        mDateTimerPickerView = DatePickerHelper(context, object : DatePickerHelper.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                config["gmtOpen"] = DateUtils2.formatWithPattern(date, "")
                // Remembering the pick makes the next opening of the picker start from it.
                mSelectDate?.time = date
                requireView().findViewById<TextView>(R.id.tv_school_date).text = DateUtils2.formatWithPattern(date, "")
            }
        })
        mDateTimerPickerView.showDatePicker(mSelectDate?.get(Calendar.YEAR) ?: 0, mSelectDate?.get(Calendar.MONTH) ?: 0, mSelectDate?.get(Calendar.DATE) ?: 0, 1)
    }

    /**
     * Acts only when the activity exists, is not finishing and has a decor view whose window token
     * the input manager needs.
     */
    fun hideSoftInput() {
        if (activity != null && !activity!!.isFinishing) {
            val imm = activity?.window?.peekDecorView()
            if (imm != null) {
                val inputmanger = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputmanger != null) {
                    inputmanger.hideSoftInputFromWindow(imm.windowToken, 0)
                }
            }
        }
    }

}

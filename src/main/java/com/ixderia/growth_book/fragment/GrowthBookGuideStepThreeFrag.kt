/*
 * Shows and submits the print settings for one growth book term. onViewCreated reads the confirm,
 * schoolId and termId arguments. In confirm mode, each onResume that no click has flagged fetches
 * the print config and then the SKU list, which fills skuIds, the print date and the director and
 * school rows. The user picks SKUs through GbSkuPickerDialog and a print date through
 * DatePickerHelper, and confirmPrintInfo posts skuIds, notifyFamily and config["gmtPrint"] as
 * JSON. The fragment is registered on EventBus from onViewCreated to onDestroy, and an EmptyHolder
 * event reloads the config in non-confirm mode.
 */
package com.ixderia.growth_book.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.FrameLayout
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.growth.PrintInfoMO
import com.lornelio.malt.api.model.growth.SkuMo
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.events.GrowthBookSetEvent
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.support.library.BaseWeActivity
import com.solnorio.android.support.library.BaseWeFragment
import com.solnorio.android.views.DatePickerHelper
import com.ixderia.growth_book.R
import com.ixderia.growth_book.placeholder.EmptyHolder
import com.ixderia.growth_book.activity.GrowthConfigAct
import com.ixderia.growth_book.activity.InsititutionIntroGrowthConfigAct
import com.ixderia.growth_book.activity.InsititutionMasterGrowthConfigAct
import com.ixderia.growth_book.activity.InstitutionGrowthBookIndexAct
import com.ixderia.growth_book.dialog.GbSkuPickerDialog
import com.ixderia.growth_book.util.GrowthBookRouter
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class GrowthBookGuideStepThreeFrag : BaseWeFragment(), View.OnClickListener {

    /**
     * Read from the "confirm" argument; onResume reloads only when this is true, and it also
     * selects which confirmPrintInfo branch handles the print date.
     */
    private var isConfirmStep = false
    /**
     * Toggled by the fl_notify row and sent as noticeFamily; each confirm-mode reload in onResume
     * sets it back to false.
     */
    private var notifyFamily = false

    /**
     * Default to 0 when the argument is absent; setIds can replace them after creation, and termId
     * keys every request the fragment makes.
     */
    private var schoolId = 0L
    private var termId = 0L
    /**
     * Latest config from the server; its skuIds decide which entries of a fetched SKU list are
     * marked selected.
     */
    private var printInfoMO: PrintInfoMO? = null
    /**
     * Cached SKU list handed to the picker; selectType fetches only while it is empty.
     */
    private var skuDatas = mutableListOf<SkuMo>()
    var ignoreResume = false //为 true 时跳过下一次 onResume 的加载
    /**
     * SKU ids to submit, copied from the server config in confirm mode or replaced by each picker
     * result; confirmPrintInfo refuses to send while it is empty.
     */
    private var skuIds = arrayListOf<Long>()
    /**
     * Blocks a second picker from opening; a pick, a dismiss or any onResume clears it.
     */
    var isDialogShowing = false
    /**
     * Starts at the current date and then holds the last picked date, which seeds the next date
     * picker.
     */
    private var mSelectDate: Calendar? = Calendar.getInstance()
    /**
     * Filled only by the date picker, under the "gmtPrint" key.
     */
    val config = ArrayMap<String, Any?>()
    /**
     * Built anew on every showSelectDateTime call, so reading it before the first call throws.
     */
    lateinit var mDateTimerPickerView: DatePickerHelper

    override fun onRetryLoad() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_print_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        // Values are cast as nullable, so a missing key falls back to false or 0; newInstance
        // always writes all three.
        isConfirmStep = getArgumentByKey("confirm") as Boolean? ?: false
        schoolId = getArgumentByKey("schoolId") as Long? ?: 0L
        termId = getArgumentByKey("termId") as Long? ?: 0L
        // The institution master and intro rows get their listeners later, in loadPrintConfig, and
        // only when the server reports no detail for them.
        requireView().findViewById<FrameLayout>(R.id.fl_notify).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_type).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_start_date).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.link).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        isDialogShowing = false
        // Example: tapping ll_type sets ignoreResume, so the resume after the picker skips this
        // reload and clears the flag, and the user's selection survives. The next plain resume
        // reloads again.
        if (isConfirmStep && !ignoreResume) {
            notifyFamily = false
            loadPrintConfig(schoolId, termId, true)
            loadUI(false)
            requireView().findViewById<LinearLayout>(R.id.ll_notify_family).visibility = View.GONE
        } else {
            ignoreResume = false
        }
    }

    /**
     * 为 true 时隐藏打印时间、寄语等配置项
     */
    fun loadUI(hide: Boolean) {
        // The same visibility value is applied to all six rows below.
        val visibility = if (hide) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_start_date).visibility = visibility
        requireView().findViewById<LinearLayout>(R.id.ll_institution_master).visibility = visibility
        requireView().findViewById<LinearLayout>(R.id.ll_institution_intro).visibility = visibility
        requireView().findViewById<View>(R.id.divider).visibility = visibility
        requireView().findViewById<TextView>(R.id.info_title).visibility = visibility
        requireView().findViewById<TextView>(R.id.tv_tips).visibility = visibility
    }

    fun setPrintInfoMO(info: PrintInfoMO?) {
        this.printInfoMO = info
    }

    fun getPrintInfoMO(): PrintInfoMO? {
        return printInfoMO
    }

    fun setIds(termId: Long, schoolId: Long) {
        this.termId = termId
        this.schoolId = schoolId
    }

    /**
     * 加载打印配置：校长寄语、机构寄语等
     */
    fun loadPrintConfig(schoolId: Long, termId: Long, confirm: Boolean) {

        (activity as BaseWeActivity).showLoading()
        // showLoading runs before the request, and both callbacks call dismissLoading.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .getPrintConfigDetail(termId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<PrintInfoMO>() {
                    override fun onSuccess(t: PrintInfoMO?) {
                        (activity as BaseWeActivity).dismissLoading()
                        setPrintInfoMO(t)
                        // Only confirm mode overwrites skuIds and the date text with server
                        // values; a non-confirm reload keeps what the user picked.
                        if (confirm) {
                            skuIds.clear()
                            t?.skuIds?.forEach {
                                skuIds.add(it)
                            }
                            // The server print date is parsed and then reformatted for display; a
                            // null gmtPrint leaves the current text.
                            if (t != null && t.gmtPrint != null) {
                                requireView().findViewById<TextView>(R.id.tv_start_date).text = DateUtils2.formatWithPattern(DateUtils2.parse(t.gmtPrint, ""), "")
                            }
                        }
                        // When a director detail exists, the arrow is hidden and no listener is
                        // attached here. A listener attached by an earlier call remains on the
                        // row.
                        if (t?.hasDirectorDetail == true) {
                            requireView().findViewById<TextView>(R.id.tv_institution_master).text = ""
                            requireView().findViewById<View>(R.id.arrow_2).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_institution_master).setOnClickListener(this@GrowthBookGuideStepThreeFrag)
                            requireView().findViewById<TextView>(R.id.tv_institution_master).text = ""
                        }
                        // Same handling as the director row, applied to the school intro row.
                        if (t?.hasSchoolDetail == true) {
                            requireView().findViewById<TextView>(R.id.tv_institution_intro).text = ""
                            requireView().findViewById<View>(R.id.arrow_1).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_institution_intro).setOnClickListener(this@GrowthBookGuideStepThreeFrag)
                            requireView().findViewById<TextView>(R.id.tv_institution_intro).text = ""
                        }
                        // The SKU load runs inside this success callback, after setPrintInfoMO, so
                        // its matching sees the fresh skuIds.
                        if (confirm) {
                            loadSkuIds(termId, confirm)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        (activity as BaseWeActivity).dismissLoading()
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                    }
                }))

    }

    fun confirmPrintInfo(confirm: Boolean, termId: Long) {

        // An empty selection stops the request before anything is sent.
        if (skuIds.size == 0) {
            ToastUtils.showDeduped(activity, "请选择成长册类型")
            return
        }
        // The map is serialized with GsonUtils and sent as a JSON request body.
        val params = HashMap<String, Any?>()
        params["guide"] = confirm
        params["noticeFamily"] = notifyFamily
        params["termId"] = termId
        params[""] = skuIds
        // Non-confirm mode requires a date picked in this fragment. Confirm mode sends a fixed
        // gmtPrint value and does not check config.
        if (!confirm) {
            if (config["gmtPrint"] == null) {
                ToastUtils.showDeduped(activity, "请选择打印时间")
                return
            }
            if (config["gmtPrint"] != null) {
                params["gmtPrint"] = config["gmtPrint"]
            }
        } else {
            params["gmtPrint"] = ""
        }

        (activity as BaseWeActivity).showLoading()
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java).confirmPrintConfig(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params).toString()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any?>() {
                    override fun onSuccess(t: Any?) {
                        (activity as BaseWeActivity).dismissLoading()
                        // On success, GrowthBookSetEvent is posted and the host activity finishes.
                        // In confirm mode the institution index screen then opens with termId and
                        // schoolId.
                        EventBus.getDefault().post(GrowthBookSetEvent())
                        (activity as BaseWeActivity).finish()
                        if (confirm) {
                            val extras = Bundle()
                            extras.putLong("termId", termId)
                            extras.putLong("schoolId", schoolId)
                            RouteUtils.startActivity(context, InstitutionGrowthBookIndexAct::class.java, extras)
                        }

                        // termId is also posted as a bare Long event.
                        EventBus.getDefault().post(termId)
                    }

                    override fun onError(e: Throwable?) {
                        (activity as BaseWeActivity).dismissLoading()
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                    }
                }))
    }

    /**
     * 加载机构的 sku 数据
     * @param termId
     */
    fun loadSkuIds(termId: Long, confirm: Boolean) {
        val params = HashMap<String, Any?>()
        params["termId"] = termId
        // Both SKU queries send hideElectron as true.
        params["hideElectron"] = true
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java).querySkuList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<MutableList<SkuMo>>() {
                    override fun onSuccess(t: MutableList<SkuMo>?) {
                        t?.let {
                            val sb = StringBuilder()
                            // Each id in printInfoMO.skuIds is matched against the fetched list,
                            // so names follow the config's order. Example: ids [7, 3] and a list
                            // of 3, 5, 7 append SKU 7's name and then SKU 3's name, and mark both
                            // as selected.
                            printInfoMO?.skuIds?.forEach { skuId ->

                                t.forEach {
                                    if (it.skuId == skuId) {
                                        sb.append(it.skuName + "")
                                        it.isSelected = true
                                    }
                                }
                            }

                            // The cache is replaced by the fetched list, so the picker receives
                            // the marked items.
                            skuDatas.clear()
                            skuDatas.clear()
                            skuDatas.addAll(t)

                            // tv_type changes only when at least one id matched; otherwise the
                            // earlier text stays.
                            if ("${sb}".length > 0) {
                                requireView().findViewById<TextView>(R.id.tv_type).text = "${sb}".substring(0, "${sb}".length - 1)
                            }
                        }
                    }

                    // Failures are ignored here, and skuDatas keeps its previous content.
                    override fun onError(e: Throwable?) {
                    }
                }))
    }

    /**
     * 选择成长册类型
     */
    fun selectType() {
        // With an empty cache, the list is fetched, marked as in loadSkuIds, and then the picker
        // opens. With a filled cache, the cached list goes to the picker as it is.
        if (skuDatas.size == 0) {
            val params = HashMap<String, Any?>()
            params["termId"] = termId
            params["hideElectron"] = true
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java).querySkuList(RequestBodies.mapBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<MutableList<SkuMo>>() {
                        override fun onSuccess(t: MutableList<SkuMo>?) {
                            t?.let {
                                val sb = StringBuilder()
                                printInfoMO?.skuIds?.forEach { skuId ->

                                    t.forEach {
                                        if (it.skuId == skuId) {
                                            sb.append(it.skuName + "")
                                            it.isSelected = true
                                        }
                                    }
                                }

                                skuDatas.clear()
                                skuDatas.addAll(t)

                                if ("${sb}".length > 0) {
                                    requireView().findViewById<TextView>(R.id.tv_type).text = "${sb}".substring(0, "${sb}".length - 1)
                                }

                                showSelectTypeDialog()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            // Unlike loadSkuIds, this path shows the error to the user.
                            ToastUtils.showDeduped(activity, e?.localizedMessage)
                        }
                    }))
        } else {
            showSelectTypeDialog()
        }
    }

    fun showSelectTypeDialog() {
        // A second tap while the picker is open does nothing.
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true
        // The dialog is given the skuDatas list itself.
        val dialog = GbSkuPickerDialog.newInstance(skuDatas)
        dialog.setOnPickListener(object : GbSkuPickerDialog.SkuPickListener {
            // The picked list replaces skuIds entirely. A null result leaves skuIds empty and
            // tv_type unchanged.
            override fun onSkusPicked(skus: List<SkuMo?>?) {
                isDialogShowing = false
                skuIds.clear()
                skus?.let {
                    val sb = StringBuilder()
                    it.forEach {
                        sb.append(it?.skuName + "")
                        skuIds.add(it?.skuId!!)
                    }

                    // Picking nothing clears the type text.
                    if ("${sb}".length > 0) {
                        requireView().findViewById<TextView>(R.id.tv_type).text = "${sb}".substring(0, "${sb}".length - 1)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_type).text = ""
                    }
                }
            }
        })
        // Closing the dialog without a pick also releases the guard.
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                isDialogShowing = false
            }

        })
        // With no host activity nothing is shown, and isDialogShowing stays true until the next
        // onResume.
        activity?.supportFragmentManager?.let {
            dialog.show(it, "skuPicker")
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_notify -> {
                // Each tap flips the flag and swaps the check icon to match.
                notifyFamily = !notifyFamily
                requireView().findViewById<ImageView>(R.id.iv_notify).setImageResource(if (notifyFamily) R.drawable.icon_single_check else R.drawable.icon_single_uncheck)
            }
            R.id.ll_type -> {
                selectType()
            }
            R.id.ll_start_date -> {
                showSelectDateTime()
            }
            R.id.link -> {
                GrowthBookRouter.openWebUrl(activity, "")
            }
            // These two rows reach this branch only after loadPrintConfig has attached listeners
            // to them.
            R.id.ll_institution_intro -> {
                RouteUtils.startActivity(activity, InsititutionIntroGrowthConfigAct::class.java, GrowthConfigAct.buildArguments(termId, 0L, null))
            }
            R.id.ll_institution_master -> {
                RouteUtils.startActivity(activity, InsititutionMasterGrowthConfigAct::class.java, GrowthConfigAct.buildArguments(termId, 0L, null))
            }
        }
        // Every handled click sets this, including the notify toggle, so the next onResume skips
        // its reload.
        ignoreResume = true
    }

    /**
     * 选择打印时间
     */
    private fun showSelectDateTime() {
        (activity?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?)
            ?.hideSoftInputFromWindow(requireView().windowToken, 0)
        // A picked date is stored formatted in config, shown in tv_start_date, and kept in
        // mSelectDate for the next opening.
        mDateTimerPickerView = DatePickerHelper(context, object : DatePickerHelper.OnDateSelectedListener {
            override fun onDateSelected(date: Date?) {
                config["gmtPrint"] = DateUtils2.formatWithPattern(date, "")
                mSelectDate?.time = date
                requireView().findViewById<TextView>(R.id.tv_start_date).text = DateUtils2.formatWithPattern(date, "")
            }

        })
        // The picker opens at mSelectDate; Calendar.MONTH is zero-based, so January is passed as
        // 0.
        mDateTimerPickerView.showDatePicker(
                mSelectDate?.get(Calendar.YEAR) ?: 0,
                mSelectDate?.get(Calendar.MONTH) ?: 0,
                mSelectDate?.get(Calendar.DAY_OF_MONTH) ?: 0,
                2
        )
    }

    /**
     * Any EmptyHolder event reloads with confirm false. That refreshes printInfoMO and the
     * director and school rows, but keeps skuIds and the shown date, and skips the SKU reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadAgain(event: EmptyHolder) {
        loadPrintConfig(schoolId, termId, false)
    }

    companion object {

        /**
         * Null ids are stored as 0 in the arguments.
         */
        fun newInstance(confirm: Boolean, schoolId: Long?, termId: Long?): GrowthBookGuideStepThreeFrag {
            val args = Bundle()
            args.putBoolean("confirm", confirm)
            args.putLong("schoolId", schoolId ?: 0L)
            args.putLong("termId", termId ?: 0L)
            val frag = GrowthBookGuideStepThreeFrag()
            frag.arguments = args
            return frag
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, since registration happens only in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

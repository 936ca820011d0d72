/*
 * Lets the user review and correct a list of school class rows fetched from GrowthAlbumApi, then
 * posts the rows back. onViewCreated reads the arguments set by newInstance and binds the shared
 * `data` list to SchoolGradeListAdapter. Tapping a row opens a name editor activity, a level
 * picker or an enrollment-year picker; each one writes into `data` and refreshes only that row.
 * loadGradeInfo fills `data` from either the mirror or the current-school endpoint, and
 * saveGradeInfo checks every row before sending termId, grades and guide as JSON. The ignoreResume
 * flag links these: opening any editor or picker from a row stops the next onResume from reloading
 * and overwriting the user's unsaved edits.
 */
package com.ixderia.growth_book.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.model.DialogOption
import com.lornelio.malt.api.model.growth.GradeTypeName
import com.lornelio.malt.api.model.growth.SchoolGradeV2
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.support.library.BaseWeFragment
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.ConfirmPrintConfigAct
import com.ixderia.growth_book.activity.EditSchoolNameActivity
import com.ixderia.growth_book.activity.GrowthBookGuideStepThree
import com.ixderia.growth_book.adapter.SchoolGradeListAdapter
import com.ixderia.growth_book.dialog.SchoolYearPickerDialog
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.RequestBody

class GrowthBookGuideStepTwoFrag : BaseWeFragment(), View.OnClickListener {

    /**
     * Both ids are 0 when absent. loadGradeInfo overwrites them, and the guide branch of
     * saveGradeInfo forwards schoolId to step three.
     */
    private var schoolId: Long = 0
    private var termId: Long = 0
    /**
     * Only when this is true does onResume reload rows from the current-school endpoint.
     */
    private var isConfirmStep = false
    private var adapter: SchoolGradeListAdapter? = null
    /**
     * The adapter receives this same list instance, so rows are changed in place and then
     * notified. Assigning a new list here would leave the adapter showing the old one.
     */
    private var data = ArrayList<SchoolGradeV2>()
    /**
     * Level names fetched once and cached. Picker option indexes map straight back into this list.
     */
    private var gradeTypeList = mutableListOf<GradeTypeName>()
    /**
     * Public so the host can also suppress the next onResume reload. onResume clears it after
     * skipping once.
     */
    var ignoreResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_growth_book_guide_step_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always puts all three keys. The elvis defaults only apply when the fragment
        // is built some other way.
        isConfirmStep = getArgumentByKey("confirm") as Boolean? ?: false
        schoolId = getArgumentByKey("schoolId") as Long? ?: 0
        termId = getArgumentByKey("termId") as Long? ?: 0
        adapter = SchoolGradeListAdapter(activity, R.layout.item_guide_grade_info, data)
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // position is the adapter position, which indexes `data` directly because the adapter
            // was built on that list.
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.ll_grade_name -> {
                        val bundle = Bundle()
                        bundle.putString("EDIT_DATA_KEY", data.get(position).name)
                        bundle.putString("EDIT_TITLE", "班级名称")
                        bundle.putInt("EDIT_DATA_POS", position)
                        // Request code 11121 and the EDIT_DATA_KEY and EDIT_DATA_POS extras are
                        // what onActivityResult checks and reads back.
                        RouteUtils.startActivityForResult(
                            activity,
                            EditSchoolNameActivity::class.java,
                            bundle,
                            11121
                        )
                        // Set after launching so that returning from the editor does not trigger a
                        // reload.
                        ignoreResume = true
                    }
                    R.id.ll_grade -> {
                        // May fetch level types over the network before the picker appears. The
                        // flag below is still set right away.
                        loadGradeTypeList(position)
                        ignoreResume = true
                    }
                    R.id.ll_grade_year -> {
                        showGradeYearPicker(position)
                        ignoreResume = true
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onClick(v: View) {
    }

    override fun onRetryLoad() {
    }

    override fun onResume() {
        super.onResume()
        // Skip one reload when coming back from this fragment's own pickers or edit screen
        if (isConfirmStep && !ignoreResume) {
            loadGradeInfo(false, termId, schoolId)
        } else {
            ignoreResume = false
        }
    }

    /**
     * Builds options numbered 0..n-1 in gradeTypeList order, so the clicked index selects the
     * matching GradeTypeName.
     */
    private fun showGradePicker(position: Int) {
        val dialog = BottomDialog2(context)
        val list = ArrayList<DialogOption>()
        var index = 0
        // map is used here only for its side effect of filling `list`.
        gradeTypeList.map {
            list.add(DialogOption(it.name, index++))
        }
        dialog.setItems(list)
        dialog.setOnItemClickListener(object : BottomDialog2.OnItemClickListener {
            override fun onClick(index: Int) {
                data[position].level = gradeTypeList[index].name
                // A toast appears when the level equals either of the two literal names, or
                // contains the third substring. Any other level changes silently.
                if (data[position].level != "培训班" && data[position].level != "兴趣班") {
                    if (data[position].level.contains("已毕业")) {
                        ToastUtils.showDeduped(activity, "已毕业的班级,兴趣班或培训班不会生成成长册")
                    }
                } else {
                    ToastUtils.showDeduped(activity, "已毕业的班级,兴趣班或培训班不会生成成长册")
                }
                // Every level change clears the row's finish flag before the row is redrawn.
                data[position].finish = false
                adapter?.notifyItemChanged(position)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Offers twelve enrollment years counting down. Offset 0 gives next year and offset 11 gives
     * ten years before the current one. Each label is the year followed by a suffix.
     */
    private fun showGradeYearPicker(position: Int) {
        val options = ArrayList<String>()
        // Kept parallel to options, so the picked index yields the integer year without parsing
        // the label.
        val years = ArrayList<Int>()
        val now = Calendar.getInstance()
        now.add(Calendar.YEAR, 1)
        val currentYear = now.get(Calendar.YEAR)
        for (offset in 0..11) {
            val year = currentYear - offset
            options.add("${year}级")
            years.add(year)
        }
        val dialog = SchoolYearPickerDialog.newInstance(options)
        dialog.setOnPickListener(object : SchoolYearPickerDialog.YearPickListener {
            override fun onYearPicked(index: Int, label: String) {
                data[position].startYear = years[index]
                adapter?.notifyItemChanged(position)
            }
        })
        // With no host activity, no dialog is shown and the row stays unchanged.
        activity?.let {
            dialog.show(it.supportFragmentManager, "SchoolYearPickerDialog")
        }
    }

    /**
     * Stores both ids (null becomes 0) and then picks an endpoint. The mirror branch appends
     * results to whatever `data` already holds. The current-school branch clears `data` first, so
     * repeated onResume reloads replace rows rather than duplicate them.
     */
    fun loadGradeInfo(mirror: Boolean, termId: Long?, schoolId: Long?) {
        this.termId = termId ?: 0
        this.schoolId = schoolId ?: 0
        if (mirror) {
            // onLifecycle receives the subscription, and the result is delivered on the main
            // thread through ioToMain.
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .getMirrorSchoolGradeList(termId ?: 0)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<List<SchoolGradeV2>>() {
                        override fun onSuccess(list: List<SchoolGradeV2>?) {
                            handleList(list)
                        }

                        private fun handleList(list: List<SchoolGradeV2>?) {
                            // A null body leaves the current rows as they are.
                            if (list != null) {
                                data.addAll(list)
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showDeduped(context, e?.localizedMessage)
                        }
                    })
            )
        } else {
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .getCurrentSchoolGradeList(schoolId ?: 0)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<List<SchoolGradeV2>>() {
                        override fun onSuccess(list: List<SchoolGradeV2>?) {
                            handleList(list)
                        }

                        private fun handleList(list: List<SchoolGradeV2>?) {
                            if (list != null) {
                                data.clear()
                                data.addAll(list)
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showDeduped(context, e?.localizedMessage)
                        }
                    })
            )
        }
    }

    /**
     * Uses the cached level types when present. Otherwise it fetches them once and then opens the
     * picker for the same row.
     */
    private fun loadGradeTypeList(position: Int) {
        if (gradeTypeList != null && gradeTypeList.size > 0) {
            showGradePicker(position)
        } else {
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .getGradeLevelTypes()
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<List<GradeTypeName>>() {
                        override fun onSuccess(list: List<GradeTypeName>) {
                            handleList(list)
                        }

                        private fun handleList(list: List<GradeTypeName>) {
                            // The cache is filled before the picker opens. onError does nothing,
                            // so a failed fetch shows no picker and leaves the cache empty for the
                            // next try.
                            gradeTypeList.addAll(list)
                            showGradePicker(position)
                        }

                        override fun onError(e: Throwable?) {

                        }
                    })
            )
        }
    }

    /**
     * Stops with a toast if there are no rows, or at the first row missing a level or with
     * startYear 0. Otherwise it shows loading, builds the JSON body and posts it to the mirror or
     * normal confirm endpoint. On success or error, loading is dismissed.
     */
    fun saveGradeInfo(mirror: Boolean, termIdValue: Long?, guide: Boolean) {
        if (data.size == 0) {
            ToastUtils.showDeduped(activity, "请先创建班级")
            return
        }
        for (grade in data) {
            if (grade.level.isNullOrEmpty() || grade.startYear == 0) {
                ToastUtils.showDeduped(activity, "请设置${grade.name}的所属年级和入学年份")
                return
            }
        }
        showLoading()
        val params = HashMap<String, Any>()
        params["termId"] = termIdValue ?: 0
        // Copies gradeId into id on every row in `data` before serialization. This mutates the
        // displayed rows too.
        data.map { it.id = it.gradeId }
        // Gson serializes the whole map, so the body carries termId, the grades array and the
        // guide flag.
        params["grades"] = data
        params["guide"] = guide
        if (mirror) {
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .confirmMirrorGradeInfo(
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(
                                params
                            ).toString()
                        )
                    )
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<Any>() {
                        override fun onSuccess(m: Any?) {
                            dismissLoading()
                            // The mirror confirm ends the host activity on success, whatever the
                            // value of guide.
                            activity?.finish()
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showDeduped(context, e?.localizedMessage)
                            dismissLoading()
                        }

                    })
            )
        } else {
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .confirmGradeInfo(
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(
                                params
                            ).toString()
                        )
                    )
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<Any>() {
                        override fun onSuccess(m: Any?) {
                            dismissLoading()
                            // In guide mode it opens step three with the same termId (0 if null)
                            // and the stored schoolId, then finishes. Otherwise it only advances
                            // when hosted by ConfirmPrintConfigAct.
                            if (guide) {
                                val bundle = Bundle()
                                bundle.putLong("termId", termIdValue ?: 0)
                                bundle.putLong("schoolId", schoolId)
                                RouteUtils.startActivity(context, GrowthBookGuideStepThree::class.java, bundle)
                                activity?.finish()
                            } else {
                                if (activity is ConfirmPrintConfigAct) {
                                    (activity as ConfirmPrintConfigAct).nextStep()
                                }
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showDeduped(context, e?.localizedMessage)
                            dismissLoading()
                        }

                    })
            )
        }
    }

    /**
     * Applies an edited class name to its row. A missing position extra falls back to 0, and
     * position is null only when the intent is null. The name may be null if the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 11121) {
            val label = intent?.getStringExtra("EDIT_DATA_KEY")
            val position = intent?.getIntExtra("EDIT_DATA_POS", 0)
            if (position != null) {
                data[position].name = label
                adapter?.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * Null ids are stored as 0, the same default that onViewCreated falls back to.
         */
        fun newInstance(confirm: Boolean, schoolId: Long?, termId: Long?): GrowthBookGuideStepTwoFrag {
            val args = Bundle()
            args.putBoolean("confirm", confirm)
            args.putLong("schoolId", schoolId ?: 0)
            args.putLong("termId", termId ?: 0)
            val fragment = GrowthBookGuideStepTwoFrag()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows one baby's photo album as date-grouped sections and lets the user load it page by page,
 * select photos and detach them from the baby, or start a new face-photo collection. onInit reads
 * the baby and grade ids from the launch extras and builds the header, footer and adapter in
 * initView. selectBabyImageList is the single loading path: refresh, resume and load-more all go
 * through it, it keeps pageNo and the header up to date, and assemblyData merges each page into
 * mList. Photo selections live in selectorList across pages, and deleteGradeImages reloads the
 * first page once a removal succeeds.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.CheckBabyFacialMo
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.ImageMO
import com.lornelio.malt.api.model.album.BabyPhotoVO
import com.lornelio.malt.api.model.album.FeedPhotoMO
import com.lornelio.malt.api.model.growth.BabyListMO
import com.lornelio.malt.api.model.growth.ShowBabyPhotoMO
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.biz.utils.DateUtils2
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog as TipDialog
import com.solnorio.android.iprovider.ImClientService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ImageLoadUtils
import com.solnorio.android.views.CenterDialog
import com.luck.picture.lib.tools.DoubleUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.BabyItemBabyPhotoAdapter
import com.ixderia.growth_book.adapter.BabyPhotoAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Implements SmartRefreshLayout's pull-to-refresh and load-more listeners itself, so both gestures
 * come back to selectBabyImageList.
 */
class YABabyPhotoActivity : BaseEnjoyActivity(), OnLoadMoreListener, OnRefreshListener {

    private lateinit var swipeTarget: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var ivbabyImg: ImageView
    private lateinit var tvBabyName: TextView
    private lateinit var tvPhotoNum: TextView
    private lateinit var tvEdit: TextView
    private lateinit var tvRemore: TextView
    private lateinit var tvCancel: TextView
    private lateinit var babyPhotoAdapter: BabyPhotoAdapter
    private lateinit var mFootView: View
    /**
     * Obtained through ARouter in onInit; the header edit button and photo taps hand work to it.
     */
    internal lateinit var mImClient: ImClientService
    private lateinit var llDelete: LinearLayout
    private lateinit var headView: View
    private lateinit var blankView: View
    private lateinit var babyId: String
    private lateinit var gradeId: String
    /**
     * Set only by a successful album load, so code that reads it before then must check
     * isInitialized first, as the logo click does.
     */
    lateinit var us: BabyListMO
    /**
     * The date sections that back the adapter; assemblyData appends to it and getIndex and
     * getUrlList walk it in the same order.
     */
    private var mList = mutableListOf<ShowBabyPhotoMO>()
    /**
     * Selected images kept across pages by uuId, so a photo picked on page 0 stays marked after
     * page 1 loads.
     */
    private val selectorList: ArrayList<BabyListMO.ImageListBean> = ArrayList()
    /**
     * Index of the next page to request; reset to 0 on refresh and incremented after each
     * successful load.
     */
    private var pageNo = 0
    private var pageSize = 40

    private lateinit var llLoading: LinearLayout
    private lateinit var tvHint: TextView
    private lateinit var rlLogo: RelativeLayout
    private lateinit var rlRemake: RelativeLayout

    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so every use checks for null
     * first.
     */
    private var mMenuItem: MenuItem? = null
    private var mMenuItemAgain: MenuItem? = null


    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onRetryLoad() {

    }

    /**
     * Reads the two ids before initView because the click listeners set up there capture babyId
     * and gradeId.
     */
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.act_baby_photo)
        babyId = getExtraValue(String::class.java, "babyId")
        gradeId = getExtraValue(String::class.java, "grade_id")
        mImClient = ARouter.getInstance().navigation(ImClientService::class.java)
        initView()
    }

    /**
     * Reloads the first page every time the screen comes back, including on return from the
     * collection or face screens, so the album reflects their changes.
     */
    override fun onResume() {
        super.onResume()
        selectBabyImageList(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        selectBabyImageList(true)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        selectBabyImageList(false)
    }

    /**
     * Wires the header, footer and blank views, the click handlers and the adapter; headView is
     * added as the adapter's header, so its views scroll with the list.
     */
    private fun initView() {
        swipeTarget = findViewById(R.id.swipe_target)
        refreshLayout = findViewById(R.id.refreshLayout)
        llLoading = findViewById(R.id.ll_loading)
        tvRemore = findViewById(R.id.tv_remove)
        tvCancel = findViewById(R.id.tv_cancel)
        llDelete = findViewById(R.id.ll_delete)
        headView = layoutInflater.inflate(R.layout.item_head_baby_photo, null)
        mFootView = layoutInflater.inflate(R.layout.malt_load_more_view, null)
        blankView = layoutInflater.inflate(R.layout.error_blank_view, null)
        tvHint = blankView.findViewById(R.id.tv_hint)

        initLoadingView(llLoading)
        rlLogo = headView.findViewById(R.id.rl_logo)
        rlRemake = headView.findViewById(R.id.rl_remake)
        ivbabyImg = headView.findViewById(R.id.iv_head_logo)
        tvBabyName = headView.findViewById(R.id.tv_baby_name)
        tvPhotoNum = headView.findViewById(R.id.tv_photo_num)
        tvEdit = headView.findViewById(R.id.tv_edit)
        tvEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mImClient.sendMessage(this@YABabyPhotoActivity, babyId, gradeId)
            }

        })

        rlRemake.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkAuthority()

            }

        })

        rlLogo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Blocks taps until the first load has set us.
                if (!this@YABabyPhotoActivity::us.isInitialized) {
                    ToastUtils.showDeduped(this@YABabyPhotoActivity, "数据加载中...")
                    return
                }
                if (us.isEditable == false) {
                    return
                }
                // With no avatar yet, goes straight to collecting photos; with one, opens the
                // face-collection route with the current avatar and ids.
                if (TextUtils.isEmpty(us.avatarUrl)) {
                    gotoYAFigurePhotoCollectionActivity()
                    return
                }
                ARouter.getInstance().build("/look/faceCollect").withString("ossFile", us.avatarUrl)
                    .withString("BABY_NAME_KEY", us.babyName)
                    .withString("grade_id", gradeId)
                    .withString("babyId", babyId).navigation(context)
            }
        })
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        tvRemore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Gathers the album ids of the selected photos; a null id is sent as an empty
                // string.
                var list = ArrayList<String>()
                for (i in selectorList) {
                    if (i.isSelect) {
                        list.add(i.gradeAlbumId ?: "")
                    }
                }
                if(list.size <= 0){
                    ToastUtils.showDeduped(this@YABabyPhotoActivity, "请选择照片~")
                    return
                }
                val dialog = CenterDialog(this@YABabyPhotoActivity)
                dialog.showDialogWithButtons(
                    "确认不是TA的照片吗？",
                    "点击确认后，照片不在该宝宝相册中展示。",
                    "确定",
                    "取消",
                    "",
                    ContextCompat.getColor(this@YABabyPhotoActivity, R.color.color_fc5855),
                    0
                )
                dialog.setListener(object : CenterDialog.ClickListener {
                    override fun onClick(index: Int) {
                        // Index 0 is the first button, the confirm action; any other index just
                        // closes the dialog.
                        if (index == 0) {
                            if (babyPhotoAdapter.data != null && babyPhotoAdapter.data.size > 0) {
                                deletePhoto(list)
                            }
                        }
                        dialog.dismiss()

                    }

                })
            }

        })

        // Leaves edit mode and brings the header actions back only for editable babies.
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                babyPhotoAdapter.setEditImg(false)
                llDelete.visibility = (View.GONE)
                if (us.isEditable) {
                    tvEdit.visibility = (View.VISIBLE)
                    rlRemake.visibility = (View.VISIBLE)
                }
            }

        })
        babyPhotoAdapter = BabyPhotoAdapter(this, R.layout.item_baby_photo, mList)
        babyPhotoAdapter.addHeaderView(headView)
        babyPhotoAdapter.setOnItemClick(object : BabyPhotoAdapter.OnItemClickListener {
            // The two positions are the section index and the photo index within it, flattened by
            // getIndex into the index of the list from getUrlList.
            override fun onPhotoClick(
                position: Int,
                position1: Int
            ) {
                val vo = BabyPhotoVO()
                vo.babyId = babyId
                vo.gradeId = gradeId
                vo.pageNo = pageNo
                vo.pageSize = pageSize
                // Passes paging and total count along so the viewer can carry on past the photos
                // already loaded.
                vo.totalImg = us.totalImages
                vo.typeAlbum = "BABYPHOTO"
                mImClient.sendPhotos(this@YABabyPhotoActivity, getIndex(position, position1), getUrlList(), vo)
            }

            // The adapter has already toggled isSelect on the bean; this mirrors that state into
            // selectorList and redraws only the touched cell.
            override fun onPhotoSelect(
                itemBabyPhotoAdapter: BabyItemBabyPhotoAdapter?,
                position: Int,
                position1: Int
            ) {
                if(mList[position].moList[position1].isSelect){
                    selectorList.add(mList[position].moList[position1])
                }else{
                    removeSelect(mList[position].moList[position1])
                }
                itemBabyPhotoAdapter?.notifyItemChanged(position1)
            }

        })
        swipeTarget.layoutManager = LinearLayoutManager(this@YABabyPhotoActivity)
        swipeTarget.setHasFixedSize(true)
        swipeTarget.isNestedScrollingEnabled = false
        swipeTarget.adapter = babyPhotoAdapter
    }

    /**
     * Matches by uuId instead of identity, because a page load can rebuild beans for photos that
     * are already selected.
     */
    private fun removeSelect(imageListBean: BabyListMO.ImageListBean) {
        val iterator = selectorList.iterator()
        while (iterator.hasNext()) {
            if(TextUtils.equals(imageListBean.uuId, iterator.next().uuId)){
                iterator.remove()
            }
        }
    }

    /**
     * Forwards to deleteGradeImages unchanged.
     */
    private fun deletePhoto(
        list: List<String>
    ) {
        deleteGradeImages(list)
    }

    /**
     * Asks the server to detach the given album ids from this baby in this grade; on success the
     * first page is reloaded and edit mode ends.
     */
    private fun deleteGradeImages(list: List<String>) {
        if(list.size <= 0){
            ToastUtils.showDeduped(this@YABabyPhotoActivity, "请选择图片")
            return
        }
        val paras: MutableMap<String, @JvmSuppressWildcards Any> = ArrayMap()
        paras["gradeBabyAlbumIds"] = list
        paras["babyId"] = babyId
        paras["gradeId"] = gradeId
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
            .disassociateBaby(RequestParams.toRequestBody(paras))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                override fun onSuccess(result: CommonResult<String>?) {
                    if (result != null && result!!.isSuccessCode) {
                        ToastUtils.showDeduped(this@YABabyPhotoActivity, " 移除成功")
                        selectBabyImageList(true)
                        babyPhotoAdapter.setEditImg(false)
                        llDelete.visibility = (View.GONE)
                        // Shows the header actions again only if the baby is editable and the
                        // adapter has really left edit mode.
                        if (us.isEditable && !babyPhotoAdapter.isEdit()) {
                            tvEdit.visibility = (View.VISIBLE)
                            rlRemake.visibility = (View.VISIBLE)
                        }
                    } else if (result == null ||
                        result!!.msgInfo.isNullOrEmpty() == true
                    ) {
                        ToastUtils.showDeduped(this@YABabyPhotoActivity, "获取数据，请重试")
                    } else {
                        ToastUtils.showDeduped(this@YABabyPhotoActivity, result!!.msgInfo)
                    }
                }

                override fun onError(t: Throwable) {
                    ToastUtils.showDeduped(this@YABabyPhotoActivity, t.getLocalizedMessage())
                }
            }))
    }


    /**
     * flag true loads the first page and resets the list state; false requests pageNo for
     * load-more.
     */
    private fun selectBabyImageList(flag: Boolean) {
        val paras: MutableMap<String, @JvmSuppressWildcards Any> = ArrayMap()
        paras["babyId"] = babyId
        paras["gradeId"] = gradeId
        // A refresh starts from page 0; load-more sends the current pageNo, which the last
        // successful load has already advanced.
        if (flag) {
            pageNo = 0
            paras["pageNo"] = pageNo
        } else {
            paras["pageNo"] = pageNo
        }
        paras["pageSize"] = pageSize
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
            .selectBabyImageList(RequestParams.toRequestBody(paras))
            .compose(RxSchedulers.ioToMain()).subscribeWith(object :
                ResponseCallback<CommonResult<BabyListMO>>() {

                override fun onSuccess(result: CommonResult<BabyListMO>?) {
                    // Ends both the refresh and load-more animations whatever the outcome, so the
                    // spinner never stays visible.
                    onRefreshComplete()
                    disLoading()
                    // On refresh, resets the adapter, re-enables load-more and drops any
                    // end-of-list or blank footer left by a previous load.
                    if (flag) {
                        babyPhotoAdapter.clearData(false)
                        refreshLayout.setEnableLoadMore(true)
                        babyPhotoAdapter.notifyDataSetChanged()
                        babyPhotoAdapter.removeAllFooterView()
                    }
                    if (result != null && result!!.isSuccessCode) {
                        // Advanced only on success, so a failed load-more asks for the same page
                        // again.
                        pageNo++
                        us = result!!.model
                        // Chooses the empty-album hint by whether history scanning is finished.
                        if (us.isHistoryResolved) {
                            tvHint.text = getString(R.string.string_baby_photo_hint)
                        } else {
                            tvHint.text = "系统正在扫描班级云相册，请稍后再来看看"
                        }
                        setToolbarTitle(us.babyName)
                        ImageLoadUtils.loadImageIntoView(
                            ivbabyImg,
                            us.avatarUrl
                        )
                        tvBabyName.setText(us.babyName)
                        tvPhotoNum.setText("共${us.totalImages}张照片")
                        // Editable babies get the header edit and remake actions and both menu
                        // items; while the adapter is in edit mode the header actions stay hidden.
                        if (us.isEditable) {
                            if (!babyPhotoAdapter.isEdit()) {
                                tvEdit.visibility = (View.VISIBLE)
                                rlRemake.visibility = (View.VISIBLE)
                            }
                            if (mMenuItem != null) {
                                mMenuItem!!.setVisible(true)
                            }
                            if (mMenuItemAgain != null) {
                                mMenuItemAgain!!.setVisible(true)
                            }
                        } else {
                            tvEdit.visibility = (View.GONE)
                            rlRemake.visibility = (View.GONE)
                            if (mMenuItem != null) {
                                mMenuItem!!.setVisible(false)
                            }
                            if (mMenuItemAgain != null) {
                                mMenuItemAgain!!.setVisible(false)
                            }
                        }
                        // Addable turns on the header edit button even when the baby is not
                        // editable.
                        if (us.isAddable) {
                            tvEdit.visibility = (View.VISIBLE)
                        }
                        // A page with images is merged into mList and handed back to the adapter.
                        if (result!!.model != null && result!!.model.imageList.size > 0) {
                            assemblyData(result!!.model.imageList)
                            babyPhotoAdapter.setNewData(mList)
                        } else if (flag && (result!!.model == null || result!!.model.imageList.size == 0)) {
                            babyPhotoAdapter.notifyDataSetChanged()
                            babyPhotoAdapter.removeAllFooterView()
                            babyPhotoAdapter.addFooterView(blankView)
                            tvEdit.visibility = (View.GONE)
                            refreshLayout.setEnableLoadMore(false)
                            if (mMenuItem != null) {
                                mMenuItem!!.setVisible(false)
                            }
                        } else {
                            babyPhotoAdapter.notifyDataSetChanged()
                            babyPhotoAdapter.removeAllFooterView()
                            babyPhotoAdapter.addFooterView(mFootView)
                            refreshLayout.setEnableLoadMore(false)
                        }
                    } else if (result == null || result.msgInfo.isNullOrEmpty() == true) {
                        ToastUtils.showDeduped(this@YABabyPhotoActivity, "获取数据，请重试")
                    } else {
                        ToastUtils.showDeduped(this@YABabyPhotoActivity, result.msgInfo)
                    }
                }

                // Network or parsing failures only show the error message; pageNo and the list
                // stay unchanged.
                override fun onError(t: Throwable) {
                    ToastUtils.showDeduped(this@YABabyPhotoActivity, t.localizedMessage)
                }

            }))

    }

    // Groups the loaded images into date sections, appending to the last section when its date matches
    private fun assemblyData(list: MutableList<BabyListMO.ImageListBean>) {
        // strData is the date of the previous image on this page, and strData2 is the date of the
        // last section already in mList, so a page can continue that section.
        var strData = ""
        var num = 0
        // Sets isSelect on every image of this page whose key is kept in selectorList, so
        // selections made on earlier loads stay marked.
        for(i in 0 until selectorList.size ){
            for (j in list){
                if(selectorList[i].uuId == j.objectKey + j.bucketName){
                    j.isSelect = true
                }
            }

        }
        var strData2 = ""
        // strData2 stays empty while mList has no sections, so no image can match a previous
        // section.
        if(mList.size > 0)
        strData2 =  mList[mList.size -1].strData

        // The section being built; it becomes null after an image is added to an existing section
        // and is recreated when a new date starts.
        var articleListBean: ShowBabyPhotoMO? = ShowBabyPhotoMO()
        for (imageListBean: BabyListMO.ImageListBean in list) {
            // The same key the selection loop above compares with, so later pages and removeSelect
            // use one key.
            imageListBean.uuId = imageListBean.objectKey + imageListBean.bucketName
            num++
            if (TextUtils.isEmpty(strData) && list.size == 1) {
                if (strData2.equals(DateUtils2.formatDate(imageListBean.imageTime))){

                }else{
                    articleListBean!!.strData = DateUtils2.formatDate(imageListBean.imageTime)
                    articleListBean.moList.add(imageListBean)
                    mList.add(articleListBean)
                    return
                }
            }
            // Example: last section dated D1, page dates D1, D2, D2, D3. The D1 image joins the
            // old section, the D2 images start a new section, and the final D3 image closes the D2
            // section and adds its own.
            if (strData2.equals(DateUtils2.formatDate(imageListBean.imageTime)) && mList.size > 0) {
                mList[mList.size -1].moList.add(imageListBean)
                articleListBean = null
            } else if (num == 1 || strData.equals(DateUtils2.formatDate(imageListBean.imageTime))) {
                if (articleListBean != null) {
                    articleListBean.moList.add(imageListBean)
                } else {
                    articleListBean = ShowBabyPhotoMO()
                    articleListBean.moList.add(imageListBean)
                }
            } else {
                // A date change closes the current section under the previous date; after a merge
                // into the old section there is nothing to close.
                articleListBean?.let {
                    it.strData = strData
                    mList.add(it)
                }
                articleListBean = ShowBabyPhotoMO()
                articleListBean?.moList?.add(imageListBean)
            }
            // The last image closes the section still open, unless it joined the existing last
            // section.
            if(num == list.size && strData2 != DateUtils2.formatDate(imageListBean.imageTime)) {
                articleListBean!!.strData = DateUtils2.formatDate(imageListBean.imageTime)
                mList.add(articleListBean!!)
            }
            strData = DateUtils2.formatDate(imageListBean.imageTime)
        }

    }

    /**
     * Flattens every photo of every section in display order into one list for the viewer; only
     * the image URL carries real data, and the other fields are fixed values.
     */
    private fun getUrlList(): List<FeedPhotoMO> {
        var array: MutableList<FeedPhotoMO> = ArrayList()
        for (articleListBean: ShowBabyPhotoMO in mList) {
            for (list: BabyListMO.ImageListBean in articleListBean.moList) {
                var mo = FeedPhotoMO()
                mo.image = ImageMO(list.imageUrl)
                mo.id = "1"
                mo.dateTime= ""
                mo.feedId= ""
                mo.mediaType = 0
                array.add(mo)
            }
        }
        return array

    }


    // Converts a (section, item) position into a flat index across all sections
    private fun getIndex(groupIndex: Int, childIndex: Int): Int {
        // Adds the sizes of all sections before groupIndex, then childIndex. Example: sizes 3, 5,
        // 2 with group 2 and child 1 give 3 + 5 + 1 = 9. A group index past the end returns the
        // total count.
        var groupNum = 0
        for (i in 0 until mList.size) {
            if (i == groupIndex) {
                groupNum = groupNum + childIndex
                break
            }
            groupNum = groupNum + mList.get(i).moList.size
        }
        return groupNum
    }



    /**
     * Ends both states with a 100 ms delay; calling it when only one of them is active is
     * harmless.
     */
    fun onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100)
            refreshLayout.finishLoadMore(100)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_baby_photo, menu)
        // Depends on the menu resource order: item 0 enters edit mode and item 1 starts collecting
        // again; their visibility is set later by the load result.
        mMenuItem = menu.getItem(0)
        mMenuItemAgain = menu.getItem(1)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id){
            R.id.item_edit ->{
                // The fast double-click check ignores a repeated tap so edit mode or the authority
                // request is not triggered twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Entering edit mode shows the removal bar and hides the header actions, which
                    // tvCancel or a successful removal restore.
                    babyPhotoAdapter.setEditImg(true)
                    llDelete.visibility = (View.VISIBLE)
                    tvEdit.visibility = (View.GONE)
                    rlRemake.visibility = (View.GONE)
                }
            }
            R.id.item_again ->{
                if (!DoubleUtils.isFastDoubleClick()) {
                    checkAuthority()
                }
            }


        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks the server whether new face photos can be submitted for this baby; if so the collection
     * screen opens, otherwise the server's reason is shown in a single-button dialog.
     */
    private fun checkAuthority() {
        val paras: MutableMap<String, @JvmSuppressWildcards Any> = ArrayMap()
        paras["babyId"] = babyId
        onLifecycle(
            RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .checkAlbumAuthority(RequestParams.toRequestBody(paras))
                .compose(RxSchedulers.ioToMain()).subscribeWith(object :
                    ResponseCallback<CommonResult<CheckBabyFacialMo>>() {
                    override fun onError(e: Throwable?) {
                        ToastUtils.showDeduped(
                            this@YABabyPhotoActivity,
                            e?.getLocalizedMessage()
                        )
                    }

                    override fun onSuccess(result: CommonResult<CheckBabyFacialMo>?) {
                        result?.let {
                            // A null result, a failed call or a missing model shows nothing.
                            if (it.success && it.model != null) {
                                if (it.model.canSubmit) {
                                    gotoYAFigurePhotoCollectionActivity()
                                } else {
                                    TipDialog(this@YABabyPhotoActivity).run {
                                        showSingleButtonDialogWithColor(
                                            "", if (it.model.reason == null) "" else it.model.reason, "我知道了", ContextCompat.getColor(
                                                this@YABabyPhotoActivity,
                                                R.color.color_ff9600
                                            )
                                        )
                                        setCallback(object : TipDialog.ClickCallback {
                                            override fun onClick(type: Int) {
                                                dismiss()
                                            }

                                        })
                                    }
                                }
                            }
                        }
                    }

                })
        )
    }

    /**
     * Starts the collection screen for a result with request code 2224 and passes the name, avatar
     * and ids taken from us, so a successful load must have set us before this runs.
     */
    private fun gotoYAFigurePhotoCollectionActivity() {
        val data = Bundle().apply {
            putString(
                "BABY_NAME_KEY",
                if (us != null) us.babyName else ""
            )
            putString(
                "ossFile",
                if (us != null) us.avatarUrl else ""
            )
            // Unlike the other extras, babyId comes from the loaded model and not from the launch
            // extra.
            putString("babyId", us.babyId)
            putString("grade_id", gradeId)
        }
        RouteUtils.startActivityForResult(this, YAFigurePhotoCollectionActivity::class.java,
            data, 2224
        )
    }



}

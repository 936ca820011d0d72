/*
 * The view shows a shop screen with a recommendation banner, two tabs of exchangeable goods (star
 * and flower), a balance panel and an error page. Resuming, showing or selecting the view asks the
 * presenter to load user info and shop data, and the results come back through the
 * IDoobyShopCenterView callbacks. Those callbacks store the user and refill starGoodsList and
 * flowerGoodsList. showTabItems then rebuilds centerListItems from the list for the current
 * tabType, and both the adapter and the span lookup read that list. Taps on goods, the exchange
 * record button or the balance panel open other pages, or the login page when the user is not
 * logged in.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.FixGridLayoutManager
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.UserInfoModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyShopCenterGoodsModel
import com.valratec.android.main.model.DoobyShopCenterInfoModel
import com.valratec.android.main.model.DoobyShopCenterListModel
import com.valratec.android.main.presenter.DoobyShopCenterPresenter
import com.valratec.android.main.presenter.DoobyShopCenterPresenter.IDoobyShopCenterView

class DoobyAiMainShopView : BaseDoobyAiMainView, IDoobyShopCenterView {
    /**
     * Created in initViews, so it is set by the end of every constructor.
     */
    private var adapter: MultiItemTypeAdapter<DoobyShopCenterListModel>? = null
    /**
     * Built during property initialization with this view as its callback target, which runs
     * before the constructor body calls initViews.
     */
    private val presenter = DoobyShopCenterPresenter(context, this)
    /**
     * Star-tab goods from the latest successful load, cleared and refilled on each
     * onShopCenterInfoLoaded.
     */
    private val starGoodsList = ArrayList<DoobyShopCenterGoodsModel>()
    private val flowerGoodsList = ArrayList<DoobyShopCenterGoodsModel>()
    /**
     * Rows handed to the adapter and indexed by position in getSpanSize; showTabItems is the only
     * method that changes it.
     */
    private val centerListItems = ArrayList<DoobyShopCenterListModel>()
    /**
     * Set by onUserInfoLoaded and nulled by onUserInfoFailed; while it is null, updateAccountPanel
     * hides the balance panel.
     */
    private var userInfo: UserInfoModel? = null
    /**
     * 0 means the star tab and 1 means the flower tab. It survives reloads, so new data redraws
     * the tab the user last picked.
     */
    private var tabType = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here, so the layout is inflated exactly once whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * resume, onShow and selection all trigger a full reload, so several loads can run back to
     * back; each success rebuilds the lists from scratch.
     */
    override fun resume() {
        super.resume()
        presenter.loadUserThenShopCenter()
    }

    override fun onShow() {
        super.onShow()
        presenter.loadUserThenShopCenter()
    }

    override fun onHide() {
        super.onHide()
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            presenter.loadUserThenShopCenter()
            // The banner auto-plays only while this view is selected and stops as soon as it is
            // deselected.
            findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).startAutoPlay()
        } else {
            findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).stopAutoPlay()
        }
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dooby_ai_main_shop_layout, this)
        findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).setBannerType(0)
        findViewById<DoobyErrorPageView>(R.id.doobyAiMainShopErrorPageView)
            .setErrorPageBackground(resources.getColor(R.color.dooby_ai_new_index_bg_color))
        // Retry from the error page goes through loadShopCenterInfo, the same user-then-shop
        // reload the lifecycle methods use.
        findViewById<DoobyErrorPageView>(R.id.doobyAiMainShopErrorPageView).setOnClickRefresh(object :
            DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                loadShopCenterInfo()
            }
        })

        findViewById<YuantiTextView>(R.id.doobyAiMainShopExchangeRecordBtn).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                navigateToOrderList()
            }
        })

        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchGoldListBtn).setLabel("嘟币兑换")
        // The star button starts selected, matching the initial tabType of 0.
        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchGoldListBtn).setIsBtnSelected(true)
        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchGoldListBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // tabType is set before redrawing, so a later onShopCenterInfoLoaded keeps the tab
                // the user chose.
                tabType = 0
                showTabItems(0)
            }
        })

        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchFlowersListBtn).setLabel("鲜花兑换")
        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchFlowersListBtn).setIsBtnSelected(false)
        findViewById<DoobyIndexShopSelectBtnView>(R.id.switchFlowersListBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                tabType = 1
                showTabItems(1)
            }
        })

        adapter = MultiItemTypeAdapter(context, centerListItems)
        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<DoobyShopCenterListModel> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int, data: DoobyShopCenterListModel?) {
                // The empty placeholder row carries no goods model, so tapping it tracks nothing
                // and navigates nowhere.
                data?.doobyShopCenterGoodsModel?.let {
                    trackGoodsClick(it)
                    navigateToGoodsDetail(it.goods_no)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int, data: DoobyShopCenterListModel?): Boolean {
                return false
            }
        })
        // Two columns: half of the screen width without outer margins, minus the item margins; 160:240 aspect ratio
        var itemWidth: Float = (DisplayUtils.getScreenWidth(context) - 2 * DisplayUtils.dpToPx(context, 12.5f)) / 2.0f
        // Worked example, assuming dpToPx multiplies by a density of 3 on a 1080 px screen. (1080
        // − 2·37.5)/2 = 502.5, then minus 2·22.5 gives 457.5. The height is 457.5·240/160 =
        // 686.25, and toInt yields a 457×686 cell.
        itemWidth -= DisplayUtils.dpToPx(context, 7.5f) * 2
        val unitWidth = 160
        val unitHeight = 240
        val itemHeight = itemWidth * unitHeight / unitWidth
        adapter?.addItemViewDelegate(ShopCenterGoodsDelegate(itemWidth.toInt(), itemHeight.toInt()))
        adapter?.addItemViewDelegate(ShopCenterEmptyGoodsDelegate())
        findViewById<RecyclerView>(R.id.doobyShopListRv).adapter = adapter
        findViewById<RecyclerView>(R.id.doobyShopListRv).overScrollMode = View.OVER_SCROLL_NEVER

        val gridLayoutManager = FixGridLayoutManager(context, 2)
        // The empty placeholder (type 0) spans the whole row, goods take one column
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position outside centerListItems, for example while the list is being rebuilt,
                // is logged and falls back to a single column instead of crashing the layout.
                return try {
                    val model = centerListItems[position]
                    if (model.type == 0) {
                        gridLayoutManager.spanCount
                    } else if (model.type == 1) {
                        1
                    } else {
                        1
                    }
                } catch (e: Exception) {
                    Logger2.logError(e)
                    1
                }
            }
        }
        findViewById<RecyclerView>(R.id.doobyShopListRv).layoutManager = gridLayoutManager

    }

    private fun navigateToOrderList() {
        // The order list opens directly only for a logged-in user; otherwise the login path is
        // used.
        if (UiUtils.isLoggedIn()) {
            RouterManager.getInstance().startActivity("/biz_account_ui/dooby_shop_order_list")
        } else {
            // The login page opens only while the AppConfig flag is unset. The flag is set before
            // navigating, so later taps do nothing until the login page closes.
            if (!AppConfig.isTutorialShown) {
                AppConfig.isTutorialShown = true
                val bundle = Bundle()
                // IS_BACK_TO_FROM is true here but false in navigateToGoodsDetail; that flag is
                // the only difference between the two login bundles.
                bundle.putBoolean("IS_BACK_TO_FROM", true)
                bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
            }
        }
    }

    /**
     * goodsNo may be null and is put in the bundle unchanged.
     */
    private fun navigateToGoodsDetail(goodsNo: String?) {
        if (UiUtils.isLoggedIn()) {
            val bundle = Bundle()
            bundle.putString("GOODS_NO", goodsNo)
            RouterManager.getInstance().startActivity("/biz_account_ui/dooby_shop_detail", bundle)
        } else {
            // This checks the same AppConfig flag as navigateToOrderList, so a blocked login from
            // either button also blocks the other.
            if (!AppConfig.isTutorialShown) {
                AppConfig.isTutorialShown = true
                val bundle = Bundle()
                bundle.putBoolean("IS_BACK_TO_FROM", false)
                bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
            }
        }
    }

    private fun trackGoodsClick(model: DoobyShopCenterGoodsModel) {
        // Any exchange_type other than exactly "STAR", null included, is reported under the flower
        // tab name.
        val tab = if ("STAR" == model.exchange_type) "商城首页_嘟币" else "商城首页_鲜花"
        AnalyticsReporter.trackClick(tab, "商品")
    }

    private fun loadShopCenterInfo() {
        presenter.loadUserThenShopCenter()
    }

    override fun onShopCenterInfoLoaded(doobyShopCenterInfoModel: DoobyShopCenterInfoModel) {
        // A success clears any earlier error page and reveals the tab switch panel.
        findViewById<DoobyErrorPageView>(R.id.doobyAiMainShopErrorPageView).hideError()
        findViewById<LinearLayout>(R.id.switchShopBtnPanel).visibility = View.VISIBLE
        if (doobyShopCenterInfoModel.recommend_goods_list.isNullOrEmpty()) {
            // The banner is made INVISIBLE rather than GONE, so it keeps its space in the layout.
            findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).visibility = View.INVISIBLE
        } else {
            findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).visibility = View.VISIBLE
            findViewById<DoobyIndexBannerView>(R.id.doobyIndexBannerView).setBannerInfoFromShopTab(doobyShopCenterInfoModel.recommend_goods_list)
        }

        // Both lists are cleared before refilling, so a null or empty list in the response leaves
        // that tab with only the empty placeholder.
        starGoodsList.clear()
        flowerGoodsList.clear()
        if (!doobyShopCenterInfoModel.star_goods_list.isNullOrEmpty()) {
            starGoodsList.addAll(doobyShopCenterInfoModel.star_goods_list!!)
        }
        if (!doobyShopCenterInfoModel.flower_goods_lists.isNullOrEmpty()) {
            flowerGoodsList.addAll(doobyShopCenterInfoModel.flower_goods_lists!!)
        }

        // The tab is redrawn only after both lists are filled, so the visible rows always come
        // from the current response.
        showTabItems(tabType)
    }


    private fun showTabItems(index: Int) {
        // Clearing first means the rows are rebuilt in full on each call. An index other than 0 or
        // 1 leaves the list empty and adds no placeholder.
        centerListItems.clear()
        when (index) {
            0 -> {
                AnalyticsReporter.trackPageView("商城首页_嘟币")
                findViewById<DoobyIndexShopSelectBtnView>(R.id.switchGoldListBtn).setIsBtnSelected(true)
                findViewById<DoobyIndexShopSelectBtnView>(R.id.switchFlowersListBtn).setIsBtnSelected(false)
                // The balance panel is updated on every tab switch, so it shows the currency of
                // the visible tab.
                updateAccountPanel(true)
                for (goodsModel in starGoodsList) {
                    val itemModel = DoobyShopCenterListModel()
                    itemModel.type = 1
                    itemModel.doobyShopCenterGoodsModel = goodsModel
                    centerListItems.add(itemModel)
                }
                // With no goods, one type-0 placeholder is added; the span lookup stretches it
                // across both columns.
                if (centerListItems.isEmpty()) {
                    val empty = DoobyShopCenterListModel()
                    empty.type = 0
                    centerListItems.add(empty)
                }
            }
            1 -> {
                AnalyticsReporter.trackPageView("商城首页_鲜花")
                findViewById<DoobyIndexShopSelectBtnView>(R.id.switchGoldListBtn).setIsBtnSelected(false)
                findViewById<DoobyIndexShopSelectBtnView>(R.id.switchFlowersListBtn).setIsBtnSelected(true)
                updateAccountPanel(false)
                for (goodsModel in flowerGoodsList) {
                    val itemModel = DoobyShopCenterListModel()
                    itemModel.type = 1
                    itemModel.doobyShopCenterGoodsModel = goodsModel
                    centerListItems.add(itemModel)
                }
                if (centerListItems.isEmpty()) {
                    val empty = DoobyShopCenterListModel()
                    empty.type = 0
                    centerListItems.add(empty)
                }
            }
        }
        // A full refresh, since the whole list may have changed length and content.
        adapter?.notifyDataSetChanged()
    }

    private fun updateAccountPanel(isGold: Boolean) {
        // The panel is hidden when there is no stored user or the user is not logged in, even if
        // older user info is still held.
        if (userInfo == null || !UiUtils.isLoggedIn()) {
            findViewById<LinearLayout>(R.id.doobyAiMainShopCountPanel).visibility = View.GONE
            return
        }

        findViewById<LinearLayout>(R.id.doobyAiMainShopCountPanel).visibility = View.VISIBLE
        if (isGold) {
            findViewById<ImageView>(R.id.doobyShopCenterAccountInfoTypeImg)
                .setImageResource(R.drawable.dooby_gold_coin)
            findViewById<YuantiTextView>(R.id.doobyShopCenterAccountInfoCountNumTv).text =
                userInfo?.star_count ?: ""
            // The click listener is replaced on each call, so the account detail page always opens
            // for the tab last drawn.
            findViewById<LinearLayout>(R.id.doobyAiMainShopCountPanel)
                .setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val bundle = Bundle()
                        bundle.putString("DOOBY_ACCOUNT_TYPE", "STAR")
                        RouterManager.getInstance().startActivity("/biz_account_ui/dooby_account_detail_list", bundle)
                    }
                })
        } else {
            findViewById<ImageView>(R.id.doobyShopCenterAccountInfoTypeImg)
                .setImageResource(R.drawable.icon_bonus_flower)
            findViewById<YuantiTextView>(R.id.doobyShopCenterAccountInfoCountNumTv).text =
                userInfo?.flower_count ?: ""
            findViewById<LinearLayout>(R.id.doobyAiMainShopCountPanel)
                .setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        val bundle = Bundle()
                        bundle.putString("DOOBY_ACCOUNT_TYPE", "FLOWER")
                        RouterManager.getInstance().startActivity("/biz_account_ui/dooby_account_detail_list", bundle)
                    }
                })
        }

    }

    override fun onShopCenterInfoFailed() {
        // A failed load only shows the error page and leaves the goods lists and tabType as they
        // were, so the next success resumes on the same tab.
        findViewById<DoobyErrorPageView>(R.id.doobyAiMainShopErrorPageView).showErrorPage()
    }

    override fun onUserInfoLoaded(userInfoModel: UserInfoModel) {
        // Only the stored user changes here and nothing is redrawn; the balance panel picks up the
        // new user the next time showTabItems runs.
        userInfo = userInfoModel
    }

    override fun onUserInfoFailed() {
        // Clearing the user means the next showTabItems hides the balance panel.
        userInfo = null
    }
}

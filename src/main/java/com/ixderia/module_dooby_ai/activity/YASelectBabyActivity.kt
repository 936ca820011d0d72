/*
 * Lets the user choose which baby to bind to an order, confirm the choice, and submit the binding.
 * initScheme must fill orderNo before onInit makes the first list request, because every request
 * sends it. The chosen baby is held in two places: babyMO and the isSelect flags of the adapter
 * items. Item taps and list reloads keep both in step. Adding a baby, from the footer or from the
 * gender buttons, returns through onActivityResult with a babyId, and the list is then reloaded
 * around that id. Back presses are intercepted by a leave dialog that cancels the flow and
 * disconnects the IM client.
 */
package com.ixderia.module_dooby_ai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.dobby.BindBabyLessonResultMo
import com.lornelio.malt.api.model.dobby.OrderBindableBabyInfo
import com.lornelio.malt.api.service.LessonApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog as BaseDialog
import com.solnorio.android.iprovider.ImClientService
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.views.CenterDialog
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.adapter.SelectBabyAdapter
import com.ixderia.module_dooby_ai.view.BabyBindDialog
import com.ixderia.module_dooby_ai_api.event.CancelBindBabyEvent
import com.sxu.shadowdrawable.ShadowDrawable
import org.greenrobot.eventbus.EventBus

class YASelectBabyActivity  : BaseEnjoyActivity(){

  var llContext: LinearLayout? = null
  var llEmpty: LinearLayout? = null
  var tvState: TextView? = null
  var tvHint: TextView? = null
  var tvHint3: TextView? = null
  var tvBoy: TextView? = null
  var tvGirl: TextView? = null
  var rvBaby: RecyclerView? = null
  var tvConfirm: TextView? = null
  var adapter: SelectBabyAdapter? = null

  /**
   * The currently chosen baby; null means nothing is chosen, and the confirm button then only
   * shows a toast.
   */
  var babyMO: OrderBindableBabyInfo.BabyListMo? = null
  /**
   * Request code for the add-baby route; onActivityResult also accepts 668, the code passed to
   * handleNotify.
   */
  private val REFRESH_CODE = 1001

  var mImClient: ImClientService? = null

  /**
   * Filled once by initScheme and sent with both the list request and the bind request.
   */
  var orderNo: String = ""

  override fun onInit(savedInstanceState: Bundle?) {
    setContentView(R.layout.act_select_baby)
    mImClient = ARouter.getInstance().navigation(ImClientService::class.java)
    initScheme()
    initView()
    queryOrderBindableBabyList("")
  }

  private fun initScheme() {
    val intent = intent
    val intentUri = intent.data
    // A query parameter on the launching URI takes priority; the intent extra is used only when
    // the URI has no orderNo.
    var value = intentUri?.getQueryParameter("orderNo")?.toString()
    if (value == null) {
      value = getExtraValue(String::class.java, "orderNo")
    }
    orderNo = value
  }

  private fun initView() {

    llContext = findViewById<LinearLayout>(R.id.ll_context)
    llEmpty = findViewById<LinearLayout>(R.id.ll_empty)
    tvState = findViewById<TextView>(R.id.tv_state)
    tvHint = findViewById<TextView>(R.id.tv_hint)
    tvHint3 = findViewById<TextView>(R.id.tv_hint3)
    tvBoy = findViewById<TextView>(R.id.tv_boy)
    tvGirl = findViewById<TextView>(R.id.tv_girl)
    rvBaby = findViewById<RecyclerView>(R.id.rv_baby)

    // Starts without data; queryOrderBindableBabyList fills it through setNewData.
    adapter = SelectBabyAdapter(this, R.layout.layout_bind_baby_item, null)
    adapter?.setOnItemClick(object : SelectBabyAdapter.OnItemClickListener {
      override fun onItemClick(position: Int) {

        // Single selection: every flag is cleared, then the tapped row is set. For example,
        // tapping row 2 while row 0 is selected leaves only row 2 flagged and makes it babyMO;
        // notifyDataSetChanged redraws every row so the old mark disappears.
        adapter?.data?.let { list ->
          for (bean in list) {
            bean.isSelect = false
          }
        }

        adapter?.data?.get(position)?.isSelect = true
        babyMO = adapter?.data?.get(position)

        adapter?.notifyDataSetChanged()
      }
    })

    // The footer sits below the baby rows and opens the add-baby screen for a result, so the new
    // baby can be preselected on return.
    val addBabyView = LayoutInflater.from(this).inflate(R.layout.layout_lesson_add_baby, null)
    adapter?.addFooterView(addBabyView)
    addBabyView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        ARouter.getInstance().build("/user/addBaby")
            .withBoolean("baby_result_refresh", true)
            .navigation(this@YASelectBabyActivity, REFRESH_CODE)
      }
    })

    rvBaby?.adapter = adapter
    rvBaby?.setHasFixedSize(true)
    rvBaby?.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)

    tvConfirm = findViewById<TextView>(R.id.tv_confirm)

    // The boy and girl buttons differ only in baby_gender_key, 1 versus 2. Both go through the IM
    // client with 668 as the code that onActivityResult matches.
    tvBoy?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("baby_gender_key", 1)
        bundle.putBoolean("baby_result_refresh", true)
        bundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE")
        mImClient?.handleNotify(this@YASelectBabyActivity, 668, bundle)
      }
    })

    tvGirl?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("baby_gender_key", 2)
        bundle.putBoolean("baby_result_refresh", true)
        bundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE")
        mImClient?.handleNotify(this@YASelectBabyActivity, 668, bundle)
      }
    })

    tvConfirm?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        showConfirmDialog()
      }
    })

    ShadowDrawable.setShadowDrawable(llContext, ContextCompat.getColor(context, R.color.white),
        DensityUtils.dp2px(context, 8.0f), ContextCompat.getColor(context, R.color.c_malt_bg_black_10),
        DensityUtils.dp2px(context, 3.0f), 0, 0)
  }

  private fun showConfirmDialog() {
    // A BabyMO is built from the chosen item's avatar, name and display name so BabyBindDialog can
    // show it; the local val shadows the field, hence this.babyMO.
    if (babyMO != null) {
      val babyMO = BabyMO()
      babyMO.avatar = this.babyMO?.babyAvatar
      babyMO.name = this.babyMO?.babyName
      babyMO.nickName = this.babyMO?.displayName
      BabyBindDialog(context, BaseDialog.ClickCallback { position ->
        if (position == 0) {
          orderBindBaby()
        }
      }).show(babyMO)
    } else {
      ToastUtils.showDeduped(context, "请选择一个要绑定的宝宝")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only a RESULT_OK from one of the two add-baby paths with non-null data reloads the list; a
    // missing babyId still reloads, just without preselection.
    if (resultCode == Activity.RESULT_OK && (requestCode == REFRESH_CODE || requestCode == 668)) {
      data?.let {
        val babyId = it.getStringExtra("babyId")
        queryOrderBindableBabyList(babyId)
      }
    }
  }

  /**
   * 查询可绑定宝宝列表
   */
  private fun queryOrderBindableBabyList(babyId: String?) {
    val paramsMap = HashMap<String, Any>()
    // babyId is sent only when non-empty; orderNo is always sent.
    if (!TextUtils.isEmpty(babyId)) {
      paramsMap["babyId"] = babyId as Any
    }
    paramsMap["orderNo"] = orderNo
    onLifecycle(RetrofitClient.getInstance()
        .create(LessonApi::class.java)
        .queryOrderBindableBabyList(paramsMap)
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(object : ResponseCallback<CommonResult<OrderBindableBabyInfo>>() {
          override fun onSuccess(result: CommonResult<OrderBindableBabyInfo>?) {
            // A reply without a model or with a failing code leaves the screen as it was.
            if (result?.model != null && result.isSuccessCode) {
              // A null list counts as size 0, which swaps the list, the third hint and the confirm
              // button for the empty view.
              val size = result?.model?.babyList?.size ?: 0
              if (size == 0) {
                llEmpty?.visibility = View.VISIBLE
                rvBaby?.visibility = View.GONE
                tvHint3?.visibility = View.GONE
                tvConfirm?.visibility = View.GONE
              } else {
                llEmpty?.visibility = View.GONE
                tvHint3?.visibility = View.VISIBLE
                rvBaby?.visibility = View.VISIBLE
                tvConfirm?.visibility = View.VISIBLE
              }
              tvHint?.text = "请选择你要开通${result.model?.systemName}的宝宝"
              adapter?.setNewData(result?.model?.babyList)
              // The chosen baby is reset from the server's flags, so a reload drops any earlier
              // tap; if no item is flagged, babyMO becomes null.
              babyMO = result?.model?.babyList?.firstOrNull { it.isSelect == true }
            }
          }

          override fun onError(e: Throwable) {
            disLoading()
            ToastUtils.showDeduped(context, e.localizedMessage)
          }
        })
    )
  }


  private fun orderBindBaby() {
    // The loading indicator is cleared in both callbacks, so it never stays up after the request
    // ends.
    showLoading()
    val babyGuardReqParam = HashMap<String, Any?>()
    // The empty-string fallback is normally unused, because showConfirmDialog only reaches this
    // call when babyMO is set.
    babyGuardReqParam["babyId"] = babyMO?.babyId ?: ""
    babyGuardReqParam["orderNo"] = orderNo
    onLifecycle(RetrofitClient.getInstance()
        .create(LessonApi::class.java)
        .orderBindBaby(RequestBodies.mapBody(babyGuardReqParam))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(object : ResponseCallback<CommonResult<BindBabyLessonResultMo>>() {
          override fun onSuccess(result: CommonResult<BindBabyLessonResultMo>?) {
            disLoading()
            if (result?.model != null && result.isSuccessCode) {
              val bundle = Bundle()
              // The bind result travels under MODEL_KEY to ConfirmBabySulActivity; a reply without
              // a model or with a failing code shows nothing.
              bundle.putSerializable("MODEL_KEY", result.model)
              RouteUtils.startActivity(this@YASelectBabyActivity, ConfirmBabySulActivity::class.java, bundle)
            }
          }

          override fun onError(e: Throwable) {
            disLoading()
            ToastUtils.showDeduped(context, e.localizedMessage)
          }
        }))
  }

  /**
   * 点击返回
   */
  override fun onBackPressed() {
    // The default back handling runs only through the leave dialog.
    showBackDialog()
  }

  /**
   * 返回提示弹框
   */
  private fun showBackDialog() {
    val dialog = CenterDialog(this@YASelectBabyActivity)
    dialog.showDialogWithButtons("你还未给宝宝开通服务\n确定离开吗？",
      "",
      "继续开通",
      "确定离开",
      "",
      ContextCompat.getColor(this@YASelectBabyActivity, R.color.color_ffbd29),
      0)
    dialog.setListener(object : CenterDialog.ClickListener {
      override fun onClick(position: Int) {

        // Leaving first posts CancelBindBabyEvent, then disconnects the IM client, then runs the
        // default back handling; the dialog is dismissed for every position.
        if (position == 1) {

          EventBus.getDefault().post(CancelBindBabyEvent())

          mImClient?.disconnect(this@YASelectBabyActivity)
          super@YASelectBabyActivity.onBackPressed()
        }
        dialog.dismiss()
      }
    })

  }

}

/*
 * Prepares a pick-up card layout by inflating img_pick_draw_canvas, measuring its top and bottom
 * sections off screen at the screen width, and recording their sizes. setData then fills the
 * avatar, name, description and QR code from a NoticeItem and resets the per-item cache. Every
 * constructor runs initView, so the views exist before setData is called.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.baby.a.NoticeItem;
import com.solnorio.android.common.DensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;

public class DrawPickUpPictureUtil extends LinearLayout
{

  private final String TAG = "DrawPictureUtil";
  private Context context;
  private SharedPreferences prefs;
  /**
   * Emptied or created on each setData call, so it never carries entries from a previous item.
   */
  private LinkedHashMap<String, String> dataCache;

  public interface PictureListener {}

  private RoundedImageView userIcon;
  private TextView userName;
  private TextView userDes;
  private ImageView qrCode;


  private PictureListener listener;

  //* 布局相关
  //图片宽高
  private int canvasWidth; //画布宽度
  private int canvasHeight; //画布高度
  private int imageColumns = 3; //图片列数
  private int topWidth = 0; //上View宽度
  private int topHeight = 0; //上View高度
  private int contentWidth = 0; //内容View宽度
  private int contentHeight = 0; //内容View高度
  private int bottomWidth = 0; //底部view宽度
  private int bottomHeight = 0; //底部view高度

  private NoticeItem data;

  private View rootView;
  private LinearLayout topView;
  private LinearLayout bottomView;

  public DrawPickUpPictureUtil(Context context)
  {
    super(context);
    initView(context);
  }

  public DrawPickUpPictureUtil(Context context,
      @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  public DrawPickUpPictureUtil(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setListener(PictureListener listener)
  {
    this.listener = listener;
  }

  private void initView(Context context)
  {
    this.context = context;
    // The preferences file is named after TAG and opened on the application context, so all
    // instances share it.
    prefs = this.context.getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
    canvasWidth = 2480;
    canvasHeight = 3508;
    // Inflated with attachToRoot false, so this layout supplies the layout params but the inflated
    // view is not added as a child.
    rootView = LayoutInflater.from(context)
        .inflate(R.layout.img_pick_draw_canvas, this, false);
    loadViews();
  }

  private void loadViews()
  {
    topView = rootView.findViewById(R.id.llTopView);
    bottomView = rootView.findViewById(R.id.llBottomView);

    userIcon = rootView.findViewById(R.id.imgUserIcon);
    userName = rootView.findViewById(R.id.tvUserName);
    userDes = rootView.findViewById(R.id.tvUserDes);
    qrCode = rootView.findViewById(R.id.imgQrCode);

    // Both sections must be measured before their sizes are read below, because unmeasured views
    // report 0.
    measureAndLayout(topView);
    measureAndLayout(bottomView);
    topWidth = topView.getMeasuredWidth();
    // The top height is fixed at 330 dp converted to pixels rather than taken from the
    // measurement.
    topHeight = DensityUtils.dp2px(context, 330.0F);

    bottomWidth = bottomView.getMeasuredWidth();
    bottomHeight = bottomView.getMeasuredHeight();

    Log.d(TAG, "drawLongPicture layout top view = " + topWidth + "" + topHeight);
    Log.d(TAG, "drawLongPicture layout llContent view = " + contentWidth + "" + contentHeight);
    Log.d(TAG, "drawLongPicture layout bottom view = " + bottomWidth + "" + bottomHeight);
  }

  private void measureAndLayout(View view)
  {
    int screenWidth = DensityUtils.screenWidth;
    int screenHeight = DensityUtils.screenHeight;

    // The measure call uses the exact screen width and Integer.MAX_VALUE >> 2 (536,870,911) as an
    // upper bound on height. That bound fits in a MeasureSpec's size bits, so the view takes its
    // natural height.
    view.layout(0, 0, screenWidth, screenHeight);
    //宽高单位px
    view.measure(
        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec
            .makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    // This second layout applies the measured size, so the view's bounds match its measurements.
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
  }

  public void setData(NoticeItem imgs)
  {
    this.data = imgs;
    // imgs must be non-null. Its fields go straight into the views, and Glide loads the avatar
    // asynchronously.
    userName.setText(imgs.getId());
    userDes.setText(imgs.getNickname());
    Glide.with(context).load(imgs.getBirthday()).into(userIcon);
    QrCodeUtils.showQrCode(imgs.getRemark(),qrCode);

    if (dataCache != null)
    {
      dataCache.clear();
    }
    else
    {
      dataCache = new LinkedHashMap<>();
    }
  }

  private int getAllImageHeight()
  {
    int imagesHeight = 0;
    Log.d(TAG, "---getAllImageHeight = " + imagesHeight);
    return imagesHeight;
  }

}

/*
 * A fixed-size floating pendant that shows one alert's image or other media, with a close button
 * and an optional hours:minutes:seconds countdown laid over it. The constructor reads size, ratio
 * and offsets from FloatViewParams, then inflates the layout and sizes the content to width times
 * ratio. bindAlert fills the view from an AlertInfoMO and, for a countdown alert, starts
 * countDownTask on a Handler that ticks once per second. The handler field is the shared on/off
 * switch: the task stops as soon as it sees null, and both the countdown's end and releaseHandler
 * set it to null. Close and content taps go to the PopupListener as "PENDANT" events.
 */
package com.lornelio.malt.widgets.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.CountDownInfoMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;

public class FloatBallView extends FrameLayout implements FloatView {

    /**
     * Drives the countdown; created lazily in bindAlert and set back to null when the count ends
     * or releaseHandler is called.
     */
    public Handler handler;
    private FloatViewParams params = null;
    private Context context;
    private View rootView;

    /**
     * 内容布局
     */
    private RelativeLayout contentLayout;
    private MultipleTypeDisplayView displayView;

    /**
     * 关闭按钮
     */
    private RelativeLayout closeLayout;

    private TextView timeText;

    /**
     * 内容区域宽度
     */
    private int contentWidth;

    /**
     * 图片比例
     */
    private float scale = 1.77f;

    /**
     * Seconds left in the countdown, lowered by one on each tick.
     */
    private long remainTime;

    private CountDownInfoMo countDownInfo;

    private PopupListener listener;

    /**
     * 计时任务
     */
    public Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Once releaseHandler has cleared the handler, a tick that is already queued does
                // nothing.
                if (handler != null) {
                    remainTime -= 1;
                    if (remainTime <= 0) {
                        remainTime = 0;
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                        if (countDownInfo != null) {
                            timeText.setText(countDownInfo.fcountDownEndTxt);
                        }
                    } else {
                        handler.postDelayed(countDownTask, 1000);
                        timeText.setText(formatTime(remainTime));
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 是否已经初始化过布局
     */
    private boolean laidOut = false;

    private int offsetX = 0;
    private int offsetY = 0;

    private AlertInfoMO alertInfo;

    /**
     * Keeps the given params and alert before init, because initParams and initViews read both.
     */
    public FloatBallView(@NonNull Context context, @NonNull FloatViewParams params, AlertInfoMO alertInfoMO) {
        super(context);
        this.params = params;
        this.alertInfo = alertInfoMO;
        init();
    }

    public FloatBallView(Context context) {
        super(context);
        init();
    }

    /**
     * initParams must run before initViews, because initViews reads the scale that initParams
     * copies from params. Any exception from setup is printed and the view stays as far as it got.
     */
    private void init() {
        try {
            initParams();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.float_ball_view, null);
        contentLayout = rootView.findViewById(R.id.wrap_content);
        if (alertInfo != null) {
            contentLayout.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, String.valueOf(alertInfo.id), alertInfo.type, "c1popup"));
        }
        timeText = rootView.findViewById(R.id.tv_time);

        closeLayout = rootView.findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(true, false, "PENDANT");
                }
            }
        });

        displayView = rootView.findViewById(R.id.displayView);
        displayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("PENDANT");
                }
            }
        });

        // Height comes from width times ratio; a width of 100 px at ratio 1.77 gives (int) 177.0 =
        // 177 px.
        int w = params.contentWidth;
        int h = (int) (w * scale);
        setViewSize(w, h);
        addView(rootView);
    }

    /**
     * A null alert leaves the view unchanged. The close button follows canClose, but a true result
     * from the display's load listener hides it in any case.
     */
    public void bindAlert(AlertInfoMO alertInfoMO) {
        if (alertInfoMO != null) {
            this.alertInfo = alertInfoMO;
            closeLayout.setVisibility(alertInfo.canClose ? VISIBLE : GONE);
            displayView.display(alertInfo.contentImage, alertInfo.downloadUrl, alertInfo.imageType);
            displayView.setOnLoadListener(new MultipleTypeDisplayView.OnLoadListener() {
                @Override
                public void onLoad(boolean result) {
                    if (result) {
                        closeLayout.setVisibility(GONE);
                    }
                }
            });
            // Only a COUNT_DOWN alert whose renderStyle JSON parses to a "hourMinSec" type starts
            // a countdown.
            if (TextUtils.equals(alertInfo.renderType, "COUNT_DOWN")) {
                CountDownInfoMo countDownInfoMo = GsonUtils.fromJson(alertInfo.renderStyle, CountDownInfoMo.class);
                if (countDownInfoMo != null) {
                    if (TextUtils.equals(countDownInfoMo.type, "hourMinSec")) {
                        CountDownInfoMo info = countDownInfoMo;
                        remainTime = info.remainTime;
                        this.countDownInfo = info;
                        timeText.setText(formatTime(info.remainTime));
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Removing any queued tick before posting keeps a repeated bindAlert from
                        // running two tick chains, which would count down twice per second.
                        handler.removeCallbacks(countDownTask);
                        handler.postDelayed(countDownTask, 1000);
                        // Posted so the text view has been measured and getWidth and getHeight
                        // return real sizes for centring.
                        timeText.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    timeText.setTextColor(Color.parseColor(info.fontColor));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LayoutParams layoutParams = (LayoutParams) timeText.getLayoutParams();
                                // Centres the text at leftMid percent of a 60dp box. At density 3
                                // (180 px), leftMid 50 and a 40 px wide text give 90 - 20 = 70 px.
                                // A negative result is clamped to 0.
                                int marginLeft = ScreenUtils2.dpToPx(getContext(), 60) * info.leftMid / 100 - timeText.getWidth() / 2;
                                if (marginLeft < 0) {
                                    marginLeft = 0;
                                }
                                int marginTop = ScreenUtils2.dpToPx(getContext(), 60) * info.topMid / 100 - timeText.getHeight() / 2;
                                if (marginTop < 0) {
                                    marginTop = 0;
                                }
                                layoutParams.leftMargin = marginLeft;
                                layoutParams.topMargin = marginTop;
                                timeText.setLayoutParams(layoutParams);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS. 3725 gives 3725/3600 = 1, then 125/60 = 2, then 125%60 = 5, so
     * "01:02:05". Hours of 100 or more print with three digits.
     */
    private String formatTime(long seconds) {
        long time = seconds;
        String day, hour, min;
        long lday = time / 3600;
        day = lday < 10 ? "0" + lday : "" + lday;//时
        long lhour = time % 3600 / 60;
        hour = lhour < 10 ? "0" + lhour : "" + lhour;//分
        long lmin = time % 3600 % 60;
        min = lmin < 10 ? "0" + lmin : "" + lmin;//秒
        return day + ":" + hour + ":" + min;
    }

    private void initParams() {
        context = getContext();
        if (params != null) {
            contentWidth = params.initialWidth;
            scale = params.ratio;
            offsetX = params.x;
            offsetY = params.y;
        }
    }

    /**
     * Also writes the size back into params, which onLayout and getParams read later.
     */
    private void setViewSize(int w, int h) {
        if (contentLayout != null) {
            LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
            lp.height = h;
            lp.width = w;
            contentLayout.setLayoutParams(lp);
            params.width = w;
            params.height = h;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            // After the first pass, later layouts keep the FrameLayout's own placement instead of
            // the offsets.
            contentLayout.layout(offsetX, offsetY, offsetX + params.width, offsetY + params.height);
            laidOut = true;
        }
    }

    /**
     * Before layout getWidth returns 0, so this returns the stored contentWidth only when
     * contentLayout is null.
     */
    public int getContentViewWidth() {
        if (contentLayout != null) {
            return contentLayout.getWidth();
        } else {
            return contentWidth;
        }
    }

    /**
     * Stops the countdown. Call this when the view goes away, so the handler does not keep posting
     * ticks that update a view which is no longer shown.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Refreshes contentWidth from the current layout width before handing params back.
     */
    public FloatViewParams getParams() {
        params.contentWidth = getContentViewWidth();
        return params;
    }

    public void setFloatViewListener(PopupListener listener) {
        this.listener = listener;
    }
}

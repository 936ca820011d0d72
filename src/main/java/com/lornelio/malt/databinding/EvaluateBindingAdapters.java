/*
 * Data-binding adapters for evaluation list items fill media grids, praise avatars, texts, names
 * and times. They also attach click handlers that open a media preview, web pages, profile or
 * store screens, or a delete flow. Several adapters change the view only when the needed data is
 * present, so a recycled view otherwise keeps its earlier text or listener. Handlers that need
 * shared data get the host activity's ViewModel through ViewModelProvider, which returns the
 * activity-scoped instance, so they see the same lists and delete operation the screen uses. Two
 * navigation handlers are debounced with RepeatGuard.
 */
package com.lornelio.malt.databinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.CommentV2MO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.RequstMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.tabs.EvaluateCenterActivity;
import com.lornelio.malt.tabs.EvaluateDetailActivity;
import com.lornelio.malt.tabs.vm.EvaluateMediaViewModel;
import com.lornelio.malt.ui.duoluu.DuoluuNoMainAct;
import com.lornelio.malt.ui.globalsearch.EvaluateSearchAct;
import com.lornelio.malt.ui.im.ui.EvaluatePreviewActivity;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.EvaluateCenterViewModel;
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluateBindingAdapters {

    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter("evaluateMedias")
    public static void setEvaluateMedias(RecyclerView recyclerView, List<MaltMediaMO> maltMedias) {
        // A null or empty media list hides the grid. Otherwise a 3-column grid is set up with a
        // new adapter on every binding.
        if (!MediaUtils.isListEmpty(maltMedias)) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(GridLayoutFactory.withSpanCount(3).create(recyclerView.getContext()));
            BaseWrapperRecyclerAdapter<EvaluateMediaViewModel> adapter = new BaseWrapperRecyclerAdapter<EvaluateMediaViewModel>() {
            };
            recyclerView.setAdapter(adapter);
            // On finger lift the RecyclerView's own click is performed, so a click listener on the
            // RecyclerView itself also fires when the grid is tapped.
            recyclerView.setOnTouchListener((view, event) -> handleMediaTouch(recyclerView, view, event));
            adapter.setOnClickPresenter((view, model) -> openMediaPreview(recyclerView, view, model));
            // Items are added until the adapter holds three, and the third is marked as an
            // overflow tile. With 5 medias, items 1 and 2 continue, item 3 gets position 3, total
            // 5 and path "3/5", and the loop breaks, so items 4 and 5 are never added. With 2
            // medias no item is marked, and with exactly 3 the last one shows "3/3".
            for (MaltMediaMO maltMo : maltMedias) {
                EvaluateMediaViewModel model = new EvaluateMediaViewModel(maltMo);
                adapter.add(model, false);
                //只显示3列
                if (adapter.getList().size() < 3) {
                    continue;
                }
                model.position = 3;
                model.total = maltMedias.size();
                model.selected = true;
                model.path = model.position + "/" + model.total;
                break;
            }
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false leaves the event unconsumed, so scrolling and item handling continue as
     * normal.
     */
    private static boolean handleMediaTouch(RecyclerView recyclerView, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.performClick();
        }
        return false;
    }

    /**
     * Builds the preview list from every media of every evaluation held by the host screen's
     * ViewModel, not just this item's media, so the preview can page across all evaluations on the
     * screen.
     */
    private static void openMediaPreview(RecyclerView recyclerView, View view, EvaluateMediaViewModel model) {
        Context activity = MediaUtils.getActivity(recyclerView.getContext());
        List<EvaluateMO> evaluateList = null;
        // Only these four activity types are recognised. Any other host leaves evaluateList null,
        // which leads to the toast below.
        if (activity instanceof EvaluateCenterActivity) {
            EvaluateCenterViewModel container = new ViewModelProvider((EvaluateCenterActivity) activity).get(EvaluateCenterViewModel.class);
            evaluateList = container.getAllEvaluateList().getValue();
        } else if (activity instanceof EvaluateSearchAct) {
            EvaluateCenterViewModel container = new ViewModelProvider((EvaluateSearchAct) activity).get(EvaluateCenterViewModel.class);
            evaluateList = container.getAllEvaluateList().getValue();
        } else if (activity instanceof EvaluateDetailActivity) {
            EvaluateDetailViewModel container = new ViewModelProvider((EvaluateDetailActivity) activity).get(EvaluateDetailViewModel.class);
            evaluateList = container.getAllEvaluateList().getValue();
        } else if (activity instanceof DuoluuNoMainAct) {
            EvaluateDetailViewModel container = new ViewModelProvider((DuoluuNoMainAct) activity).get(EvaluateDetailViewModel.class);
            evaluateList = container.getAllEvaluateList().getValue();
        }

        MaltMediaMO selectMedia = model.media;
        List<MaltMediaMO> result = new ArrayList<>();
        if (!MediaUtils.isListEmpty(evaluateList)) {
            //所有的media
            for (EvaluateMO evaluateMO : evaluateList) {
                if (!MediaUtils.isListEmpty(evaluateMO.getMedias())) {
                    result.addAll(evaluateMO.getMedias());
                }
            }
        } else {
            // An empty list only shows a toast. The preview is still started below with an empty
            // list, as long as an activity was found.
            ToastUtils.showDeduped(activity, "评价数据不能为空，请稍后重试");
        }
        if (activity != null) {
            // indexOf compares with equals. A media that is not found gives -1, which is clamped
            // to 0 so the preview opens at the first item. If the clicked media sits at flattened
            // position 4, the preview opens at 4.
            int index = result.indexOf(selectMedia);
            //如果是-1，则点击第一张查看的。
            EvaluatePreviewActivity.startActivity(activity, result, Math.max(index, 0));
        }
    }

    @BindingAdapter("evaluateLoading")
    public static void setEvaluateLoading(DLLoadingView loadingView, boolean show) {
        if (show) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    @BindingAdapter("evaluateAnonymousText")
    public static void setEvaluateAnonymousText(TextView textView, EvaluateMO mo) {
        // mo must be non-null. Without a dooluu the text is left as it was.
        if (mo.getDooluu() != null) {
            String name = mo.getDooluu().getMaskedName();
            textView.setText(name);
        }
    }

    @BindingAdapter("evaluatePraiseList")
    public static void setEvaluatePraiseList(FrameLayout layout, List<EvaluateMO.PraiseListMo> praiseListMos) {
        // Old avatars are removed first so a rebind does not stack views. A null or empty list
        // leaves the layout empty but does not change its visibility.
        layout.removeAllViews();
        if (praiseListMos != null && praiseListMos.size() > 0) {
            Context context = layout.getContext();
            // At most three avatars are drawn. Each 20dp avatar is shifted 12dp further than the
            // one before, so neighbours overlap by 8dp, with left margins of 0, 12 and 24dp for
            // three praises.
            int max = praiseListMos.size() > 3 ? 3 : praiseListMos.size();
            for (int i = 0; i < max; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dp2px(context, 20), ScreenUtils2.dp2px(context, 20));
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.ic_launcher);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.leftMargin = ScreenUtils2.dp2px(context, 12 * i);
                imageView.setLayoutParams(layoutParams);
                GlideUtils.loadCircleImage(context, praiseListMos.get(i).getAvatar(), imageView);
                layout.addView(imageView);
            }
            layout.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("evaluatePraiseNum")
    public static void setEvaluatePraiseNum(TextView textView, List<EvaluateMO.PraiseListMo> praiseListMos) {
        if (praiseListMos != null && praiseListMos.size() > 0) {
            // The count is the full list size, not the three shown as avatars, so 7 praises show
            // "7人赞". A null or empty list leaves the previous text.
            textView.setText(praiseListMos.size() + "人赞");
        }
    }

    @BindingAdapter("evaluateAddition")
    public static void setEvaluateAddition(View view, EvaluateMO mo) {
        if (mo != null) {
            // Without mo no listener is set, so a listener bound earlier stays on the view.
            view.setOnClickListener(v -> onAdditionClick(mo, view, v));
        }
    }

    private static void onAdditionClick(EvaluateMO mo, View view, View v) {
        // An evaluation that already has a follow-up only shows a toast. Otherwise, after the
        // repeat-click guard, the publish page for this evaluation's id opens in a new task.
        if (mo.hasAddition()) {
            ToastUtils.showDeduped(view.getContext(), "你已经写过追评了哦~");
        } else {
            if (RepeatGuard.isRepeatedClick()) {
                return;
            }
            String url = ApiUrls.getMobileUrl() + "/article/comment/publish?feedId=" + mo.getId();
            RouteUtils.openWebPageInNewTask(MediaUtils.getActivity(view.getContext()), url);
        }
    }

    @BindingAdapter("evaluateContent")
    public static void setEvaluateContent(TextView textView, CommentV2MO commentV2) {
        if (textView == null || commentV2 == null) {
            return;
        }
        if (!TextUtils.isEmpty(commentV2.getTargetUserName())) {
            String targetName = commentV2.getTargetUserName();
            SpannableString spannableString = new SpannableString(String.format("回复 %s: %s", targetName, commentV2.getContent()));
            // The prefix "回复 " is three characters, so the span from 3 to 3 + name length covers
            // exactly the target name. For target "Ann" and content "ok", the text is "回复 Ann: ok"
            // and characters 3 to 6 are grey.
            spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_black_ff999999)), 3, targetName.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(commentV2.getContent());
        }
    }

    @BindingAdapter("evaluateMoreDelete")
    public static void setEvaluateMoreDelete(View anchor, EvaluateMO mo) {
        if (mo == null || anchor == null) {
            return;
        }
        // Tapping the anchor opens a popup below it. Tapping the popup closes it and asks for
        // confirmation, and confirming deletes mo through the activity's EvaluateDetailViewModel.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchorView) {
                showDeletePopup(MediaUtils.getActivity(anchor.getContext()));
            }

            private void showConfirmDialog(Context context) {
                CenterDialog centerDialog = new CenterDialog(context)
                        .setContentColor((context.getResources().getColor(R.color.color_030303)))
                        .setRightButtonColor(context.getResources().getColor(R.color.color_ff9600));
                centerDialog.setCallback(v -> dispatchDeleteResult(centerDialog, context, mo, v));
                centerDialog.showTwoButtonNoContent(" 确定删除评价吗？删除不可恢复。", "取消", "确定");
            }

            // Only value 1 triggers deletion, and any other value just closes the dialog. The
            // context must be an AppCompatActivity for the cast to succeed. The activity-scoped
            // ViewModel is the same instance the screen observes.
            private static void dispatchDeleteResult(CenterDialog centerDialog, Context context, EvaluateMO mo, int value) {
                centerDialog.dismiss();
                if (value == 1) {
                    EvaluateDetailViewModel viewModel = new ViewModelProvider((AppCompatActivity) context).get(EvaluateDetailViewModel.class);
                    viewModel.deleteEvaluate(mo);
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            public void showDeletePopup(Context context) {
                // The layout is inflated with a null parent, so its size comes from the
                // WRAP_CONTENT values given to the PopupWindow.
                View contentView = LayoutInflater.from(context).inflate(R.layout.popup_delete_layout, null);
                // The last argument makes the popup focusable, so it takes touch and key input
                // ahead of the activity.
                PopupWindow window = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setContentView(contentView);
                window.showAsDropDown(anchor);
                // The whole popup content acts as the delete button.
                contentView.setOnClickListener(v -> onPopupConfirm(window, context, v));
                window.setTouchInterceptor((view, event) -> handlePopupTouch(window, view, event));
            }

            private void onPopupConfirm(PopupWindow window, Context context, View v) {
                window.dismiss();
                showConfirmDialog(context);
            }

            // A press outside the content bounds, or an ACTION_OUTSIDE event, dismisses the popup
            // and is consumed, while other events go to the content view. A press at x = -5
            // dismisses it, and a press at x = 10 inside a 100px-wide view is passed on.
            private static boolean handlePopupTouch(PopupWindow window, View view, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= view.getWidth() || y < 0 || y >= view.getHeight())) {
                    window.dismiss();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                    return true;
                }
                return view.onTouchEvent(event);
            }
        });
    }

    @BindingAdapter("evaluateTime")
    public static void setEvaluateTime(TextView textView, Date date) {
        // Formatting is delegated entirely to DateUtils2.formatTime with the view's context.
        String string = DateUtils2.formatTime(textView.getContext(), date);
        textView.setText(string);
    }

    @BindingAdapter("evaluateText")
    public static void setEvaluateText(TextView textView, EvaluateMO mo) {
        // Nothing is changed when mo or its description is null.
        if (mo != null && mo.getDescriptionOrDefault() != null) {
            String comment = mo.getDescriptionOrDefault();
            // Without showAddition the text is plain and capped at two lines.
            if (!mo.showAddition) {
                textView.setMaxLines(2);
                textView.setText(comment);
            } else {
                if (mo.getHighlightWord() != null) {
                    // The highlight word is quoted before compiling, so it matches literally.
                    // Every match is coloured orange. This
                    // branch sets no line limit, so the view keeps its previous one.
                    Pattern p = Pattern.compile(Pattern.quote(mo.getHighlightWord()));
                    Matcher m = p.matcher(comment);
                    SpannableString s = new SpannableString(comment);
                    while (m.find()) {
                        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9600")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(s);
                } else {
                    // With no highlight word, the two-line cap applies here too.
                    textView.setMaxLines(2);
                    textView.setText(comment);
                }
            }
        }
    }

    @BindingAdapter("evaluateOrgScheme")
    public static void setEvaluateOrgScheme(View view, EvaluateMO mo) {
        if (mo != null) {
            view.setOnClickListener(v -> onOrgSchemeClick(view, mo, v));
        }
    }

    /**
     * The target is chosen in priority order: a non-empty master scheme URL, then the shop detail
     * page, then a dooluu person or organization route, and otherwise a toast naming the master
     * type.
     */
    private static void onOrgSchemeClick(View view, EvaluateMO mo, View v) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        Context activity = MediaUtils.getActivity(view.getContext());
        if (activity != null) {
            if (mo.getMaster() != null && !TextUtils.isEmpty(mo.getMaster().getSosScheme())) {
                RouteUtils.openUrlInNewTask(activity, mo.getMaster().getSosScheme());
            } else if (mo.isShopMaster() && mo.getShop() != null) {
                RouteNavigator.openStoreDetail(activity, String.valueOf(mo.getShop().getId()), StatisticsTypeEnum.EVALUATION.code);
            } else if (mo.isDooluuMaster() && mo.getMasterDooluu() != null) {
                DoluNmMO doluNmMO = mo.getMasterDooluu();
                // Personal or teacher accounts go to the person route, which also carries userId.
                // All others go to the organization route.
                if (doluNmMO.isPersonalOrTeacher()) {
                    ARouter.getInstance().build("/duoluu/main/person")
                            .withString("dooluuId", String.valueOf(doluNmMO.getId()))
                            .withString("userId", doluNmMO.getUserId())
                            .withString("dooluu_from", StatisticsTypeEnum.EVALUATION.code)
                            .navigation(activity);
                } else {
                    ARouter.getInstance().build("/duoluu/main/organization")
                            .withString("dooluuId", String.valueOf(doluNmMO.getId()))
                            .withString("dooluu_from", StatisticsTypeEnum.EVALUATION.code)
                            .navigation(activity);
                }
            } else {
                ToastUtils.showDeduped(activity, "不支持的数据类型(" + mo.getMasterType() + ")，请退出后重试");
            }

        }
    }

    @BindingAdapter("evaluateDooluuScheme")
    public static void setEvaluateDooluuScheme(View view, CommentV2MO commentV2MO) {
        // The link is bound unless the comment is both anonymous and the viewer's own, so an
        // anonymous own comment gets no link. In that case no listener is set or cleared.
        if (!commentV2MO.isEvaluateAnonymous || !commentV2MO.isSelfEvaluate()) {
            MyBindingAdapter.setCommonDooluuScheme(view, commentV2MO.toDoluNmMO());
        }
    }

    @BindingAdapter("evaluateAnonymousName")
    public static void setEvaluateAnonymousName(TextView view, CommentV2MO mo) {
        if (view == null || mo == null) {
            return;
        }
        view.setText(mo.getOwnerUserName());
    }

    @BindingAdapter("evaluateAnonymousMedal")
    public static void setEvaluateAnonymousMedal(View textView, CommentV2MO mo) {
        if (mo == null) {
            return;
        }
        RequstMO requstMO = new RequstMO();
        AvatarStandbyMO avatarStandbyMo;
        // When an organization id is present, the avatar is a dooluu avatar keyed by that id.
        // Otherwise it is a user avatar keyed by the owner's user id.
        if (!TextUtils.isEmpty(mo.getOrganizationId())) {
            avatarStandbyMo = new AvatarStandbyMO(mo.getOwnerImage(), mo.getOrganizationId(), UserTypeEnum.DOOLUU.name);
        } else {
            avatarStandbyMo = new AvatarStandbyMO(mo.getOwnerImage(), mo.getOwnerUserId(), UserTypeEnum.USER.name);
        }
        // For the viewer's own anonymous comment, the medal is not clickable and the anonymous
        // avatar resource is supplied instead.
        if (mo.isEvaluateAnonymous && mo.isSelfEvaluate()) {
            requstMO.setMedalClick(false);
            requstMO.setAnonymousAvatar(R.mipmap.ic_anonymous_avatar);
        }
        AvatarLoader.getInstance().loadAvatar(avatarStandbyMo, textView, requstMO);
    }

    @BindingAdapter("evaluateAnonymousAvatar")
    public static void setEvaluateAnonymousAvatar(ImageView textView, CommentV2MO mo) {
        if (mo == null) {
            return;
        }
        // Goes through ImageBindingUtils.loadAvatar, so a relative path gets the base URL and the
        // thumbnail resize.
        ImageBindingUtils.loadAvatar(textView, mo.getOwnerImage());
    }
}

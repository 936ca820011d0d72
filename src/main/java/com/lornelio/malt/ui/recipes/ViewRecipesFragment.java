/*
 * Shows one school's recipes for a single day. queryRecipes posts the school id and the day to the
 * feed API. On success, addMealItem builds one card per returned recipe inside mMealContainer,
 * each with its own food list, tips and photos. Three screen states (content, empty and error) are
 * switched by showContent, showEmptyView and showErrorView, and the hosting ViewRecipesActivity is
 * told to show or hide its share button and header. The role returned by the server decides
 * whether the add button and each card's edit and delete bar appear. Read statistics are recorded
 * when recipes load and when the user scrolls to the bottom.
 */
package com.lornelio.malt.ui.recipes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.api.model.recipes.FoodsBean;
import com.lornelio.malt.api.model.recipes.QueryRecipesResp;
import com.lornelio.malt.api.model.recipes.QueryRecipesRespV2;
import com.lornelio.malt.api.model.recipes.RecipesMo;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.PhotoMenuDialog;
import com.lornelio.malt.events.RefreshRecipesEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.ui.adapter.RecipesListAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.common2.DownloadManager;
import com.lornelio.malt.ui.recipes.activity.PublishRecipesAct;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.view.ShareRecipeMo;
import com.lornelio.malt.ui.video.view.RecipeShareDialog;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.wanglu.photoviewerlibrary.OnLongClickListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Several methods cast getActivity() to ViewRecipesActivity, so this fragment must be hosted by
 * that activity or those calls throw ClassCastException. As the photo-picker listener, onCamera
 * and onAlbum start a single-image pick whose result comes back through onActivityResult.
 */
public class ViewRecipesFragment extends BaseEnjoyListFragment implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener, StatisticsInitializer {

    /**
     * Request code that onActivityResult compares against to recognise a returned food list.
     */
    public static int REQUEST_FOOD = 1001;
    private LinearLayout mMealContainer;
    private ImageView ivAddRecipes;
    private ScrollView mScrollView;
    /**
     * schoolId, schoolName and curDate come from the arguments in onCreateView; setData later
     * replaces curDate when the user switches day.
     */
    private long schoolId;
    private String schoolName;
    private Date curDate;
    /**
     * Holds the last recipe of the most recent response. It is reset to null at the start of each
     * query and is used only to record the read event.
     */
    private RecipesMo mRecipesMo;
    /**
     * datas is a flattened copy of every list in datasMap, rebuilt by refreshList. Keys in
     * datasMap are built as type + "_" + position, so a later recipe with the same type at the
     * same position replaces the earlier list.
     */
    private List<FoodMo> datas = new ArrayList<>();
    private HashMap<String, List<FoodMo>> datasMap = new HashMap<>();
    private boolean isEditable;
    private View mEmptyView;
    private View mErrorView;
    private long mRecipesId;
    private LinearLayoutManager mLayoutManager;
    /**
     * Reassigned by every addMealItem call, so after a load it points at the adapter of the last
     * card added.
     */
    private RecipesListAdapter adapter;
    private List<MaltMediaMO> mSelectedImages = new ArrayList<>();
    /**
     * Full response list from the last successful query, read by the scroll-to-bottom tracking and
     * by shareAllDay.
     */
    private List<QueryRecipesResp> mQueryRecipesResps;
    /**
     * Role name sent by the server. It stays null until the first response whose model is
     * non-null.
     */
    private String role;
    /**
     * isReaded is reset by every query and makes the scroll-bottom finish event fire once per
     * load. isReadUpload is set after the first non-empty load and is never cleared, so
     * FEED_DETAIL_READ is recorded only for the first day loaded by this fragment instance.
     */
    private boolean isReaded;
    private boolean isReadUpload =false;

    /**
     * Tags page statistics with the school id. schoolId is still 0 if this runs before
     * onCreateView reads the arguments.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this).setSpm("b2babyrecipes").setBizType("SCHOOL").setBizId(String.valueOf(schoolId));
    }

    /**
     * The date is in epoch milliseconds; onCreateView treats a negative value as "now".
     */
    public static ViewRecipesFragment newInstance(long schoolId, String schoolName, long date) {
        ViewRecipesFragment viewRecipesFragment = new ViewRecipesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", schoolId);
        bundle.putString("schoolName", schoolName);
        bundle.putLong("date", date);
        viewRecipesFragment.setArguments(bundle);
        return viewRecipesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_recipes, container, false);
        // getArguments() is assumed non-null, so the fragment must be created through newInstance.
        schoolId = getArguments().getLong("schoolId");
        schoolName = getArguments().getString("schoolName");
        long date = getArguments().getLong("date");
        // Only a negative value selects the current time. Zero is a valid epoch instant, so date =
        // 0 gives the epoch itself, while date = -1 gives new Date().
        if (date < 0) {
            curDate = new Date();
        } else {
            curDate = new Date(date);
        }
        // initView must run first because showEmptyView uses the views it binds. The fragment
        // starts in the empty state with role still null, so the viewer hint shows and the add
        // button is hidden until a query answers.
        initView(view);
        showEmptyView();
        return view;
    }


    private void initView(View view) {
        mMealContainer = view.findViewById(R.id.meal_container);
        ivAddRecipes = view.findViewById(R.id.iv_add_recipes);
        mScrollView = view.findViewById(R.id.scroll_view);
        mEmptyView = view.findViewById(R.id.empty_view);
        TextView tv_hint = mEmptyView.findViewById(R.id.tv_hint);
        tv_hint.setText("这天还没有添加食谱哦~");

        mErrorView = view.findViewById(R.id.error_view);
        // The floating add button opens the publish screen in create mode (false, with no recipe)
        // for the day currently shown.
        view.findViewById(R.id.iv_add_recipes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishRecipesAct.start(getActivity(), schoolId, curDate.getTime(), 706, false, null);
            }
        });
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reached the bottom of the scroll content: report every recipe as read once
                if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() == mScrollView.getScrollY()) {
                    // The bottom test is exact equality. With content 2000 px high and a viewport
                    // 800 px high, it passes only when scrollY is exactly 1200.
                    if (mQueryRecipesResps != null && mQueryRecipesResps.size() > 0 && !isReaded) {
                        for (QueryRecipesResp re : mQueryRecipesResps) {
                            if (re.recipes == null) continue;
                            StatisticsBuffer.recordTargets(re.recipes.recipesId + "", null, "FEED_DETAIL_READ_FINISH", FeedBizEnum.RECIPES.code);
                        }
                    }
                    // Set even when there were no responses to report, so nothing more fires until
                    // queryRecipes clears the flag.
                    isReaded = true;
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
        ((ViewRecipesActivity) getActivity()).initHeader();
    }

    /**
     * Inflates one recipe card, wires its edit, share and delete actions, fills its food list and
     * header, and appends it to mMealContainer. canDeleteRecipes is true only for release or admin
     * roles.
     */
    private void addMealItem(RecipesMo recipesMo, boolean canDeleteRecipes) {
        View rootView = View.inflate(mActivity, R.layout.item_recipes_by_meal, null);
        View stroke = rootView.findViewById(R.id.divider);
        // Runs before the card is added at the end of this method, so the first card sees zero
        // children and gets no divider.
        if (mMealContainer.getChildCount() > 0) {
            stroke.setVisibility(View.VISIBLE);
        }
        View ll_action_bar = rootView.findViewById(R.id.ll_action_bar_view_recipes);
        // The action bar is hidden in the 4C build or when the role lacks edit rights.
        if (AppSdk.isMalt4C() || !canDeleteRecipes) {
            ll_action_bar.setVisibility(View.GONE);
        }
        // Edit opens the same publish screen as the add button, but with true and this card's
        // recipe.
        rootView.findViewById(R.id.tv_edit).setOnClickListener(v ->
                PublishRecipesAct.start(getActivity(), schoolId, curDate.getTime(), 706, true, recipesMo));

        rootView.findViewById(com.calvomex.common_vm.R.id.tv_share).setOnClickListener(v -> {

            // The first food's photo becomes the share cover, or an empty string if the recipe has
            // no foods. The day string is parsed with the yyyy-MM-dd pattern used when querying.
            if (recipesMo != null) {
                String pic = "";
                if (recipesMo.getAllFoods() != null && recipesMo.getAllFoods().size() > 0) {
                    pic = recipesMo.getAllFoods().get(0).getPhoto();
                }
                ShareRecipeMo shareMo = new ShareRecipeMo(schoolId + "", schoolName, DateUtils2.parse(recipesMo.day, "yyyy-MM-dd"), pic, recipesMo.recipesId + "");

                RecipeShareDialog shareDialog = new RecipeShareDialog(getContext(), shareMo);
                shareDialog.show();
            }
        });


        rootView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // The fast double-click guard stops a quick second tap from stacking a second confirm
            // dialog.
            if (!DoubleUtils.isFastDoubleClick()) {
                CenterCommDialog dialog = new CenterCommDialog(getContext());
                dialog.showConfirmDialog("确定删除食谱么吗？", "", "确定", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int pos) {
                        // Only choice 0 triggers the delete; every choice dismisses the dialog.
                        if (pos == 0) {
                            deteleRecipes(rootView, recipesMo.recipesId);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });


        // The listener below reads photos from this local list by the clicked position.
        ArrayList<FoodMo> foods = new ArrayList<>();
        foods.addAll(recipesMo.getAllFoods());
        RecyclerView recyclerView = rootView.findViewById(R.id.swipe_target);
        adapter = new RecipesListAdapter(getContext(), R.layout.item_recipes, foods);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the food icon is handled. It opens the viewer on that single photo,
                    // with save and long-press both downloading it.
                    case R.id.iv_recipes_icon:
                        ArrayList<String> photoList = new ArrayList<>();
                        photoList.add(foods.get(position).photo);
                        PhotoViewer.INSTANCE.setData(photoList).setCurrentPage(0).setClickView(view).setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(ImageView imageView, String s) {
                                Glide.with(getActivity()).load(s).into(imageView);
                            }
                        }).setOnPhotoSaveListener(new PhotoViewer.OnPhotoSaveListener() {
                            @Override
                            public void onSave(String s) {
                                downloadImage(foods.get(position).photo);
                            }
                        }).setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public void onLongClick(View view) {
                                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                                new PhotoMenuDialog(getActivity(), new PhotoMenuDialog.PhotoMenuListener() {
                                    @Override
                                    public void onSelect(int type) {
                                        // The menu choice is ignored; any selection downloads the
                                        // photo.
                                        downloadImage(foods.get(position).photo);
                                    }
                                }).show();
                            }
                        }).start(getActivity());
                        break;

                }
            }
        });
        // Nested scrolling is disabled so the outer ScrollView owns scrolling while the list sits
        // inside it at full height.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.refresh(false);

        View header = View.inflate(getContext(), R.layout.recipes_list_header, null);

        TextView tv_tips = header.findViewById(R.id.header_tv_tips);
        View header_recipes_tip_title = header.findViewById(R.id.header_recipes_tip_title);
        View photo_title = header.findViewById(R.id.header_recipes_photo_title);
        View tip_input = header.findViewById(R.id.header_recipes_tip_input);
        LinearLayout photo_input = header.findViewById(R.id.header_recipes_photo_input);

        // The tips title and box appear only when the recipe has non-empty tips.
        if (recipesMo != null && !TextUtils.isEmpty(recipesMo.tips)) {
            header_recipes_tip_title.setVisibility(View.VISIBLE);
            tip_input.setVisibility(View.VISIBLE);
            tv_tips.setText(recipesMo.tips);

        } else {
            header_recipes_tip_title.setVisibility(View.GONE);
            tip_input.setVisibility(View.GONE);
        }

        // pic holds a JSON array of media objects. Empty text and "[]" are both treated as having
        // no photos, and a parse that yields null adds nothing.
        if (recipesMo != null && !TextUtils.isEmpty(recipesMo.pic) && !"[]".equals(recipesMo.pic)) {
            photo_input.setVisibility(View.VISIBLE);
            photo_title.setVisibility(View.VISIBLE);
            List<MaltMediaMO> photos = (List<MaltMediaMO>) GsonUtils.fromJson(recipesMo.pic, new TypeToken<List<MaltMediaMO>>() {
            }.getType());
            if (photos != null) {
                for (MaltMediaMO photo : photos) {
                    RoundedImageView iv = new RoundedImageView(mActivity);
                    iv.setCornerRadius(ScreenUtils2.dp2px(mActivity, 8));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Loads the remote URL when present, otherwise the local path.
                    ImageLoadUtils.loadImageIntoView(iv, TextUtils.isEmpty(photo.getUrl()) ? photo.path : photo.getUrl());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = ScreenUtils2.dp2px(mActivity, 12);
                    // Height keeps the photo's aspect ratio across the screen width minus 32dp.
                    // For example, a 1080 px screen at density 3 leaves 1080 - 96 = 984 px, and an
                    // 800x600 photo gets 984 * 600 / 800 = 738 px. Multiplying before dividing
                    // keeps integer precision. An unknown size falls back to a square.
                    if (photo.width > 0 && photo.height > 0) {
                        layoutParams.height = (ScreenUtils2.getScreenWidth(mActivity) - ScreenUtils2.dp2px(mActivity, 32)) * photo.height / photo.width;
                    } else {
                        layoutParams.height = ScreenUtils2.getScreenWidth(mActivity) - ScreenUtils2.dp2px(mActivity, 32);
                    }
                    photo_input.addView(iv, layoutParams);
                }
            }

        } else {
            photo_input.setVisibility(View.GONE);
            photo_title.setVisibility(View.GONE);
        }
        // The header goes above the food rows, so tips and photos show before the list.
        adapter.addHeaderView(header);

        mMealContainer.addView(rootView);
    }

    /**
     * Asks the media scanner to index the saved file so it appears in the gallery. Any exception
     * from the broadcast is ignored.
     */
    private void notifyGallery(File file) {
        try {
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uriFromFile = Uri.fromFile(file);
            i.setData(uriFromFile);
            getActivity().sendBroadcast(i);
        } catch (Exception e) {
        }
    }

    /**
     * Saves the image into a subfolder of the public DCIM directory, named by the current
     * millisecond plus an extension. The extension is ".png" if the URL contains ".png" anywhere,
     * otherwise ".jpg". For example, "a.png?x=1" gives .png and "a.webp" gives .jpg.
     */
    private void downloadImage(final String url) {
        String destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                + "/dooluu";
        final File dir = new File(destDir);
        if (!dir.exists()) {
            new File(destDir).mkdirs();
        }
        final String ext = url.contains(".png") ? ".png" : ".jpg";
        final String name = System.currentTimeMillis() + ext;
        DownloadManager.getInstance().download(url, destDir, name, new DownloadManager.DownloadListener2() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(File file) {
                // Toasts are routed through runOnUiThread, while the gallery scan is sent directly
                // from the callback.
                DisplayUtils.runOnUiThread(() -> showSavedPath(destDir));

                notifyGallery(file);
            }

            private void showSavedPath(String destDir) {
                ToastUtils.showDeduped(getActivity(), "已保存至手机目录：" + destDir);
            }

            @Override
            public void onFailure() {
                DisplayUtils.runOnUiThread(() -> showSaveFailed());
            }

            private void showSaveFailed() {
                ToastUtils.showDeduped(getActivity(), "保存失败");
            }
        });
    }

    /**
     * For REQUEST_FOOD, an empty or missing list resets the stored list for that type to a single
     * placeholder FoodMo and stores it under the returned index. A non-empty list replaces the
     * entry at that index. refreshList then rebuilds the flat list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_FOOD && data != null) {
            List<FoodMo> foods = (List<FoodMo>) data.getSerializableExtra("foods");
            String type = data.getStringExtra("type");
            String index = data.getStringExtra("index");
            if (foods == null || foods.size() == 0) {
                List<FoodMo> list = datasMap.get(type);
                if (list == null) return;
                list.clear();
                FoodMo mo = new FoodMo(index, type);
                list.add(mo);
                datasMap.put(index, list);
            } else {
                datasMap.put(index, foods);
            }
            refreshList();
        }
        if (requestCode == 188 && data != null) {
            mSelectedImages = PictureHelper.obtainMultipleResult(data);
            // An empty selection shows a retry toast and uploads nothing.
            if (null == mSelectedImages || mSelectedImages.size() == 0) {
                ToastUtils.showDeduped(getContext(), "请重新选择");
                return;
            }
            // The picked images are handed to MediaUploadTask under the "feeds-recipes" category.
            MediaUploadTask.submitUploads("feeds-recipes", mSelectedImages);
        }
    }

    /**
     * Rebuilds datas from every list in datasMap. HashMap iteration order is unspecified, so the
     * result need not match insertion order. Only the adapter of the last card built is refreshed.
     */
    private void refreshList() {
        datas.clear();

        Collection<List<FoodMo>> values = datasMap.values();
        Iterator<List<FoodMo>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<FoodMo> list = iterator.next();
            datas.addAll(list);
        }
        adapter.refresh(true);
    }

    /**
     * Hides the host's share button and sets the hint and add button by role. The 4C build, the
     * view role or no role shows the viewer hint without the button. Release or admin shows the
     * invite hint with the button. Any other role changes neither. The button sits 24dp above the
     * bottom here.
     */
    private void showEmptyView() {
        if (getActivity() != null) {
            ((ViewRecipesActivity) getActivity()).hideShareBtn(true);
        }

        mScrollView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        TextView tv_hint = mEmptyView.findViewById(R.id.tv_hint);

        if (AppSdk.isMalt4C() || RoleEnum.VIEW.name.equals(role) || TextUtils.isEmpty(role)) {
            tv_hint.setText("这天还没有添加食谱哦~");
            ivAddRecipes.setVisibility(View.GONE);
        } else if (RoleEnum.RELEASE.name.equals(role) || RoleEnum.ADMIN.name.equals(role)) {
            tv_hint.setText("还没有添加食谱哦，赶快添加吧！");
            ivAddRecipes.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAddRecipes.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dpToPx(24);
        ivAddRecipes.setLayoutParams(layoutParams);
    }

    /**
     * Hides the host's header and share button, then shows only the error view.
     */
    private void showErrorView() {
        if (getActivity() != null) {
            ((ViewRecipesActivity) getActivity()).hideHeader();
            ((ViewRecipesActivity) getActivity()).hideShareBtn(true);
        }

        mScrollView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showEmptyView, an empty role matches neither branch and leaves the button's
     * visibility as it was. The larger 56dp margin lifts the button while cards are shown.
     */
    private void showAddFloatBtn(String role) {
        if (AppSdk.isMalt4C() || RoleEnum.VIEW.name.equals(role)) {
            ivAddRecipes.setVisibility(View.GONE);
        } else if (RoleEnum.RELEASE.name.equals(role) || RoleEnum.ADMIN.name.equals(role)) {
            ivAddRecipes.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAddRecipes.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dpToPx(56);
        ivAddRecipes.setLayoutParams(layoutParams);
    }

    private void showContent() {
        if (getActivity() != null) {
            ((ViewRecipesActivity) getActivity()).hideShareBtn(false);
        }
        mScrollView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // Posted because showContent runs before the old cards are removed and the new ones added
        // in the same callback. The post makes the scroll to the top happen after those changes.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    /**
     * Entry point for the host to switch to another day; it reloads everything for that date.
     */
    public void setData(Date date) {
        curDate = date;
        queryRecipes();
    }

    /**
     * Resets the read flag and current recipe, shows loading, and queries by school id and the day
     * formatted as yyyy-MM-dd. A successful non-empty result shows content. A successful empty
     * result shows the empty view. An unsuccessful result or a thrown error shows the error view.
     */
    private void queryRecipes() {
        isReaded = false;
        mRecipesMo = null;
        showLoading();

        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        params.put("day", DateUtils2.formatWithPattern(curDate, "yyyy-MM-dd"));

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryRecipesV2(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<QueryRecipesRespV2>>() {
                    @Override
                    public void onSuccess(final CommonResult<QueryRecipesRespV2> data) {
                        disLoading();
                        if (data != null && data.isSuccessCode()) {
                            if (data.model != null) {
                                // The role is refreshed whenever a model arrives, even with an
                                // empty list, so the add button reflects the latest role.
                                role = data.model.role;
                                showAddFloatBtn(role);
                            }
                            if (data.model != null && data.model.dataList != null && data.model.dataList.size() != 0) {
                                showContent();
                                // Old cards are removed so switching days does not stack cards
                                // from the previous date.
                                mMealContainer.removeAllViews();
                                mQueryRecipesResps = data.model.dataList;
                                for (QueryRecipesResp recipeResps : data.model.dataList) {
                                    mRecipesMo = recipeResps.recipes;
                                    // i is the wrapper's position inside this recipe. A wrapper
                                    // list of types breakfast then lunch gives the keys
                                    // "breakfast_0" and "lunch_1". Each food is stamped with the
                                    // same key so returned results can be matched back.
                                    for (int i = 0; i < recipeResps.recipes.foodWrapperList.size(); i++) {
                                        FoodsBean foodsBean = recipeResps.recipes.foodWrapperList.get(i);
                                        for (FoodMo foodMo : foodsBean.foodList) {
                                            foodMo.index = foodsBean.type + "_" + i;
                                        }
                                        datasMap.put(foodsBean.type + "_" + i, foodsBean.foodList);
                                    }
                                    addMealItem(recipeResps.recipes, RoleEnum.RELEASE.name.equals(role) || RoleEnum.ADMIN.name.equals(role) ? true : false);

                                    // Records a read for each recipe, but only during the first
                                    // non-empty load.
                                    if (mRecipesMo != null && !isReadUpload) {
                                        StatisticsBuffer.recordTargets(mRecipesMo.recipesId + "", null, "FEED_DETAIL_READ", FeedBizEnum.RECIPES.code);
                                    }
                                }
                                isReadUpload = true;
                            } else {
                                showEmptyView();
                            }
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView();
                        disLoading();
                    }
                }));

    }

    /**
     * Deletes a recipe by id. On success it removes only that card's view, falls back to the empty
     * view when no card remains, and posts a RefreshRecipesEvent for the current day. A failure
     * toasts the server message or a generic retry text; a thrown error toasts the exception
     * message.
     */
    final void deteleRecipes(View viewRecipes, long recipesId) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("recipesId", recipesId);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteRecipes(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(final CommonResult<Object> data) {
                        disLoading();
                        if (data != null && data.isSuccessCode()) {
                            mMealContainer.removeView(viewRecipes);
                            if (mMealContainer.getChildCount() == 0) {
                                showEmptyView();
                            }
                            EventBus.getDefault().post(new RefreshRecipesEvent(curDate));
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(getContext(), data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getContext(), "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * These click and list-loading hooks do nothing here; loading is driven by setData and
     * queryRecipes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void onView() {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Camera and album both request a single image, delivered to this fragment's onActivityResult.
     */
    @Override
    public void onCamera() {
        PictureSelectHelper.pickMultiImagesFragment(this, null, 1);
    }

    @Override
    public void onAlbum() {
        PictureSelectHelper.selectMultiImagesFromGalleryFragment(this, null, 1);
    }

    /**
     * Shares the whole day using the first response's recipe for the date, id and cover photo. It
     * does nothing before data has loaded or when the day is empty.
     */
    public void shareAllDay() {
        if (mQueryRecipesResps != null && mQueryRecipesResps.size() > 0) {
            RecipesMo recipes = mQueryRecipesResps.get(0).recipes;
            String pic = "";
            if (recipes.getAllFoods() != null && recipes.getAllFoods().size() > 0) {
                pic = recipes.getAllFoods().get(0).getPhoto();
            }
            ShareRecipeMo shareMo = new ShareRecipeMo(schoolId + "", schoolName, DateUtils2.parse(recipes.day, "yyyy-MM-dd"), pic, recipes.recipesId + "");
            RecipeShareDialog shareDialog = new RecipeShareDialog(getContext(), shareMo);
            shareDialog.showForFeed(true);
        }

    }
}

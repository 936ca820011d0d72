/*
 * Builds a screen for entering one day's recipes: food groups, a tips text of up to 200
 * characters, and up to nine photos. The fragment then publishes, saves or deletes that entry
 * through FeedApi. Food groups live in datasMap, keyed "type_position", and refreshList flattens
 * them into datas for the list adapter. SelectFoodActivity replaces one group at a time through
 * onActivityResult. Newly picked photos queue in toUploadImages, and prePublish uploads them
 * first. A sticky HomeworkEvent then resumes the stored curAction. In edit mode the screen is
 * filled from a RecipesMo; otherwise clearPage builds empty placeholder groups from
 * StringListCache.
 */
package com.lornelio.malt.ui.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.RecipesResultMo;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.api.model.recipes.FoodsBean;
import com.lornelio.malt.api.model.recipes.RecipesMo;
import com.lornelio.malt.api.model.recipes.RecipesMo1;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.StringListCache;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.events.RefreshRecipesEvent;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.ui.adapter.RecipesListAdapter;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.ui.recipes.activity.PublishRecipesAct;
import com.lornelio.malt.ui.recipes.activity.SelectFoodActivity;
import com.lornelio.malt.ui.recipes.adapter.FoodImageListAdapter;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.RepeatGuard;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureHelper;
import com.solnorio.android.ui.BaseWeActivity4Plugin;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list fragment, the click handler for its buttons, and the photo-picker listener,
 * so camera and album choices come back to onCamera and onAlbum here.
 */
public class PublishRecipesFragment extends BaseEnjoyListFragment implements View.OnClickListener, OnClickPresenter<ImageViewModelV2>,
        PhotoPickerDialog.PhotoPickerListener {



    private EditText mEtFootTipInput;
    private Date curDate;

    private View root;  // 正常界面容器
    private NestedScrollView mScrollView;
    private RecyclerView mRecyclerView;
    private View mErrorView;  // 失败页面
    private View mBtmActionBar;
    private View mEditRecipesActionBar;

    /**
     * Request code that ties the SelectFoodActivity launch in toAddFood to the group handling in
     * onActivityResult.
     */
    public static int REQUEST_FOOD= 1001;

    private RecipesListAdapter adapter;

    /**
     * Flat list shared with RecipesListAdapter; it is rebuilt from datasMap rather than edited
     * directly, so the map stays the source of truth.
     */
    private List<FoodMo> datas;

    /**
     * Group key to food list. Insertion order sets both the display order in refreshList and the
     * order of foodWrapperList in the request body. Every list is expected to hold at least one
     * element, because hasContent and the publish builders read get(0).
     */
    private LinkedHashMap<String, List<FoodMo>> datasMap;
    private long schoolId;
    private String schoolName;

    private RecyclerView mImagesRecyclerView;
    /**
     * Backing list of FoodImageListAdapter. When fewer than MAX_IMAGE_SIZE entries are present, it
     * ends with the mAddItem tile, which the builders strip before serializing.
     */
    private List<MaltMediaMO> mSelectedImages;
    /**
     * Media picked locally in this session; prePublish uploads these before the request is sent,
     * and the cancel button removes an entry here as well as from mSelectedImages.
     */
    private List<MaltMediaMO> toUploadImages;
    /**
     * Sentinel tile recognised everywhere by its path "add_img_default" rather than by identity,
     * except in the contains check after a removal.
     */
    private MaltMediaMO mAddItem;
    private MaltMediaMO picMedia;
    private int MAX_IMAGE_SIZE = 9;
    private FoodImageListAdapter mFoodImageListAdapter;
    private View footTipsTitle;
    private View footPhotoTitle;
    private boolean edit;
    private View mIvSwitchPhoto;
    /**
     * Remembers which button started a publish, so that the upload-complete event can continue
     * with the same action through doPublish.
     */
    private int curAction;
    private final int ACTION_PUBLISH = 0;
    private final int ACTION_PUBLISH_AND_CONTINUE = 1;
    private final int ACTION_SAVE = 2;

    /**
     * Packs the arguments read back in onCreateView. In edit mode a negative date means the
     * current time is used, and recipesMo may be null, which leads initRecipes to clear the page.
     */
    public static PublishRecipesFragment newInstance(long sid, long date, String schoolName, boolean edit, RecipesMo recipesMo) {
        PublishRecipesFragment bizFragment = new PublishRecipesFragment();
        Bundle args = new Bundle();
        args.putLong("schoolId", sid);
        args.putLong("date", date);
        args.putString("schoolName", schoolName);
        args.putBoolean("edit", edit);
        args.putSerializable("recipes", recipesMo);
        bizFragment.setArguments(args);
        return bizFragment;
    }

    /**
     * Lists are allocated up front because initView hands them to the adapters before any data
     * arrives, and the adapters keep working on these same instances.
     */
    public PublishRecipesFragment() {
        datas = new ArrayList<>();
        datasMap = new LinkedHashMap<>();
        mSelectedImages = new ArrayList<>();
        toUploadImages = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before initRecipes or clearPage run, since both use schoolId,
        // edit and the views created by initView.
        View view = inflater.inflate(R.layout.fragment_recipes, container, false);
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
        View v_ylo = view.findViewById(R.id.v_ylo);
        schoolId = getArguments().getLong("schoolId");
        schoolName = getArguments().getString("schoolName");
        long date = getArguments().getLong("date");
        edit = getArguments().getBoolean("edit");
        RecipesMo recipesMo = (RecipesMo) getArguments().getSerializable("recipes");
        initView(view);
        // Only edit mode sets curDate here; in publish mode curDate stays null until setCurDate is
        // called, and prePublish rejects publishing without it.
        if (edit) {
            if (date < 0) {
                curDate = new Date();
            } else {
                curDate = new Date(date);
            }
            v_ylo.setVisibility(View.GONE);
            initRecipes(recipesMo);
        }else {
            clearPage();
        }
        return view;
    }

    private RecipesMo mRecipesMo;

    /**
     * Fills the page from an existing entry. Each group in foodWrapperList is stored under
     * "type_i"; for types A and B that gives keys "A_0" and "B_1". If there are no groups, one
     * placeholder per cached food type is created instead. Photos come from the JSON in
     * recipesMo.pic, and the view ends in edit status.
     */
    private void initRecipes(RecipesMo recipesMo) {
        if (recipesMo == null) {
            datas.clear();
            adapter.notifyDataSetChanged();
            clearPage();
        }else {
            mRecipesMo = recipesMo;
            datas.clear();
            if (recipesMo.foodWrapperList != null && recipesMo.foodWrapperList.size() > 0) {
                for (int i = 0; i < recipesMo.foodWrapperList.size(); i++) {
                    FoodsBean foodWrapperBean = recipesMo.foodWrapperList.get(i);
                    Iterator<FoodMo> iterator = foodWrapperBean.foodList.iterator();
                    while(iterator.hasNext()){
                        FoodMo foodMo = iterator.next();
                        // Tags each food with its group key so that a click on any row can find
                        // its group through toAddFood.
                        foodMo.index = (foodWrapperBean.type + "_" + i);
                    }
                    datasMap.put(foodWrapperBean.type + "_" + i, foodWrapperBean.foodList);
                }
                // datas is filled from the model's own food list here, not through refreshList, so
                // it follows getAllFoods ordering for this first display.
                datas.addAll(recipesMo.getAllFoods());
                adapter.refresh(true);
            }else {
                // Same placeholder scheme as clearPage: one single-item list per cached type,
                // keyed by type plus its position in the cache list.
                List<String> foodTypes = StringListCache.getItems();
                datasMap.clear();
                for (int i = 0; i < foodTypes.size(); i++) {
                    FoodMo foodMo = new FoodMo(foodTypes.get(i) + "_" + i, foodTypes.get(i));
                    List<FoodMo> foodWrapperBeans = new ArrayList<FoodMo>();
                    foodWrapperBeans.add(foodMo);
                    datasMap.put(foodTypes.get(i) + "_" + i, foodWrapperBeans);
                }
                refreshList();
            }

            // pic holds a JSON array of media; a null result leaves the image list holding only
            // the add tile.
            List<MaltMediaMO> picMediaList = (List<MaltMediaMO>) GsonUtils.fromJson(recipesMo.pic, new TypeToken< List<MaltMediaMO>>() {
            }.getType());
            mSelectedImages.clear();
            if (picMediaList != null) {
                mSelectedImages.addAll(picMediaList);
            }
            // The add tile is appended only while there is room, so nine stored photos leave no
            // way to add another until one is cancelled.
            if (mSelectedImages.size() < MAX_IMAGE_SIZE) {
                mSelectedImages.add(mAddItem);
            }
            mFoodImageListAdapter.refreshData();
            showEditStatus(recipesMo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, and EventBus rejects a second registration
        // of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering while stopped is compensated by the sticky subscription: an upload event
        // posted meanwhile is delivered again when onResume registers.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // The sentinel must exist before onUpdatePhotos at the end of this method adds it to the
        // image list.
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";
        mRecyclerView = view.findViewById(R.id.swipe_target);
        mImagesRecyclerView = view.findViewById(R.id.image_recyclerView);
        footTipsTitle = view.findViewById(R.id.foot_recipes_tip_title);
        footPhotoTitle = view.findViewById(R.id.foot_recipes_photo_title);
        mEtFootTipInput = view.findViewById(R.id.et_foot_tips);
        mScrollView = view.findViewById(R.id.scroll_view);
        mBtmActionBar = view.findViewById(R.id.ll_action_bar);
        mEditRecipesActionBar = view.findViewById(R.id.ll_action_bar_edit_recipes);
        mErrorView = view.findViewById(R.id.error_view);
        root = view.findViewById(R.id.root);

        // Truncates the tips to 200 characters. The test uses the trimmed length, but the cut is
        // made on the raw text. Pasting text that is 205 characters after trimming keeps the first
        // 200 raw characters and puts the cursor at the end. If the raw text is longer than 200
        // but the trimmed text is not, it is left as is.
        mEtFootTipInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 200) {
                    mEtFootTipInput.setText(s.toString().substring(0, 200));
                    mEtFootTipInput.setSelection(200);
                    ToastUtils.showDeduped(getContext(),"您最多能输入200个字");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applied after the watcher is added, so typed newlines are dropped before the length
        // check ever sees them.
        setEditTextInputSpace(mEtFootTipInput);
        mEtFootTipInput.clearFocus();

        view.findViewById(R.id.tv_publish).setOnClickListener(this);
        view.findViewById(R.id.tv_publish_and_next).setOnClickListener(this);
        view.findViewById(com.lornelio.malt.biz.R.id.tv_save).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.root).setOnClickListener(this);
        view.findViewById(R.id.foot_recipes_tip_title).setOnClickListener(this);
        view.findViewById(R.id.meal_setting).setOnClickListener(this);

        // Adapter shares the datas list; the empty header view sits above the first food row.
        adapter = new RecipesListAdapter(getContext(), R.layout.item_recipes, datas);
        adapter.addHeaderView(new View(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on a row opens the selector for that row's whole group, not for
                // the single food.
                toAddFood(datas.get(position).index, datas.get(position).type);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vid = view.getId();
                if (R.id.ll_add_recipes == vid) {
                    // 添加
                    toAddFood(datas.get(position).index, datas.get(position).type);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // initImageList creates mFoodImageListAdapter, which onUpdatePhotos notifies, so this
        // order is required.
        initImageList();
        onUpdatePhotos();
    }

    private void onUpdatePhotos() {
        // Re-adds the add tile whenever the list is below the limit; callers remove the tile
        // themselves before adding new photos, so it stays last.
        if (mSelectedImages.size() == 0 || mSelectedImages.size() < MAX_IMAGE_SIZE) {
            mSelectedImages.add(mAddItem);
        }
        mFoodImageListAdapter.notifyDataSetChanged();
    }

    private void initImageList() {
        mImagesRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mFoodImageListAdapter = new FoodImageListAdapter(mActivity, R.layout.item_recipes_image, mSelectedImages);
        mImagesRecyclerView.setHasFixedSize(true);
        mImagesRecyclerView.setAdapter(mFoodImageListAdapter);

        mFoodImageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sentinel path decides the action: the add tile opens the camera/album
                // picker, and any other tile opens the full-screen preview.
                if (TextUtils.equals("add_img_default", mSelectedImages.get(position).path)) {
                    new PhotoPickerDialog(PublishRecipesFragment.this).showPickerDialog(getContext(), false);
                } else {
                    previewFoodImages(view);
                }
            }
        });

        mFoodImageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vid = view.getId();
                if (vid == R.id.iv_cancel) {
                    // Only an entry with no remote URL and the same local path counts as pending,
                    // and only the first match is removed; photos loaded from the server have no
                    // entry here.
                    for (Iterator<MaltMediaMO> iterator = toUploadImages.iterator(); iterator.hasNext();) {
                        MaltMediaMO mediaMO = iterator.next();
                        if (TextUtils.isEmpty(mediaMO.getUrl()) && TextUtils.equals(mediaMO.path, mSelectedImages.get(position).path)) {
                            iterator.remove();
                            break;
                        }
                    }

                    mSelectedImages.remove(position);
                    mFoodImageListAdapter.notifyItemRemoved(position);
                    // If the list was full (nine photos, no tile), removing one must bring back
                    // the add tile; otherwise it is already present.
                    if (!mSelectedImages.contains(mAddItem)) {
                        onUpdatePhotos();
                    }
                }
            }
        });
    }

    /**
     * Builds the preview list from the local path when present, else the remote URL, skipping the
     * tile. Because the tile is always last, the clicked adapter position matches the index in
     * this list.
     */
    private void previewFoodImages(View view) {
        ArrayList<String> photos = new ArrayList<>();
        for (MaltMediaMO file : mSelectedImages) {
            if (TextUtils.equals("add_img_default", file.path)) {
                continue;
            }
            if (TextUtils.isEmpty(file.path)) {
                photos.add(file.getUrl());
            } else {
                photos.add(file.path);
            }
        }
        //查看大图
        PhotoViewer.INSTANCE.setData(photos).setCurrentPage(mImagesRecyclerView.getChildAdapterPosition(view)).setClickView(view).setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
            @Override
            public void show(ImageView imageView, String url) {
                Glide.with(getActivity()).load(url).into(imageView);
            }
        }).start(getActivity());
    }
    /**
     * Returning an empty string rejects an inserted single newline, while null keeps the input
     * unchanged. setFilters replaces any filters already set on the field.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * peekDecorView returns null before the window has a decor view, in which case there is no
     * keyboard to hide.
     */
    private void closeKeyboard() {
        View v = getActivity().getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends the group's current list as the preselection; the activity is expected to return
     * foods, type and index under the same extra names read in onActivityResult.
     */
    private void toAddFood(String index, String type) {
        Intent intent = new Intent(getActivity(), SelectFoodActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("selected", (Serializable) datasMap.get(index));
        startActivityForResult(intent, REQUEST_FOOD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Sorts foods with a photo ahead of foods without one. An empty photo scores 1 and a
        // filled one scores -1, so photo-versus-none gives -1 - 1 = -2. Collections.sort is
        // stable, so order within each kind is kept.
        if (requestCode == REQUEST_FOOD && data != null) {
            List<FoodMo> foodMos = (List<FoodMo>) data.getSerializableExtra("foods");
            String type = data.getStringExtra("type");
            String index = data.getStringExtra("index");
            if (foodMos != null && foodMos.size() != 0) {
                Collections.sort(foodMos, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return comparePhotoFirst((FoodMo)o1, (FoodMo)o2);
                    }
                    public int comparePhotoFirst(FoodMo first, FoodMo second) {
                        int comp1 = TextUtils.isEmpty(first.photo)? 1 : -1;
                        int comp2 = TextUtils.isEmpty(second.photo)? 1 : -1;
                        return comp1 - comp2;
                    }
                });

                // Replacing the value for an existing key keeps the group's position in the
                // LinkedHashMap.
                datasMap.put(index, foodMos);

            }else {
                // An empty selection resets the group to one placeholder built from index and
                // type, so the group keeps a row to tap; an unknown index is ignored.
                List<FoodMo> foodMos2 = datasMap.get(index);
                if (foodMos2 == null) {
                    return;
                }
                foodMos2.clear();
                foodMos2.add(new FoodMo(index, type));
                datasMap.put(index, foodMos2);
            }
            refreshList();
        }
        // Request code 188 matches the album launch in onAlbum. The last entry, which is the add
        // tile whenever the picker was reachable, is dropped before the results are appended.
        // onUpdatePhotos then puts the tile back after them if there is room.
        if (requestCode == 188 && data != null) {
            if (mSelectedImages.size()>0) {
                mSelectedImages.remove(mSelectedImages.size()-1);
            }
            mSelectedImages.addAll(PictureHelper.obtainMultipleResult(data));
            toUploadImages.addAll(PictureHelper.obtainMultipleResult(data));
            onUpdatePhotos();
        }
    }

    /**
     * Flattens every group in map insertion order, so the list shows groups in the order they were
     * first put.
     */
    private void refreshList() {
        datas.clear();
        Collection<List<FoodMo>> values = datasMap.values();
        for (List<FoodMo> rb : values) {
            datas.addAll(rb);
        }
        adapter.refresh(true);
    }

    /**
     * Counts as content when any group's first food has a name, the tips text is non-empty, or a
     * real photo is present. A page of untouched placeholders and only the add tile returns false.
     */
    public boolean hasContent() {
        boolean changed = false;
        if (datasMap != null) {
            for (List<FoodMo> foodsBeans : datasMap.values()) {
                if (!TextUtils.isEmpty(foodsBeans.get(0).name)) {
                    changed = true;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(mEtFootTipInput.getText().toString()) && !hasPhotos() && !changed) {
            return false;
        }
        return true;
    }

    /**
     * Any entry other than the add tile counts, including photos that came from the server.
     */
    private boolean hasPhotos() {
        for (MaltMediaMO media : mSelectedImages) {
            if (!TextUtils.equals("add_img_default", media.path)) {
                return true;
            }
        }
        return false;
    }

    private void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        root.setVisibility(View.GONE);
        ((PublishRecipesAct)getActivity()).hideHeader();
    }
    /**
     * Edit mode shows the edit action bar instead of the publish bar and refills the tips from the
     * model, clearing them when the model has none.
     */
    private void showEditStatus(RecipesMo recipesMo) {
        showContent();
        mBtmActionBar.setVisibility(View.GONE);
        mEditRecipesActionBar.setVisibility(View.VISIBLE);
        footTipsTitle.setVisibility(View.VISIBLE);
        if (recipesMo != null && !TextUtils.isEmpty(recipesMo.tips)) {
            mEtFootTipInput.setText(recipesMo.tips);
        }else {
            mEtFootTipInput.setText("");
        }
        footPhotoTitle.setVisibility(View.VISIBLE);
    }
    /**
     * Publish mode keeps whatever tips text is in the field; clearPage empties it before calling
     * this.
     */
    private void showPublishStatus() {
        showContent();
        mBtmActionBar.setVisibility(View.VISIBLE);
        mEditRecipesActionBar.setVisibility(View.GONE);
        footTipsTitle.setVisibility(View.VISIBLE);
        footPhotoTitle.setVisibility(View.VISIBLE);
    }


    /**
     * The scroll is posted so that it runs after the newly visible content has been laid out;
     * scrolling immediately could act on stale sizes.
     */
    private void showContent() {
        mErrorView.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
        mEtFootTipInput.clearFocus();
        mScrollView.setVisibility(View.VISIBLE);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP); //滚动到顶部
            }
        });
    }

    /**
     * Sets the day used for the request body and the refresh event; publish and
     * publish-and-continue refuse to run while it is null.
     */
    public void setCurDate(Date date) {
        curDate = date;
    }

    @Override
    public void onClick(View v) {
        // Drops a quick second click on the same view id, so a double tap cannot send two publish
        // requests.
        if (RepeatGuard.isRepeatedClickOf(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_publish:
                prePublish(ACTION_PUBLISH);
                break;
            case R.id.tv_publish_and_next:
                prePublish(ACTION_PUBLISH_AND_CONTINUE);
                break;
            case com.lornelio.malt.biz.R.id.tv_save:
                prePublish(ACTION_SAVE);
                break;
            case R.id.root:
                closeKeyboard();
                break;
            case R.id.foot_recipes_tip_title:
                break;
            case R.id.tv_edit:
                showEditStatus(mRecipesMo);
                refreshList();
                break;
            case R.id.meal_setting:
                if (getActivity() instanceof PublishRecipesAct) {
                    ((PublishRecipesAct)getActivity()).mealSetting();
                }
                break;
            case R.id.tv_delete:
                // Deletion needs confirmation: button 0 of the dialog calls deteleRecipes, and the
                // dialog closes for any button.
                if (DoubleUtils.isFastDoubleClick()) {
                } else {
                    CenterCommDialog dialog = new CenterCommDialog(getContext());
                    dialog.showConfirmDialog("","","","");
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int i) {
                            if (i==0){
                                //确认
                                deteleRecipes();
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Publishing needs a date but saving does not. With pending uploads, the request is deferred:
     * MediaUploadTask runs, and the sticky HomeworkEvent later calls doPublish with the curAction
     * stored here. Without uploads, the request is sent at once.
     */
    private void prePublish(int action) {
        if ((action == ACTION_PUBLISH || action == ACTION_PUBLISH_AND_CONTINUE) && curDate  == null) {
            ToastUtils.showDeduped(getContext(), "请选择发布日期");
            return;
        }
        curAction = action;
        if (toUploadImages != null && toUploadImages.size() > 0) {
            ToastUtils.showDeduped(mActivity,
                    action != ACTION_PUBLISH && action != ACTION_PUBLISH_AND_CONTINUE ? "" : "");
            if (getActivity() instanceof BaseWeActivity4Plugin) ((BaseWeActivity4Plugin) getActivity()).showLoading(false);
            MediaUploadTask.submitUploads("feeds-recipes", toUploadImages);
        } else {
            if (getActivity() instanceof BaseWeActivity4Plugin) ((BaseWeActivity4Plugin) getActivity()).showLoading(true);
            doPublish(action);
        }
    }

    /**
     * Single dispatch point used both directly by prePublish and by the upload-complete event, so
     * both paths send the same request for a given action.
     */
    private void doPublish(int action) {
        switch (action) {
            case ACTION_PUBLISH:
                publishRecespies(false);
                break;
            case ACTION_PUBLISH_AND_CONTINUE:
                publishRecespies(true);
                break;
            case ACTION_SAVE:
                saveRecespies();
                break;
        }
    }

    /**
     * Deletes by the current model's recipesId. On success it posts a refresh for curDate, returns
     * RESULT_OK with is_del_key set to true, and closes the activity. Any failure only shows a
     * message and leaves the page as it was.
     */
    private void deteleRecipes() {
        showLoading();
        HashMap<String ,Object> params = new HashMap<>();
        params.put("recipesId", mRecipesMo.recipesId);

        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .deleteRecipes(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(CommonResult<Object> result) {
                        disLoading();
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getContext(),result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getContext(), "");
                            }
                            return;
                        }
                        ToastUtils.showDeduped(getContext(), "");
                        EventBus.getDefault().post(new RefreshRecipesEvent(curDate));
                        Intent intent = new Intent();
                        intent.putExtra("is_del_key",true);
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }


    /**
     * Camera capture asks for one image at a time; its result is handled by the picture library
     * rather than by the 188 branch.
     */
    @Override
    public void onCamera() {
        PictureSelectHelper.captureMultiImagesFragment(this, null, 1);
    }

    /**
     * The album limit subtracts the current list size, which at this point includes the add tile;
     * with three photos the size is 4 and the limit passed is 5.
     */
    @Override
    public void onAlbum() {
        Bundle args = new Bundle();
        args.putBoolean("model_bool_key", true);
        args.putInt("photo_select_type", 1);
        args.putInt("photo_select_max_size",
                MAX_IMAGE_SIZE - mSelectedImages.size());
        args.putBoolean("DISABLE_SELECT_ALL", true);
        RouteUtils.startFragmentActivityForResult(this,
                SelectPhotosOrVideoAct.class,
                args,
                188);
    }

    @Override
    public void onView() {

    }

    /**
     * Resets the page for a new entry: tips, both photo lists, groups rebuilt from the cached
     * types with keys such as "A_0", and publish status. refreshList runs last so the adapter sees
     * the rebuilt map.
     */
    public void clearPage() {
        List<String> foodTypes = StringListCache.getItems();
        datas.clear();
        mRecipesMo = null;
        mEtFootTipInput.setText("");
        mSelectedImages.clear();
        toUploadImages.clear();
        mSelectedImages.add(mAddItem);
        mFoodImageListAdapter.notifyDataSetChanged();
        datasMap.clear();
        for (int i = 0; i < foodTypes.size(); i++) {
            FoodMo foodMo = new FoodMo(foodTypes.get(i) + "_" + i, foodTypes.get(i));
            List<FoodMo> foodWrapperBeans = new ArrayList<FoodMo>();
            foodWrapperBeans.add(foodMo);
            datasMap.put(foodTypes.get(i) + "_" + i, foodWrapperBeans);
        }
        showPublishStatus();
        refreshList();
    }

    /**
     * Saves changes to the current entry. Groups whose first food has no name are skipped. The
     * trailing add tile is stripped before the photos go to JSON, and the existing recipesId is
     * sent so that entry is updated. A request with no groups, photos or tips is refused locally.
     */
    private void saveRecespies() {
        List<FoodsBean> fooods = new ArrayList<>();
        for (List<FoodMo> rb : datasMap.values()) {
            FoodsBean foodWrapperBean = new FoodsBean();
            if (TextUtils.isEmpty(rb.get(0).name)) {
                continue;
            }

            foodWrapperBean.type = rb.get(0).type;
            foodWrapperBean.foodList = rb;
            fooods.add(foodWrapperBean);
        }

        RecipesMo recipesMo = new RecipesMo();
        recipesMo.schoolId = schoolId;
        recipesMo.day = DateUtils2.formatWithPattern(curDate, "");
        recipesMo.userId = AndroidApp.getUserInfo().getUserId();
        recipesMo.tips = mEtFootTipInput.getText().toString();
        List<MaltMediaMO> pics = new ArrayList<>(mSelectedImages);
        if (pics.size() > 0) {
            if (TextUtils.equals(pics.get(pics.size() - 1).path,
                    "add_img_default")) {
                pics.remove(pics.size() - 1);
            }
        }
        if (mSelectedImages != null) {
            recipesMo.pic = GsonUtils.toJson(pics);
        }
        recipesMo.foodWrapperList = fooods;
        recipesMo.recipesId = (mRecipesMo.recipesId);
        // The loading shown by prePublish must be dismissed on this early exit, or it would stay
        // on screen.
        if ((recipesMo.foodWrapperList == null || recipesMo.foodWrapperList.size() == 0) && pics.isEmpty()
                && TextUtils.isEmpty(recipesMo.tips) ) {
            ToastUtils.showDeduped(mActivity, "发布内容不可为空哦");
            dismissLoading();
            return;
        }

        System.currentTimeMillis();
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .saveRecipes(recipesMo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecipesResultMo>>() {
                    @Override
                    public void onSuccess(CommonResult<RecipesResultMo> result) {
                        dismissLoading();
                        if (result == null || !result.isSuccessCode() ||
                                (result.model == null)) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getContext(),result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getContext(), "");
                            }
                            return;
                        }
                        // Listeners for the day are told to refresh before the activity closes
                        // with RESULT_OK.
                        EventBus.getDefault().post(new RefreshRecipesEvent(curDate));
                        ToastUtils.showDeduped(getContext(), "");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Same payload as saveRecespies, but as RecipesMo1 with no recipesId. The date is checked
     * again because this can also be reached from the upload-complete event. With isCon set, the
     * activity moves on from curDate, and the page is then cleared for a new day instead of
     * closing.
     */
    private void publishRecespies(boolean isCon) {
        if ( curDate == null) {
            ToastUtils.showDeduped(getContext(), "请选择发布日期");
            dismissLoading();
            return;
        }

        List<FoodsBean> fooods = new ArrayList<>();
        for (List<FoodMo> rb : datasMap.values()) {
            FoodsBean foodWrapperBean = new FoodsBean();
            if (TextUtils.isEmpty(rb.get(0).name)) {
                continue;
            }

            foodWrapperBean.type = rb.get(0).type;
            foodWrapperBean.foodList = rb;
            fooods.add(foodWrapperBean);
        }
        RecipesMo1 recipesMo = new RecipesMo1();
        recipesMo.schoolId = schoolId;
        recipesMo.day = DateUtils2.formatWithPattern(curDate, "");
        recipesMo.userId = AndroidApp.getUserInfo().getUserId();
        recipesMo.tips = mEtFootTipInput.getText().toString();
        List<MaltMediaMO> pics = new ArrayList<>(mSelectedImages);
        if (pics.size() > 0) {
            if (TextUtils.equals(pics.get(pics.size() - 1).path,
                    "add_img_default")) {
                pics.remove(pics.size() - 1);
            }
        }
        if (mSelectedImages != null) {
            recipesMo.pic = GsonUtils.toJson(pics);
        }
        recipesMo.foodWrapperList = fooods;
        if ((recipesMo.foodWrapperList == null || recipesMo.foodWrapperList.size() == 0) && pics.isEmpty()
                && TextUtils.isEmpty(recipesMo.tips) ) {
            ToastUtils.showDeduped(mActivity, "发布内容不可为空哦");
            dismissLoading();
            return;
        }

        System.currentTimeMillis();
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .publishRecipes(recipesMo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecipesResultMo>>() {
                    @Override
                    public void onSuccess(CommonResult<RecipesResultMo> result) {
                        dismissLoading();
                        if (result == null || !result.isSuccessCode() ||
                                (result.model == null)) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getContext(),result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getContext(), "");
                            }
                            return;
                        }
                        ToastUtils.showDeduped(getContext(), "");

                        EventBus.getDefault().post(new RefreshRecipesEvent(curDate));
                        // When continuing, curDate is cleared so the next publish requires a new
                        // date, and clearPage empties the form, including any pending uploads.
                        if (!isCon){
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else {
                            ((PublishRecipesAct)getActivity()).nextToPage(curDate);
                            curDate = null;
                            clearPage();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void onClick(View v, ImageViewModelV2 item) {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Handles upload results. 8888 continues the stored action, and 4444 hides the loading and
     * asks the user to retry. The sticky event is removed afterwards so it is not redelivered on
     * the next registration in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            case 8888:
                doPublish(curAction);
                break;
            case 4444:
                disLoading();
                ToastUtils.showDeduped(getContext(), "上传失败,请重试" );
                break;
            default:
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Also unregisters here in case onStop was not the last registration change before
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

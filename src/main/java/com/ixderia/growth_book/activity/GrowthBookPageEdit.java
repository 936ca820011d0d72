/*
 * Edits one growth-album entry: it loads the entry by album id and content id, shows its media in
 * a grid where tapping a number badge selects it in order, and lets the user change the title,
 * text, date and template or add and remove pictures. On confirm, every real media item in the
 * grid is handed to the app service for upload, and the save waits for that. Progress and
 * completion arrive as sticky EventBus events, and completion runs the same onSave that runs at
 * once when there is nothing to upload. onSave builds a copy of the loaded node from the selection
 * and either adds or modifies it, depending on whether the node has an id. Results from the
 * preview, picker, date and template screens come back through onActivityResult, and all handlers
 * share mData, mNodeMo and mUploadImages.
 */
package com.ixderia.growth_book.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishTemplateModel;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.events.PublishGrowAlbumEvent;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.CenterDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.BookImageGridAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.lornelio.malt.dialogs.UploadProgressDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity screen for one album node, acting as the click listener for the select-all row, date
 * row, template and delete views; other views get inline listeners.
 */
public class GrowthBookPageEdit extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Request code for the full-image preview, whose result carries either a delete flag or a new
     * rotation for the image at mCurSeePosition.
     */
    private static final int REQUEST_IMAGE_EDIT = 2;
    /**
     * Tip texts for the four cases setViewData distinguishes: whether the node's announcer is the
     * client side and whether the app is the 4C variant.
     */
    private static final String C_TIPS = "- 重新编辑的文字和照片，只在此成长册中展示\n" +
            "- 查看大图时可以对图片进行旋转，新增图片可删除";
    private static final String C_EDIT_B_TIPS = "- 老师发布动态的文字暂不支持修改\n" +
            "- 重新编辑的文字和照片，只在此成长册中展示\n" +
            "- 查看大图时可以对图片进行旋转";
    private static final String B_EDIT_C_TIPS = "- 家长发布的动态文字暂不支持修改\n" +
            "- 查看大图时可以对图片进行旋转，新增图片可删除";
    private static final String B_TIPS = "- 重新编辑的文字和照片，只在此成长册中展示\n" +
            "- 查看大图时可以对图片进行旋转";



    /**
     * Grid rows, which are the loaded media plus the mAddItem tile at the end unless the first
     * media is a video; they are the same objects as mNodeMo.medias, so sort values changed here
     * are what onSave reads back.
     */
    private List<MaltMediaMO> mData = new ArrayList<>();

    private BookImageGridAdapter mAdapter;

    private LinearLayout mLlVagueTips;
    private FrameLayout mFlSelectAll;
    private GridView mGridView;
    private FrameLayout mFlTips;
    private EditText mEdtTitle;
    private EditText mTvContent;
    private TextView mTvDatetime;
    private TextView mTvSave;
    private TextView mTvDelete;

    /**
     * Grid tile that opens the picker, marked by the path "add_img_default"; isAllSelect and
     * uploadImage skip it by that path, and the picker result handler expects it to be the last
     * row.
     */
    private MaltMediaMO mAddItem;

    private Activity mContext;
    /**
     * Select-all state read by the ll_all click; setSelectTips recomputes it from mData after each
     * badge tap.
     */
    private boolean mIsSelectAll;
    private TextView mToolbarTitle;
    /**
     * Row index of the media opened in the image preview, used to write back the rotation it
     * returns.
     */
    private int mCurSeePosition;

    UploadProgressDialog mProgressBar;

    /**
     * Items sent in the last upload; onSave adds all of them to custMedias and the selected ones
     * to medias, and deleteCustImage removes the deleted image from it.
     */
    private List<MaltMediaMO> mUploadImages;
    /**
     * Last image opened in the preview; deleteCustImage removes exactly this object from the
     * lists.
     */
    private MaltMediaMO mCurrentOperateMedia;

    /**
     * Node returned by the detail query; it is null until that succeeds, and onSave and
     * setViewData return early while it is null.
     */
    private GrowthBookNodeMO mNodeMo;
    private String growthAlbumId;
    private String feedId;
    private TextView mTvTips;
    private AppService mAppService;
    private TextView mTvTemplate;
    private TextView mTvAll;
    private ImageView mIvAll;
    private static final int TEMPLATE_REQUEST_CODE = 1001;
    /**
     * Pixel-count threshold from the stored global config; it stays 0 when no config is stored,
     * and then no positive pixel count is below it, so no image is flagged low resolution.
     */
    private int mResolutionLimit;

    /**
     * Intent extras and the resolution limit are read before initData starts the query, because
     * setViewData compares against mResolutionLimit when the response arrives.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_growth_book_page_edit);
        mContext = this;
        mAppService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
        growthAlbumId = getIntent().getStringExtra("growthAlbumId");
        feedId = getIntent().getStringExtra("feed_id_key");
        // The config is parsed from the JSON string stored under "app_open_red_package"; a null
        // result leaves the limit at 0.
        AppGlobalConfig appGlobalConfig = GsonUtils.fromJson(SpHelper.getString("app_open_red_package",""),AppGlobalConfig.class);
        if(appGlobalConfig!=null){
            mResolutionLimit = appGlobalConfig.resolutionLimit;
        }
        initView();
        initData();
    }

    private void initView() {
        // A fresh placeholder object per screen, so reference checks such as mData.remove find
        // this exact tile.
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";
        initLoadingView(findViewById(R.id.ll_loading));
        mTvDatetime = findViewById(R.id.tv_datetime);
        mTvTemplate = findViewById(R.id.tv_template);
        mEdtTitle = findViewById(R.id.edt_title);
        mFlSelectAll = findViewById(R.id.fl_select_all);
        mIvAll = findViewById(R.id.iv_all);
        mToolbarTitle = findViewById(R.id.tv_toolbar_center_title);
        mFlTips = findViewById(R.id.fl_tips);
        mTvTips = findViewById(R.id.tv_tips);
        mTvContent = findViewById(R.id.tv_content);
        mGridView = findViewById(R.id.gv_image);
        mTvDelete = findViewById(R.id.tv_delete);
        mLlVagueTips = findViewById(R.id.ll_vague_tips);
        mTvAll = findViewById(R.id.tv_all);
        findViewById(R.id.ll_all).setOnClickListener(this);
        findViewById(R.id.ll_datetime).setOnClickListener(this);
        mTvTemplate.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mAdapter = new BookImageGridAdapter(mContext, mData);

        mTvSave = findViewById(R.id.tv_save);
        // uploadImage returns true when it started an upload, and the save then runs from the
        // upload-success event; with nothing to upload it saves at once.
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isUpload = uploadImage();
                if (!isUpload)
                    onSave();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlTips.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iv_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The template entry is shown only when the app is not the 4C variant.
        if(!LibAppUtil.isMalt4C()) {
            mTvTemplate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the adapter callbacks and then fetches the node; the grid stays empty until the
     * response fills mData.
     */
    private void initData() {
        mToolbarTitle.setText("编辑");
        mTvSave.setText("确定");
        mGridView.setAdapter(mAdapter);

        mAdapter.setImageActionListener(new BookImageGridAdapter.BookImageActionListener() {
            @Override
            public void onSelectClick(int position) {
                numberClick(position, null);
            }

            @Override
            public void onPreviewClick(int position) {
                mCurSeePosition = position;
                MaltMediaMO mo = mData.get(position);
                if (mo.isImage()) {
                    mCurrentOperateMedia = mo;
                    GrowthBookRouter.openFullImagePreview(GrowthBookPageEdit.this, mo, REQUEST_IMAGE_EDIT);
                } else if (mo.isVideo()) {
                    ArrayList<MaltMediaMO> mediaList = new ArrayList<>();
                    mediaList.add(mo);
                    ARouter.getInstance().build("/common/MediaPreview")
                            .withBoolean("is_show_edit", false)
                            .withSerializable("selectList", mediaList)
                            .navigation();
                }
            }

            @Override
            public void onAddClick() {
                Bundle map = new Bundle();
                map.putBoolean("model_bool_key", true);
                map.putInt("photo_select_type", 1);
                map.putInt("photo_select_max_size", 9);
                map.putBoolean("DISABLE_SELECT_ALL", true);
                mAppService.openPublish(GrowthBookPageEdit.this, map, 188);
            }
        });
        queryAlbumNodeDetail();
    }


    /**
     * Builds the request from a copy of mNodeMo, keeping only media with sort > 0 as the album's
     * media, then sends an add or a modify.
     */
    private void onSave() {
        if (mNodeMo == null) {
            return;
        }
        GrowthBookNodeMO nodeMO = new GrowthBookNodeMO(mNodeMo);
        String title = mEdtTitle.getText().toString();
        String msg = mTvContent.getText().toString();
        // The flag is set only when title or text differ from the loaded values, using
        // TextUtils.equals, which treats two nulls as equal.
        if (!TextUtils.equals(title, mNodeMo.title) || !TextUtils.equals(msg, mNodeMo.text)) {
            nodeMO.custDescription = true;
        }
        List<MaltMediaMO> resultMedia = new ArrayList<>();
        // Loaded media keep their grid selection because mData holds the same objects, so their
        // sort values reflect the badges.
        if (mNodeMo.medias != null) {
            for (int i = 0; i < mNodeMo.medias.size(); i++) {
                if (mNodeMo.medias.get(i).sort > 0) {
                    resultMedia.add(mNodeMo.medias.get(i));
                }
            }
        }
        List<MaltMediaMO> custMedias = new ArrayList<>();
        if (mNodeMo.custMedias != null)
            custMedias.addAll(mNodeMo.custMedias);
        // Every uploaded item is appended to custMedias, but only those with sort > 0 also join
        // the selected media.
        if (mUploadImages != null && mUploadImages.size() > 0) {
            custMedias.addAll(mUploadImages);
            for (MaltMediaMO item : mUploadImages) {
                if (item.sort > 0)
                    resultMedia.add(item);
            }
        }
        // With nothing selected it shows a toast and returns without sending a request.
        if (resultMedia.size() == 0) {
            ToastUtils.showDeduped(GrowthBookPageEdit.this, "请选择加入成长册的照片");
            return;
        }
        nodeMO.medias = resultMedia;
        nodeMO.custMedias = custMedias;
        nodeMO.text = mTvContent.getText().toString();
        nodeMO.title = mEdtTitle.getText().toString();
        // A node without an id has not been saved to the album yet, so it is added; otherwise the
        // existing node is modified.
        if(!TextUtils.isEmpty(mNodeMo.nodeId))
            modifyAlbumNode(nodeMO);
        else
            addAlbumNode(nodeMO);

    }

    /**
     * Fills the grid and form from mNodeMo: selection, low-resolution flags, add tile, select-all
     * row, editability and delete button.
     */
    private void setViewData() {
        if (mNodeMo == null)
            return;
        if (mNodeMo.medias != null) {
            mData.clear();
            if(TextUtils.isEmpty(mNodeMo.nodeId)){
                // A new node with a single media item starts with that item selected, so saving
                // works without tapping its badge.
                if(mNodeMo.medias.size()==1){
                    mNodeMo.medias.get(0).sort = 1;//新增时只有1张图片则默认选中
                }
            }
            for (int i = 0; i < mNodeMo.medias.size(); i++) {
                MaltMediaMO bookImageMedia = mNodeMo.medias.get(i);
                // For example, with a limit of 1,000,000, an 800×600 image (480,000 pixels) is
                // flagged, while unknown sizes (product 0) and videos are not.
                int totalResolution = bookImageMedia.width*bookImageMedia.height;
                if(totalResolution!=0&&totalResolution<mResolutionLimit&&bookImageMedia.isImage()){
                    bookImageMedia.localLowResolution = true;
                }
            }
            if (mNodeMo.medias != null)
                mData.addAll(mNodeMo.medias);
            // The add tile is appended only when the first media is not a video, so a video entry
            // cannot receive extra pictures.
            if(mNodeMo.medias.size()>0&&!mNodeMo.medias.get(0).isVideo()){
                mData.add(mAddItem);
            }
            mAdapter.notifyDataSetChanged();
            // The select-all row is shown only when there are at least two media to choose from.
            if (mNodeMo.medias.size() > 1) {
                mFlSelectAll.setVisibility(View.VISIBLE);
            } else {
                mFlSelectAll.setVisibility(View.GONE);
            }
            setSelectTips();
        }
        mTvContent.setText(mNodeMo.text);
        if (!TextUtils.isEmpty(mNodeMo.title))
            mEdtTitle.setText(mNodeMo.title);
        if (mNodeMo.recordTime != null) {
            mTvDatetime.setText(DateUtils2.formatWithPattern(mNodeMo.recordTime, "yyyy-MM-dd"));
        }
        // Text and title stay editable when the announcer is the client side in the 4C app or not
        // the client side outside it; in the two mixed cases they are disabled, greyed and given a
        // blank hint.
        if (mNodeMo.isClientAnnouncer() && LibAppUtil.isMalt4C()) {
            mTvTips.setText(C_TIPS);
            mTvContent.setEnabled(true);
            SpannableString ss = new SpannableString("分享这一刻的心情…");
            mTvContent.setHint(ss);
            mTvContent.setTextColor(getResources().getColor(R.color.color_333333));
            mEdtTitle.setEnabled(true);
            ss = new SpannableString("填写标题更受关注哦～");
            mEdtTitle.setHint(ss);
            mEdtTitle.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (!mNodeMo.isClientAnnouncer() && !LibAppUtil.isMalt4C()) {
            mTvTips.setText(B_TIPS);
            mTvContent.setEnabled(true);
            SpannableString ss = new SpannableString("分享这一刻的心情…");
            mTvContent.setHint(ss);
            mTvContent.setTextColor(getResources().getColor(R.color.color_333333));
            mEdtTitle.setEnabled(true);
            ss = new SpannableString("填写标题更受关注哦～");
            mEdtTitle.setHint(ss);
            mEdtTitle.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            if (LibAppUtil.isMalt4C()) {
                mTvTips.setText(C_EDIT_B_TIPS);
            } else {
                mTvTips.setText(B_EDIT_C_TIPS);
            }
            mTvContent.setEnabled(false);
            SpannableString ss = new SpannableString(" ");
            mTvContent.setHint(ss);
            mTvContent.setTextColor(getResources().getColor(R.color.color_999999));
            mEdtTitle.setEnabled(false);
            ss = new SpannableString(" ");
            mEdtTitle.setHint(ss);
            mEdtTitle.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // Delete is offered only for a node that already has an id.
        if (!TextUtils.isEmpty(mNodeMo.nodeId)) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles one row's selection while keeping selected sorts a gapless 1..n sequence; a position
     * of -1 means the row was given directly in mo and must end up unselected.
     */
    private void numberClick(int position, MaltMediaMO mo) {
        if (position != -1) {
            mo = mData.get(position);
        }
        if (mo == null) {
            return;
        }
        // Deselecting shifts every higher sort down by one: with sorts A=1, B=2, C=3, deselecting
        // B gives A=1, C=2, B=0. Selecting takes the current maximum plus one: A=1, C=2 lets B
        // become 3.
        boolean mSelect = mo.sort > 0;
        int MaxSort = 0;
        for (int i = 0; i < mData.size(); i++) {
            MaltMediaMO item = mData.get(i);
            if (mSelect) {
                if (item.sort > mo.sort && item.sort > 0) {
                    item.sort--;
                }
            } else {
                if (MaxSort < item.sort) {
                    MaxSort = item.sort;
                }
            }
        }
        if (!mSelect) {
            mo.sort = MaxSort + 1;
        } else {
            mo.sort = 0;
        }
        // For a deleted image, the renumbering above has already run if it was selected; this
        // forces its own sort to 0 even when it was not selected.
        if (position == -1)
            mo.sort = 0;
        setSelectTips();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts the selection after a change: it shows the blur warning if any selected image is
     * low resolution and sets the select-all icon and flag.
     */
    private void setSelectTips() {
        int selectedNumber = 0;
        boolean resolution = false;
        for (int i = 0; i < mData.size(); i++) {
            MaltMediaMO item = mData.get(i);
            if(item.sort>0&&item.localLowResolution){
                resolution = true;
            }
            if (item.sort > 0) {
                selectedNumber++;
            }
        }
        if(resolution){
            mLlVagueTips.setVisibility(View.VISIBLE);
        }else{
            mLlVagueTips.setVisibility(View.GONE);
        }
        // The icon counts as all-selected when the selection equals the row count minus one, the
        // one row being the add tile.
        if ((mData.size()>1)&&(selectedNumber == mData.size() - 1)) {
            mIvAll.setBackgroundResource(R.drawable.check_box_selected);
        } else {
            mIvAll.setBackgroundResource(R.drawable.bg_image_select_ffbd29);
        }
        mIsSelectAll = isAllSelect();
    }

    /**
     * True when every row other than the add tile has a non-zero sort; an empty grid or one
     * holding only the add tile also counts as all selected.
     */
    private boolean isAllSelect() {
        for (int i = 0; i < mData.size(); i++) {
            if (!TextUtils.equals(mData.get(i).path, "add_img_default")) {
                if (mData.get(i).sort == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; each branch returns early when the result
        // carries no Intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_EDIT) {
                if (data == null) {
                    return;
                }
                boolean delete = data.getBooleanExtra("delete_key", false);
                if (delete) {
                    // The preview asked to remove the image, so it is dropped from all lists and
                    // its selection is withdrawn.
                    deleteCustImage();
                } else {
                    MaltMediaMO mo = (MaltMediaMO) data.getSerializableExtra("MODEL");
                    if (mo != null) {
                        // The index check guards against rows removed since the preview was
                        // opened.
                        if (mCurSeePosition < mData.size()) {
                            mData.get(mCurSeePosition).rotation = mo.rotation;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 188) {
                if (data == null) {
                    return;
                }
                // The add tile is taken off the end before appending picks and added back
                // afterwards, so it stays last.
                if (mData.size() > 0)
                    mData.remove(mData.size() - 1);
                int sort = 0;
                for (MaltMediaMO item : mData) {
                    if (item.sort > sort) {
                        sort = item.sort;
                    }
                }
                List<MaltMediaMO> maltMediaList = PictureHelper.obtainMultipleResult(data);
                if (maltMediaList != null) {
                    for (int i = 0; i < maltMediaList.size(); i++) {
                        maltMediaList.get(i).source = "CUST";
                        // New picks are marked as "CUST" and selected after the current maximum:
                        // with a maximum sort of 2 and two picks, they get sorts 3 and 4.
                        maltMediaList.get(i).sort = sort + i + 1;
                    }
                    mData.addAll(maltMediaList);
                }
                mData.add(mAddItem);
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == 801){
                if (data == null) {
                    return;
                }
                // A picked date updates the node and sets custRecordTime; without a loaded node
                // only the label changes.
                Date recordTime = (Date) data.getSerializableExtra("feed_date_time_key");
                if (recordTime != null) {
                    if(mNodeMo!=null) {
                        mNodeMo.recordTime = recordTime;
                        mNodeMo.custRecordTime = true;
                    }
                    mTvDatetime.setText(DateUtils2.formatWithPattern(recordTime, "yyyy-MM-dd"));
                }
            } else if (requestCode == TEMPLATE_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                PublishTemplateModel publishTemplateModel = (PublishTemplateModel) data.getSerializableExtra("selected_title_template");
                // The template id is kept as a string on the node and the template's title and
                // content replace the form text.
                if(mNodeMo!=null&&publishTemplateModel!=null){
                    mNodeMo.custTemplateId = publishTemplateModel.id+"";
                    mEdtTitle.setText(publishTemplateModel.title);
                    mTvContent.setText(publishTemplateModel.content);
                }
            }
        }
    }

    /**
     * Removes the previewed image by reference from the grid, the node's custom media and the
     * pending upload list, then clears its selection.
     */
    private void deleteCustImage() {
        if (mCurrentOperateMedia != null) {
            mData.remove(mCurrentOperateMedia);
            if (mNodeMo != null && mNodeMo.custMedias != null)
                mNodeMo.custMedias.remove(mCurrentOperateMedia);
            if (mUploadImages != null)
                mUploadImages.remove(mCurrentOperateMedia);
            // Passing -1 with the object makes numberClick close the gap its sort left among the
            // rows that remain.
            numberClick(-1, mCurrentOperateMedia);
        }
    }

    /**
     * Collects every row with a non-empty path except the add tile, selected or not, and starts
     * the upload through the app service; the return value tells the caller whether to wait for
     * the upload event.
     */
    private boolean uploadImage() {
        mUploadImages = new ArrayList<>();
        for (MaltMediaMO item : mData) {
            if (!TextUtils.isEmpty(item.path) && !TextUtils.equals(item.path, "add_img_default")) {
                mUploadImages.add(item);
            }
        }
        if (mUploadImages.size() > 0) {
            showUploadProgressBar();
            // The storage bucket name depends on the application's debug flag.
            String bucket = ApiApplication.getInstance().isDebug ? "private-prod-feed-image" : "private-prod-media";
            mAppService.uploadMedia(bucket, mUploadImages);
            return true;
        }
        return false;
    }

    /**
     * Receives upload events on the main thread, including one posted before registration, since
     * the subscription is sticky. Type 0 updates progress, 8888 closes the dialog and saves, and
     * 4444 closes it and shows a retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            case 0:
                Logger2.log("HomeworkEvent", "progress=" + event.progress);
                updateUploadProgress(event.progress);
                break;
            case 8888:
                dismissUploadProgressBar();
                onSave();
                break;
            case 4444:
                dismissUploadProgressBar();
                ToastUtils.showDeduped(mContext, "上传失败,请重试");
                break;
        }
        // The sticky event is removed once handled, so it is not delivered again the next time
        // onResume registers.
        EventBus.getDefault().removeStickyEvent(event);  //处理后移除粘性事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registration happens on resume and unregistration on pause, so events are only received
        // while the screen is in the foreground; sticky delivery covers events posted while
        // paused.
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With registration tied to onResume, this unregister pairs with it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_all) {
            // Clearing sets every sort to 0. Selecting numbers each unselected row after the
            // current maximum in grid order: sorts 2, 0, 1, 0 become 2, 3, 1, 4.
            if (mIsSelectAll) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).sort = 0;
                }
                mIvAll.setBackgroundResource(R.drawable.bg_image_select_ffbd29);
            } else {
                int maxSort = 0;
                for (int i = 0; i < mData.size(); i++) {
                    if (maxSort < mData.get(i).sort) {
                        maxSort = mData.get(i).sort;
                    }
                }
                int index = maxSort + 1;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).sort == 0) {
                        mData.get(i).sort = index;
                        index++;
                    }
                }
                mIvAll.setBackgroundResource(R.drawable.check_box_selected);
            }
            // The flag is flipped instead of being recomputed by setSelectTips, so the blur
            // warning is evaluated inline below.
            mIsSelectAll = !mIsSelectAll;
            boolean resolution = false;
            for (int i = 0; i < mData.size(); i++) {
                MaltMediaMO item = mData.get(i);
                if(item.sort>0&&item.localLowResolution){
                    resolution = true;
                }
            }
            if(resolution){
                mLlVagueTips.setVisibility(View.VISIBLE);
            }else{
                mLlVagueTips.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_delete) {
            // Asks for confirmation; only button index 0 recycles the node, and only when a feed
            // id was passed in the intent.
            CenterDialog dialog = new CenterDialog(this);
            dialog.showDialogWithButtons("确认要删除这条动态吗？", "删除后该内容不再展示在成长册中，原动态内容不会受影响噢～",
                    "移除", "取消", "", ContextCompat.getColor(this, R.color.color_ffbd29), 0);
            dialog.setListener(new CenterDialog.ClickListener() {
                @Override
                public void onClick(int i) {
                    if (i == 0) {
                        List<String> ids = new ArrayList<>();
                        if(!TextUtils.isEmpty(feedId)) {
                            ids.add(feedId);
                            recycleGrowthAlbumNode(ids);
                        }
                    }
                    dialog.dismiss();
                }
            });
        }else if(id == R.id.ll_datetime){
            // Opens the date picker with the current and original record times (both null before
            // the node loads); the result returns under code 801.
            Date customTime = null;
            if(mNodeMo!=null)
                customTime = mNodeMo.recordTime;
            Date takenTime = null;
            if(mNodeMo!=null)
                takenTime = mNodeMo.originRecordTime;
            ARouter.getInstance().build("/app/select/date")
                    .withSerializable("feed_media_custom_time_key", customTime)
                    .withSerializable("feed_media_taken_time_key", takenTime)
                    .navigation(this, 801);
        }else if(id == R.id.tv_template){
            // Opens the web template page for a result, which the TEMPLATE_REQUEST_CODE branch
            // applies.
            RouteUtils.startWebForResult(mContext, ApiUrls.getMobileUrl()+"/bonus/template/feed", TEMPLATE_REQUEST_CODE);
        }
    }

    public void showUploadProgressBar() {
        // A new non-cancelable dialog for each upload, so it can only close through the upload
        // events.
        mProgressBar = new UploadProgressDialog(mContext);
        mProgressBar.setCancelable(false);
        mProgressBar.show();
    }

    public void updateUploadProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    public void dismissUploadProgressBar() {
        // Any exception from dismiss is swallowed, and the field is nulled in every case so
        // progress updates stop.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            try {
                mProgressBar.dismiss();
            } catch (Exception e) {
            } finally {
                mProgressBar = null;
            }
        }
    }

    /**
     * Recycles the given content ids from this album. On success it posts PublishGrowAlbumEvent
     * type 1 with the first id, returns that id as NODE_DELETE_ID with RESULT_OK and closes.
     */
    public void recycleGrowthAlbumNode( List<String> ids) {
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("growthAlbumId", growthAlbumId);
        map.put("recycleContentIds", ids);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).recycleGrowthAlbumNodes(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            Intent resultData = new Intent();
                            if(ids!=null&&ids.size()>0) {
                                EventBus.getDefault().post(new PublishGrowAlbumEvent(1, ids.get(0)));
                                resultData.putExtra("NODE_DELETE_ID",ids.get(0));
                            }
                            ToastUtils.showDeduped(context, "保存成功");
                            setResult(Activity.RESULT_OK,resultData);
                            finish();
                        } else {
                            showErrorMessage(result);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    public void queryAlbumNodeDetail() {
        // The query uses the feed id from the intent as contentId; only a successful result with a
        // non-null model replaces mNodeMo and redraws the form.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("contentId", feedId);
        map.put("growthAlbumId", growthAlbumId);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).getGrowthAlbumNodeDetail(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GrowthBookNodeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GrowthBookNodeMO> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model!=null) {
                            mNodeMo = result.model;
                            setViewData();
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Posts the node as a JSON body to the add endpoint; on success it broadcasts
     * PublishGrowAlbumEvent type 2 with the node's contentId and closes without setting a result.
     */
    public void addAlbumNode(GrowthBookNodeMO nodeMO) {
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .addGrowthAlbumNode(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(nodeMO)))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            EventBus.getDefault().post(new PublishGrowAlbumEvent(2,nodeMO.contentId));
                            ToastUtils.showDeduped(mContext, "保存成功");
                            finish();
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Same as addAlbumNode but against the save endpoint, and it also sets RESULT_OK before
     * closing so the caller can refresh.
     */
    public void modifyAlbumNode(GrowthBookNodeMO nodeMO) {
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .saveGrowthAlbumNode(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(nodeMO)))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            EventBus.getDefault().post(new PublishGrowAlbumEvent(2,nodeMO.contentId));
                            ToastUtils.showDeduped(mContext, "保存成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }
}

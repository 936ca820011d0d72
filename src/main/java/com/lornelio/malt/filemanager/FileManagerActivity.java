/*
 * Lets the user pick up to maxFileCount files from external storage and returns them to the caller
 * as the "fileList" extra with RESULT_OK. getFile starts a FileLoadTask for a folder; the task
 * lists it off the main thread and builds beanList. beanList holds pairs: a file row, then a
 * companion row with itemType 1. The click handlers index into beanList by adapter position, and
 * titleAdapter holds the breadcrumb of visited folders that back navigation pops. The title menu
 * can also hand off to the system picker; onActivityResult then returns that single file instead.
 */
package com.lornelio.malt.filemanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DialogOption;
import com.lornelio.malt.biz.utils.FileCache;
import com.lornelio.malt.dialogs.CommonSelectDialog;
import com.lornelio.malt.filemanager.adapter.FileAdapter;
import com.lornelio.malt.filemanager.adapter.FileHolder;
import com.lornelio.malt.filemanager.adapter.TitleAdapter;
import com.lornelio.malt.filemanager.adapter.base.RecyclerViewAdapter;
import com.lornelio.malt.filemanager.bean.FileBean;
import com.lornelio.malt.filemanager.bean.FileType;
import com.lornelio.malt.filemanager.bean.TitleBean;
import com.lornelio.malt.ui.im.conversation.ext.FileExt;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileManagerActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private RecyclerView title_recycler_view;
    /**
     * Even indices hold file beans (itemType 0) and odd indices hold their companion rows
     * (itemType 1). Each load replaces the whole list, and adapter positions index it directly.
     */
    private List<FileBean> beanList = new ArrayList<>();
    private FileAdapter fileAdapter;
    private TitleAdapter titleAdapter;
    private LinearLayout empty_rel;
    private RecyclerView recyclerView;
    /**
     * Set anew on every getFile call, so each load has its own File object; onPostExecute compares
     * by reference to keep only the latest load.
     */
    private File rootFile;
    private TextView tvSend;
    /**
     * Survives folder changes; onPostExecute swaps these same objects back into new listings, so
     * their checked state shows again and remove() by object keeps working.
     */
    private ArrayList<FileBean> choosedFileList = new ArrayList<>();


    private int PERMISSION_CODE_WRITE_EXTERNAL_STORAGE = 100;//文件读写权限requestCode

    private String rootPath;

    //选择的文件目录
    private int selectedDir = 0;

    private TextView tvtiTle;

    /**
     * Default cap on selections; initData replaces it only with a positive value from the intent
     * extra.
     */
    private int maxFileCount = 9;

    /**
     * When true, the load task keeps only files whose FileCache entry has a non-empty url.
     */
    private boolean mShowFileWithUrl = false;//是否只显示有传送还链接的文件

    /**
     * The appended separator does not change the folder that is listed; path must be a directory,
     * or the task returns an empty list.
     */
    public void getFile(String path) {
        rootFile = new File(path + File.separator);

        FileLoadTask loadTask = new FileLoadTask(rootFile);
        // The pool executor lets loads overlap, for example after quick taps; stale results are
        // dropped by the rootFile check in onPostExecute.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * 在后台加载目录下的文件列表
     */
    class FileLoadTask extends AsyncTask {

        File directory;

        FileLoadTask(File directory) {
            this.directory = directory;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            List<FileBean> beans = new ArrayList();
            FileBean bean = null;
            FileBean beanForUI = null;
            // A non-directory, or an unreadable one where listFiles returns null, yields an empty
            // list and so shows the empty view.
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();//得到文夹件里面的文件名
                if (files != null) {//处理目录里为空
                    //目录在前，按名称排序
                    List<File> list = new ArrayList<>();
                    Collections.addAll(list, files);
                    // Directories come before files, then entries are ordered by case-sensitive
                    // name (see FileUtils2.fileComparator).
                    Collections.sort(list, FileUtils2.fileComparator);//排序

                    File file;
                    for (int i = 0; i < list.size(); i++) {
                        file = list.get(i);
                        if (file.isHidden()) {//如果是隐藏的文件，则跳过
                            continue;
                        }
                        bean = new FileBean();
                        bean.setName(file.getName());
                        bean.setLastModified(file.lastModified());
                        bean.setPath(file.getAbsolutePath());
                        bean.setFileType(FileUtils2.getFileType(file));
                        // This lists each subfolder too, so a folder with many subfolders costs
                        // one extra listing for each.
                        bean.setChildCount(FileUtils2.countVisibleChildren(file));
                        bean.setSize(file.length());
                        bean.setItemType(0);
                        // Every kept file gets its companion row appended right after it, which
                        // keeps the even/odd pairing that onPostExecute and the click handler rely
                        // on.
                        beanForUI = new FileBean();
                        beanForUI.setItemType(1);
                        //是否携带上传后的链接
                        FileCache.FileModel fileModel = FileCache.getFileModel(file.getName());
                        if (fileModel != null && !TextUtils.isEmpty(fileModel.url)) {
                            bean.setUrl(fileModel.url);
                        }
                        //如果要显示的文件必须要有上传之后的链接信息（fileModel.url），则需先过滤
                        if (mShowFileWithUrl) {
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                beans.add(bean);
                                beans.add(beanForUI);
                            }
                        } else {
                            beans.add(bean);
                            beans.add(beanForUI);
                        }

                    }
                }
            }
            return beans;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A reference check: if the user has since navigated elsewhere, this older result is
            // discarded without touching the UI.
            if (directory != rootFile) {
                return;
            }
            beanList = (List<FileBean>) o;
            // Visits only the file rows (step 2) and swaps in any already-chosen bean with the
            // same path. Example: if /a/x.pdf was checked earlier, reopening /a puts that checked
            // object back at its row.
            for (int i = 0; i < beanList.size(); i += 2) {
                for (FileBean chosen : choosedFileList) {
                    if (TextUtils.equals(chosen.getPath(), beanList.get(i).getPath())) {
                        beanList.set(i, chosen);
                    }
                }
            }
            if (beanList.size() > 0) {
                empty_rel.setVisibility(View.GONE);
            } else {
                empty_rel.setVisibility(View.VISIBLE);
            }
            //当前是根目录时，按修改时间倒序排列
            if (TextUtils.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "", rootPath)) {
                final List<FileBean> loaded = beanList;
                List<Integer> rows = new ArrayList<>();
                // Collects the start index of each pair; the i + 1 bound skips a trailing unpaired
                // entry.
                for (int i = 0; i + 1 < loaded.size(); i += 2) {
                    rows.add(i);
                }
                Collections.sort(rows, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer i1, Integer i2) {
                        FileBean o1 = loaded.get(i1);
                        FileBean o2 = loaded.get(i2);
                        // Newer first. Example: rows 0 and 2 with times 100 and 200 sort to [2,
                        // 0], giving [bean2, ui2, bean0, ui0].
                        if (o1.getLastModified() - o2.getLastModified() > 0) return -1;
                        if (o1.getLastModified() - o2.getLastModified() < 0) return 1;
                        return 0;
                    }

                });
                List<FileBean> sorted = new ArrayList<>();
                for (int row : rows) {
                    sorted.add(loaded.get(row));
                    sorted.add(loaded.get(row + 1));
                }
                beanList = sorted;
            }


            fileAdapter.refresh(beanList);
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Extras are read before any view is built, so maxFileCount and the url filter are in
        // place before the first load.
        initData();

        setContentView(R.layout.activity_file_manager);

        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener((v) -> {
            sendChoosedFile();
        });
        findViewById(R.id.rl_arrow).setOnClickListener(this);
        tvtiTle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvtiTle.setOnClickListener(this);
        title_recycler_view = findViewById(R.id.t_recycler_view);
        title_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new TitleAdapter(this, new ArrayList<TitleBean>());
        title_recycler_view.setAdapter(titleAdapter);

        recyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        fileAdapter = new FileAdapter(this, beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        empty_rel = findViewById(R.id.empty_rel);

        fileAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only file rows react; taps on companion rows fall through untouched.
                if (holder instanceof FileHolder) {
                    FileBean fileBean = beanList.get(position);
                    if (fileBean.getFileType() == FileType.directory) {
                        getFile(fileBean.getPath());
                        refreshTitleState(fileBean.getName(), fileBean.getPath());
                    } else {
                        // 50 * 1024 * 1024 = 52,428,800 bytes; larger files are refused before
                        // their checked state changes.
                        if (fileBean.getSize() > 50 * 1024 * 1024) {
                            Toast.makeText(context, "文件大小必须小于50M", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (fileBean.isChecked()) {
                            fileBean.setChecked(false);
                            choosedFileList.remove(fileBean);

                        } else {//判断是否已选满 maxFileCount 个
                            // At the cap a toast is shown and nothing changes; unchecking is
                            // always allowed because that branch is checked first.
                            if (choosedFileList.size() >= maxFileCount) {
                                ToastUtils.showDeduped(FileManagerActivity.this, "" + maxFileCount + "");
                                return;
                            }
                            fileBean.setChecked(true);
                            choosedFileList.add(fileBean);
                        }
                        // The send button switches between its active and idle look based on
                        // whether anything is selected.
                        if (choosedFileList.size() > 0) {
                            tvSend.setText(String.format("" + maxFileCount, choosedFileList.size()));
                            tvSend.setTextColor(Color.WHITE);
                            tvSend.setBackgroundResource(R.drawable.bg_currency_btn_gradient_rectangle);
                        } else {
                            tvSend.setText("");
                            tvSend.setTextColor(Color.parseColor(""));
                            tvSend.setBackgroundResource(R.drawable.bg_btn_cor4_f4f4f4);
                        }
                        // Only the tapped row is redrawn, since checking changes no other row.
                        fileAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        titleAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TitleBean bean = (TitleBean) titleAdapter.getItem(position);
                getFile(bean.getPath());
                // Drops every crumb after the tapped one. Example: with 4 crumbs, tapping position
                // 1 removes 2, leaving positions 0 and 1.
                int count = titleAdapter.getItemCount() - position - 1;
                for (int i = 0; i < count; i++) {
                    titleAdapter.removeLast();
                }
            }
        });

        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
        // Seeds the breadcrumb with the root entry; backToPreDir finishes when only this one
        // remains.
        refreshTitleState("", rootPath);
        // The storage permission is asked for (or found granted) before the root folder is read.
        PermissionManager.with(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .request();
    }

    private void initData() {
        mShowFileWithUrl = getExtraValue(Boolean.class, "only_file_with_url");

        String count = getExtraValue(String.class, "file_count_to_select");
        // A missing, non-numeric or non-positive count leaves the default of 9.
        if (!TextUtils.isEmpty(count) && MediaUtils.parseInt(count) > 0) {
            maxFileCount = MediaUtils.parseInt(count);
        }
    }

    private void sendChoosedFile() {
        // With nothing chosen the tap does nothing and the screen stays open.
        if (choosedFileList == null || choosedFileList.size() <= 0) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("fileList", choosedFileList);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        Uri uri = data.getData();
        String filePath = FileExt.getFilePath(context, uri);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            Intent intent = new Intent();
            ArrayList<FileBean> list = new ArrayList<>();
            FileBean bean = new FileBean();
            bean.setName(file.getName());
            bean.setPath(file.getPath());
            try {
                bean.setSize(FileExt.getFileSize(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(bean);
            intent.putExtra("fileList", list);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(context, "选择文件失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        // The title text and the arrow both open the same folder-source menu.
        if (v.getId() == com.luck.picture.lib.R.id.tv_title || v.getId() == R.id.rl_arrow) {
            List<DialogOption> options = new ArrayList<>();
            options.add(new DialogOption("聊天中的文件", 0));
            options.add(new DialogOption("", 1));
            CommonSelectDialog dialog = CommonSelectDialog.newInstance(options, selectedDir);
            dialog.setDialogListClick(position -> {
                // Option 1 hands off to the system file picker for any MIME type; selectedDir is
                // not changed, so the menu keeps its previous highlight.
                if (position == 1) {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 100);

                } else if (position == 0) {
                    // Option 0 resets to the storage root: the crumb list is cleared first, so the
                    // root crumb added next is the only one.
                    selectedDir = position;
                    rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
                    tvtiTle.setText("聊天中的文件");
                    List<TitleBean> titleBeans = titleAdapter.getAdapterData();
                    titleBeans.clear();
                    getFile(rootPath);
                    refreshTitleState("", rootPath);
                }
            });
            dialog.show(getSupportFragmentManager(), "CommonSelectDialog");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks up the breadcrumb instead of closing at once; the repeat-count check stops a
        // held key from popping several levels.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backToPreDir();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backToPreDir();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With one crumb the screen closes. Otherwise the last crumb is removed and the new last one
     * is reloaded. Example: [root, A, B] becomes [root, A] and A is listed.
     */
    private void backToPreDir() {
        List<TitleBean> titleBeans = titleAdapter.getAdapterData();
        if (titleBeans.size() == 1) {
            finish();
        } else {
            int length = titleBeans.size();
            titleAdapter.removeItem(length - 1);
            TitleBean bean = titleBeans.get(titleBeans.size() - 1);
            getFile(bean.getPath());
        }
    }

    /**
     * Appends a crumb whose label is name plus " > "; the root crumb therefore shows only the
     * separator.
     */
    void refreshTitleState(String name, String path) {
        TitleBean bean = new TitleBean();
        bean.setName(name + " > ");
        bean.setPath(path);
        titleAdapter.addItem(bean);
        // Scrolls so the newest crumb is in view.
        title_recycler_view.smoothScrollToPosition(titleAdapter.getItemCount());
    }

    /**
     * On a grant the root folder is loaded. On a denial only a toast is shown, and the list stays
     * empty until the screen is reopened.
     */
    private PermissionCallback listener = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            // 权限申请成功回调。
            getFile(rootPath);
        }

        @Override
        public void onPermissionDenied() {
            // 权限申请失败回调。
            // 提示用户到设置页面手动授权。
            Toast.makeText(FileManagerActivity.this, "我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    };
}

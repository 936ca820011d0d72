/*
 * Application subclass that, on startup, sets up shared helpers and restores the stored user,
 * falling back to an empty DUserInfo. It copies that user's token into ApiUrls.appKey and, in the
 * main process only, configures the download manager with a logging tracker. The static setters
 * keep sInstance.mUserInfo and AppGlobalConfig.sCurrentUserId in step, and saveUserInfo and
 * onLogout also persist through UserStore. onUpHistory turns stored listen records into one JSON
 * report and clears the local cache once the server accepts it. Every static helper dereferences
 * sInstance, so onCreate must have run first.
 */
package api;

import android.content.Context;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.db.ListenUpInfo;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.model.listen.ListUpPlayModel;
import com.lornelio.malt.api.model.listen.UpPlayModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.listen.cache.UpListenManager;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.user.UserStore;
import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.http.TaskInfo;
import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlayerApplication extends ApiApplication {
	protected static PlayerApplication sInstance;
	
	/**
	 * Each callback only logs the task or request, so download events change no state in this
	 * class.
	 */
	private RequestTracker requestTracker = new RequestTracker() {

        //激活一个等待中的任务
        @Override
        public void onWaiting(TaskInfo taskInfo) {
            Logger.log("PlayerApplication : onWaiting " +taskInfo);
        }

        //任务开始下载
        @Override
        public void onStart(TaskInfo request) {
            Logger.log("PlayerApplication : onStart " +request);
        }
        @Override
        public void onRequestCreated(UriRequest request) {
            Logger.log("PlayerApplication : onRequestCreated " +request);
        }

        //任务下载成功
        @Override
        public void onSuccess(UriRequest request, Object result) {
            Logger.log("PlayerApplication : onSuccess " +request  + "   result = "+ result);
        }

        //删除临时信息
        @Override
        public void onRemoved(UriRequest request) {
            Logger.log("PlayerApplication : onRemoved " +request);
        }
        @Override
        public void onError(UriRequest request, Throwable ex, boolean isCallbackError) {
            Logger.log("PlayerApplication : onError " +request  + "   ex = "+ex+"   isCallbackError = "+ isCallbackError);
        }
        @Override
        public void onFinished(UriRequest request) {
            Logger.log("PlayerApplication : onFinished " +request);

        }
    };
	
	/**
	 * Returns null until onCreate has assigned sInstance.
	 */
	public static synchronized PlayerApplication getInstance2(){
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls below, so the static helpers can be used from this point
		// on.
		sInstance = this;
        DensityUtils.init(sInstance);
        SpHelper.initialize(sInstance);
        UserStore.init(sInstance);
        mUserInfo = UserStore.getUser(DUserInfo.class);
        // This fallback keeps mUserInfo non-null even when nothing has been stored yet.
        if (mUserInfo == null) {
            mUserInfo = new DUserInfo();
        }

        // Set once at startup; none of the setters below update appKey afterwards.
        ApiUrls.appKey =  mUserInfo.token;
        if (BaseUtil.isMainProcess(this)) {
            // getExternalFilesDir can return null when external storage is unavailable, and in
            // that case, or if the directory is missing, the download manager is not created at
            // all.
            File cacheDir = getExternalFilesDir("duoluu");
            if (cacheDir != null && cacheDir.exists()) {
                String basePath = cacheDir.getAbsolutePath();
                // Downloads run one at a time with no space cap, 15000 ms connect and read
                // timeouts and up to 3 retries, and progress is reported at most once per 1000 ms.
                XmDownloadManager.Builder(this)
                        .maxDownloadThread(1)
                        .maxSpaceSize(Long.MAX_VALUE)
                        .connectionTimeOut(15000)
                        .readTimeOut(15000)
                        .fifo(false)
                        .maxRetryCount(3)
                        .progressCallBackMaxTimeSpan(1000)
                        .requestTracker(requestTracker) //任务追踪器
                        .savePath(basePath) //为下载设置下载目录；
                        .create(); //初始化在此；
            }
        }
	}

	/**
	 * Updates memory and the global user id only; unlike saveUserInfo, nothing is written to
	 * UserStore, and user must be non-null.
	 */
	public static DUserInfo setUserInfo(DUserInfo user){
		sInstance.mUserInfo = user;
		AppGlobalConfig.sCurrentUserId = user.getUserId();
		return sInstance.mUserInfo;		
	}

    public static void saveUserInfo(DUserInfo userInfo) {
        sInstance.mUserInfo = userInfo;
        AppGlobalConfig.sCurrentUserId = userInfo.getUserId();
        UserStore.saveUser(userInfo);
    }

    /**
     * Replaces the user with an empty DUserInfo and persists that empty user.
     */
    public static void onLogout() {
        sInstance.mUserInfo = new DUserInfo();
        UserStore.saveUser(sInstance.mUserInfo);
    }

	/**
	 * Falls back to an empty string when getUserInfo returns null.
	 */
	public static String getUserId_2() {
        DUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return "";
    }

	/**
	 * Wraps the API model in a new DUserInfo; like the other setUserInfo, it does not persist.
	 */
	public static DUserInfo setUserInfo(UserInfoMO user){
		sInstance.mUserInfo = new DUserInfo(user);
		AppGlobalConfig.sCurrentUserId = sInstance.mUserInfo.getUserId(); 
		return sInstance.mUserInfo;		
		}
	
	public static Context getAppContext() { 
		return sInstance.getApplicationContext();
	}

    public void onUpHistory(List<ListenUpInfo> upInfos) {
        // A null or empty list sends no request.
        if (upInfos != null && upInfos.size() > 0) {
            List<UpPlayModel> upPlayModels = new ArrayList<>();
            for (ListenUpInfo upInfo : upInfos) {
                if (upInfo != null) {
                    // Each non-null record's info string is parsed as JSON, so three records with
                    // one null yield a list of two models.
                    UpPlayModel upPlayModel = new Gson().fromJson(upInfo.getInfo(), UpPlayModel.class);
                    upPlayModels.add(upPlayModel);
                }
            }
            ListUpPlayModel listUpPlayModel = new ListUpPlayModel(upPlayModels);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(listUpPlayModel));
            // Results arrive on the main thread; on success the cached records are cleared
            // asynchronously, and on error they are left in place.
            ResponseCallback callback = RetrofitClient.getInstance().create(ListenContentApi.class).reportPlay(requestBody)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult>() {
                        @Override
                        public void onSuccess(CommonResult result) {
                            UpListenManager.getInstance().clearUpInfoAsync();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }
	
}

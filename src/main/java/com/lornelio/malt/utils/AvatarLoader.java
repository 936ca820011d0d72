/*
 * Loads the avatar, title and description of a user or other object into a view, using a two-level
 * cache before going to the network. Lookups go first to the static in-memory map, then to the
 * database through DBUserDetailManager, under the same key of objectId joined to type. A miss, a
 * forced refresh or an expired entry triggers a single-item avatarList request. A successful reply
 * is bound to the view and written back to both the map and the database. Views that are a
 * CommonAvatarView bind themselves; any other view is filled through its child views looked up by
 * id.
 */
package com.lornelio.malt.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornelio.lib.app.db.UserDetailInfo;
import com.lornelio.lib.app.db.manager.DBUserDetailManager;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.AvaterDetailMO;
import com.lornelio.malt.api.model.AvaterVO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RequstMO;
import com.lornelio.malt.api.model.UserVO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.user.library.R;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarLoader {

    private static AvatarLoader instance;

    /**
     * In-memory cache keyed by getObjectId() + getType(), the same string stored as objectSqlKey
     * in the database row. It is static and public, so every caller shares it for the life of the
     * process. It is filled from database hits and network successes and never cleared in this
     * class.
     */
    public static HashMap<String, UserDetailInfo> userDetailInfoMap = new HashMap<>();
    /**
     * 加载头像
     */
    public void loadAvatar(AvatarStandbyMO avatarStandbyMO,
                           View iconView) {
        // Same as the four-argument form with no click listener and no request object.
        loadAvatar(avatarStandbyMO,iconView,null);
    }
    /**
     * 加载头像
     */
    public void loadAvatar(AvatarStandbyMO avatarStandbyMO,
                           View iconView,
                           RequstMO requstMO) {
        // Delegates with a null click listener; the request object is passed on to the bind calls.
        loadAvatar(avatarStandbyMO,iconView,null,requstMO);
    }

    /**
     * 加载头像
     */
    public void loadAvatar(AvatarStandbyMO avatarStandbyMO,
                           View iconView,
                           CommonAvatarView.OnAvatarClickListener onAvatarClickListener ,
                           RequstMO requstMO) {

        // Without a cache entry or a request to make, nothing touches the view; it keeps whatever
        // it showed before.
        if (avatarStandbyMO == null) {
            return;
        }
        if (TextUtils.isEmpty(avatarStandbyMO.getObjectId())) {
            return;
        }
        // A database hit is copied into the map so the next load of this key skips the database.
        UserDetailInfo userDetailInfo = userDetailInfoMap.get(avatarStandbyMO.getObjectId()+avatarStandbyMO.getType());
        if (userDetailInfo == null) {
            userDetailInfo = DBUserDetailManager.getInstance().getChatInfo(avatarStandbyMO.getObjectId()+avatarStandbyMO.getType());
            if (userDetailInfo != null) {
                Logger2.debug("userDetailInfoDB",userDetailInfo.getTitle() +userDetailInfo.getObjectId() + userDetailInfo.getAvatarInfo());
                userDetailInfoMap.put(avatarStandbyMO.getObjectId()+avatarStandbyMO.getType(),userDetailInfo);
            }
        } else {
            Logger2.debug("userDetailInfoMap",userDetailInfo.getTitle() +userDetailInfo.getObjectId() + userDetailInfo.getAvatarInfo());
        }
        //过期或者强制更新
        if (userDetailInfo == null || avatarStandbyMO.isUpDataUserDetail() || userDetailInfo.getCacheTime() - System.currentTimeMillis() <= 0) {
            fetchAvatarFromNetwork(avatarStandbyMO, iconView,onAvatarClickListener,requstMO);
        }else {
            // A CommonAvatarView binds the cached row directly; any other view needs the row
            // converted to an AvaterDetailMO first.
            if (iconView instanceof  CommonAvatarView) {
                ((CommonAvatarView)iconView).bindUserInfo(userDetailInfo,iconView.getContext(),requstMO);
                ((CommonAvatarView)iconView).setOnAvatarClick(onAvatarClickListener);
            } else {
                bindAvatarView(iconView, AvatarLoader.toAvaterDetail(userDetailInfo) ,avatarStandbyMO,onAvatarClickListener,requstMO);
            }
        }
    }

    /**
     * 从网络获取 头像
     */
    @SuppressLint("CheckResult")
    private void fetchAvatarFromNetwork(AvatarStandbyMO avatarStandbyMO,
                                        View iconView,
                                        CommonAvatarView.OnAvatarClickListener onAvatarClickListener,
                                        RequstMO requstMO) {
        // The request carries exactly one AvaterVO, so the reply is expected to describe only this
        // object.
        UserVO userVO = new UserVO();
        List<AvaterVO> avaterVOList = new ArrayList<>();
        AvaterVO avaterVO = new AvaterVO();
        avaterVO.setType(avatarStandbyMO.getType());
        avaterVO.setObjectId(avatarStandbyMO.getObjectId());
        avaterVOList.add(avaterVO);
        userVO.setAvaterList(avaterVOList);

        // ioToMain delivers onSuccess and onFailure on the main thread, which the view calls
        // inside them need.
        RetrofitClient.getInstance().create(UserService.class).avatarList(userVO)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseCallback<com.lornelio.malt.api.model.CommonResult<List<AvaterDetailMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AvaterDetailMO>> listCommonResult) {
                        // A null result or a non-success code puts the view into its failure state
                        // and shows a toast.
                        if (listCommonResult == null || !listCommonResult.isSuccessCode()) {
                            if (iconView instanceof CommonAvatarView) {
                                ((CommonAvatarView)iconView).setLoadFailure(avatarStandbyMO);
                                ((CommonAvatarView)iconView).setOnAvatarClick(onAvatarClickListener);
                            } else {
                                bindAvatarView(iconView, null ,avatarStandbyMO,onAvatarClickListener,requstMO);
                            }
                            // The server's msgInfo is shown when a result came back; the fixed
                            // message is used only when the result itself was null.
                            if (listCommonResult != null && iconView != null) {
                                ToastUtils.showDeduped(iconView.getContext(), listCommonResult.msgInfo);
                            } else if (iconView != null){
                                ToastUtils.showDeduped(iconView.getContext(), "数据加载失败~");
                            }
                            return;
                        }


                        // Only the first element of the reply is used; extra elements are ignored.
                        if (listCommonResult.model != null && listCommonResult.model.size() >0){
                            Logger2.debug("listCommonResult",avatarStandbyMO.getObjectId()+listCommonResult.model.get(0).getTitle()+ (listCommonResult.model.get(0).getAvatarInfo() == null ? null : listCommonResult.model.get(0).getAvatarInfo().getImageUrl()));
                            // The live flag comes from the caller's request, not from the server
                            // reply.
                            listCommonResult.model.get(0).setShowLive(avatarStandbyMO.isUpDateLive());
                            if (iconView instanceof CommonAvatarView) {
                                ((CommonAvatarView)iconView).bind(listCommonResult.model.get(0),iconView.getContext(),requstMO);
                                ((CommonAvatarView)iconView).setOnAvatarClick(onAvatarClickListener);
                            } else {
                                bindAvatarView(iconView, listCommonResult.model.get(0) ,avatarStandbyMO,onAvatarClickListener,requstMO);
                            }
                            // The view is bound before caching. Both the map and the database get
                            // a fresh UserDetailInfo built from the same element, keyed the same
                            // way as the lookups above.
                            userDetailInfoMap.put(avatarStandbyMO.getObjectId()+avatarStandbyMO.getType(),toUserDetailInfo(listCommonResult.model.get(0)));
                            DBUserDetailManager.getInstance().saveChatListInfo(toUserDetailInfo(listCommonResult.model.get(0)));
                        } else {
                            // A successful reply with an empty or null list is treated like a
                            // failure, but no toast is shown.
                            if (iconView instanceof CommonAvatarView) {
                                ((CommonAvatarView)iconView).setLoadFailure(avatarStandbyMO);
                                ((CommonAvatarView)iconView).setOnAvatarClick(onAvatarClickListener);

                            } else {
                                bindAvatarView(iconView, null ,avatarStandbyMO,onAvatarClickListener,requstMO);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport errors show the failure state without a toast.
                        if (iconView instanceof CommonAvatarView) {
                            ((CommonAvatarView)iconView).setLoadFailure(avatarStandbyMO);
                            ((CommonAvatarView)iconView).setOnAvatarClick(onAvatarClickListener);
                        } else {
                            bindAvatarView(iconView, null ,avatarStandbyMO,onAvatarClickListener,requstMO);
                        }
                    }
                });
    }


    /**
     * Turns a database row back into the view model. The nested info objects are stored as JSON
     * strings and are parsed again here with GsonUtils. A null row yields an empty AvaterDetailMO
     * rather than null.
     */
    public static AvaterDetailMO toAvaterDetail(UserDetailInfo bean) {
        AvaterDetailMO avaterDetailMO = new AvaterDetailMO();
        if (bean != null) {
            avaterDetailMO.setCacheTime(bean.getCacheTime());
            avaterDetailMO.setTitle(bean.getTitle());
            avaterDetailMO.setDesc(bean.getDesc());
            avaterDetailMO.setObjectId(bean.getObjectId());
            avaterDetailMO.setAuthTypeInfo(GsonUtils.fromJson(bean.getAuthTypeInfo(),AvaterDetailMO.AuthTypeInfoBean.class));
            avaterDetailMO.setAvatarInfo(GsonUtils.fromJson(bean.getAvatarInfo(), AvaterDetailMO.AvatarInfoBean.class));
            avaterDetailMO.setFrameInfo(GsonUtils.fromJson(bean.getFrameInfo(),AvaterDetailMO.FrameInfoBean.class));
            avaterDetailMO.setIdentityBeautification(GsonUtils.fromJson(bean.getIdentityBeautification(),AvaterDetailMO.IdentityBeautificationBean.class));
            avaterDetailMO.setLiveInfo(GsonUtils.fromJson(bean.getLiveInfo(),AvaterDetailMO.LiveInfoBean.class));
        }
        return avaterDetailMO;
    }

    /**
     * 绑定View头像
     */
    private void bindAvatarView(View iconView, AvaterDetailMO avaterDetailMO, AvatarStandbyMO avatarStandbyMO,CommonAvatarView.OnAvatarClickListener onAvatarClickListener,RequstMO requstMO) {
        // A null view is ignored. This is the only path that reaches bindAvatarView with a view
        // that is not a CommonAvatarView.
        if (iconView == null) {
            return;
        }
        // Each child is optional; any child the layout lacks is simply skipped below.
        MedalView medal = iconView.findViewById(R.id.iv_medal);
        TextView iv_title = iconView.findViewById(R.id.tv_title);
        TextView tvDesc = iconView.findViewById(R.id.tv_desc);
        CommonAvatarView avatarView = iconView.findViewById(R.id.comment_avatar_view);
        // With no detail, only the caller-supplied standby text can be shown, and the embedded
        // avatar view is put into its failure state.
        if (avaterDetailMO == null) {

            if (iv_title != null) {
                if (!TextUtils.isEmpty(avatarStandbyMO.getStrTitle())){
                    iv_title.setText(avatarStandbyMO.getStrTitle());
                    iv_title.setVisibility(View.VISIBLE);
                } else {
                    iv_title.setVisibility(View.GONE);
                }
            }
            if (tvDesc != null) {
                if (!TextUtils.isEmpty(avatarStandbyMO.getStrContext())){
                    tvDesc.setText(avatarStandbyMO.getStrContext());
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
            }

            if (avatarView != null){
                avatarView.setLoadFailure(avatarStandbyMO);
                avatarView.setOnAvatarClick(onAvatarClickListener);
            }
            return;
        } else {
            if (iv_title != null) {
                // Caller text wins over server text. For example, a strTitle of "A" with a server
                // title of "B" shows "A", an empty strTitle with "B" shows "B", and both empty
                // hides the view.
                if (TextUtils.isEmpty(avaterDetailMO.getTitle()) && TextUtils.isEmpty(avatarStandbyMO.getStrTitle()) ) {
                    iv_title.setVisibility(View.GONE);
                } else {
                    iv_title.setText(TextUtils.isEmpty(avatarStandbyMO.getStrTitle()) ? avaterDetailMO.getTitle() :avatarStandbyMO.getStrTitle());
                    iv_title.setVisibility(View.VISIBLE);
                }
            }
            if (tvDesc != null) {
                // The description uses the same precedence, with strContext taking priority over
                // the server description.
                if (TextUtils.isEmpty(avaterDetailMO.getDesc())  && TextUtils.isEmpty(avatarStandbyMO.getStrContext())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setText(TextUtils.isEmpty(avatarStandbyMO.getStrContext()) ? avaterDetailMO.getDesc() : avatarStandbyMO.getStrContext());
                    tvDesc.setVisibility(View.VISIBLE);
                }
            }

            if (medal != null) {
                // The medal is shown only when identity beautification data is present; otherwise
                // it is hidden, so a reused view does not keep an old medal.
                if (avaterDetailMO.getIdentityBeautification() != null){
                    medal.bindMedal(avaterDetailMO.getIdentityBeautification(), medal.getContext(), requstMO);
                    medal.setVisibility(View.VISIBLE);
                } else {
                    medal.setVisibility(View.GONE);
                }
            }
            if (avatarView != null) {
                avatarView.bind(avaterDetailMO, iconView.getContext(), requstMO);
                avatarView.setOnAvatarClick(onAvatarClickListener);
            }
        }
    }

    /**
     * Flattens a view model into a database row. Nested objects are serialized to JSON strings,
     * and objectSqlKey is set to objectId + type so that it matches the cache key. A null bean
     * gives an empty row.
     */
    public static UserDetailInfo toUserDetailInfo(AvaterDetailMO bean) {
        UserDetailInfo avaterDetailMO = new UserDetailInfo();
        if (bean != null) {
            avaterDetailMO.setTitle(bean.getTitle());
            avaterDetailMO.setCacheTime(bean.getCacheTime());
            avaterDetailMO.setTitle(bean.getTitle());
            avaterDetailMO.setObjectSqlKey(bean.getObjectId() + bean.getType());
            avaterDetailMO.setDesc(bean.getDesc());
            avaterDetailMO.setObjectId(bean.getObjectId());
            avaterDetailMO.setAuthTypeInfo(GsonUtils.toJson(bean.getAuthTypeInfo()));
            avaterDetailMO.setAvatarInfo(GsonUtils.toJson(bean.getAvatarInfo()));
            avaterDetailMO.setFrameInfo(GsonUtils.toJson(bean.getFrameInfo()));
            avaterDetailMO.setIdentityBeautification(GsonUtils.toJson(bean.getIdentityBeautification()));
            avaterDetailMO.setLiveInfo(GsonUtils.toJson(bean.getLiveInfo()));
        }
        return avaterDetailMO;
    }

    /**
     * Lazily created singleton using double-checked locking on the class. The loader keeps no
     * per-instance state; its cache is the static map.
     */
    public static AvatarLoader getInstance() {
        if (instance == null) {
            synchronized (AvatarLoader.class){
                if (instance == null) {
                    instance = new AvatarLoader();
                }
            }
        }
        return instance;
    }

}

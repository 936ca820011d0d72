/*
 * Binds a list of follow entries to four row layouts, where each view type is the layout resource
 * id itself. onCreateViewHolder inflates the matching layout and wraps it in one of four inner
 * holders; any other type goes to the wrapper base adapter. onBindViewHolder lets the superclass
 * bind first, then casts the item to the view model paired with the holder's class and calls that
 * holder's bind. Each bind fills text and avatar, then sets a click listener that returns early on
 * clicks RepeatGuard flags and opens another screen through ARouter or RouteNavigator.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.MyFollowMO;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.MyFollow4CTopicViewModel;
import com.lornelio.malt.ui.vm.MyFollowChildViewModel;
import com.lornelio.malt.ui.vm.MyFollowParentViewModel;
import com.lornelio.malt.ui.vm.MyFollowViewModel;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.vm.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private static final String TAG = "MyFollowAdapter";
    /**
     * Used for Glide loads and for navigation in the holders.
     */
    private Context mContext;
    /**
     * Read when a topic row is clicked, not when it is bound, so a later setTabType changes where
     * rows that are already bound navigate.
     */
    private String mTabType;

    public MyFollowAdapter(Context context) {
        this.mContext = context;
    }

    public void setTabType(String mTabType) {
        this.mTabType = mTabType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are layout ids; a content type that matches none of the four layouts falls
        // through to super.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_item_my_follow_parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_my_follow_parent, parent, false);
                return new MyFollowParentViewHolder(view);
            }
            if (viewType == R.layout.rv_item_my_follow_child) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_my_follow_child, parent, false);
                return new MyFollowChildViewHolder(view);
            }
            if (viewType == R.layout.rv_item_my_follow) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_my_follow, parent, false);
                return new MyFollowViewHolder(view);
            }
            if (viewType == R.layout.rv_item_my_follow_4c_topic) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_my_follow_4c_topic, parent, false);
                return new MyFollow4CTopicViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After the base class binds, each branch assumes getItem(position) is the view model
        // class paired with this holder type; any other class makes the cast throw
        // ClassCastException.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyFollowParentViewHolder) {
            MyFollowParentViewModel item = (MyFollowParentViewModel) getItem(position);
            ((MyFollowParentViewHolder) holder).bind(position, item);
        } else if (holder instanceof MyFollowChildViewHolder) {
            MyFollowChildViewModel item = (MyFollowChildViewModel) getItem(position);
            ((MyFollowChildViewHolder) holder).bind(position, item);
        } else if (holder instanceof MyFollowViewHolder) {
            MyFollowViewModel item = (MyFollowViewModel) getItem(position);
            ((MyFollowViewHolder) holder).bind(position, item);
        } else if (holder instanceof MyFollow4CTopicViewHolder) {
            MyFollow4CTopicViewModel item = (MyFollow4CTopicViewModel) getItem(position);
            ((MyFollow4CTopicViewHolder) holder).bind(position, item);
        }
    }

    /**
     * Row for a followed baby, institution or school; routePath and routeParamKey are written
     * inside the click handler just before navigating.
     */
    private class MyFollowParentViewHolder extends UniqueViewHolder {
        private String routePath;
        private String routeParamKey;
        CommonAvatarView avatarView;
        ImageView tagImage;
        TextView nameText;
        TextView stateText;
        LinearLayout itemLayout;
        TextView privateText;
        LinearLayout typeLayout;
        TextView typeText;

        public MyFollowParentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.comment_avatar_view);
            tagImage = itemView.findViewById(R.id.civ_my_follow_user_icon_tag);
            typeLayout = itemView.findViewById(R.id.ll_my_follow_type);
            nameText = itemView.findViewById(R.id.tv_follow_user_name);
            stateText = itemView.findViewById(R.id.tv_follow_user_state);
            itemLayout = itemView.findViewById(R.id.ll_item_follow_parent);
            privateText = itemView.findViewById(R.id.tv_follow_user_private);
            typeText = itemView.findViewById(R.id.tv_my_follow_type);
        }

        public void bind(int position, MyFollowParentViewModel itemMode) {
            // With no model or no baby data the method returns at once, so a recycled holder keeps
            // the texts and listener from its previous bind.
            if (itemMode == null || itemMode.getBaby() == null) {
                return;
            }
            MyFollowMO.FollowBaby item = itemMode.getBaby();
            privateText.setVisibility(View.VISIBLE);
            if (item != null) {
                // In 4C builds the tag image shows only for role ADMIN; in other builds its
                // visibility is not touched here.
                if (AppSdk.isMalt4C()) {
                    if ("ADMIN".equals(item.getRole())) {
                        tagImage.setVisibility(View.VISIBLE);
                    } else {
                        tagImage.setVisibility(View.GONE);
                    }
                }
                // Type 2 maps to institution, type 3 to school, and any other value to baby; the
                // chosen name goes into AvatarStandbyMO with the avatar url and babyId.
                String type = UserTypeEnum.BABY.name;
                if (item.getType() == 2) {
                    type = UserTypeEnum.INSTITUTION.name;
                } else if (item.getType() == 3) {
                    type = UserTypeEnum.SCHOOL.name;
                }
                Logger2.log("objectId", item.getNickName() + "<----->" + item.getBabyId() + "/item.getType()---->" + item.getType() + "<--userType->" + type);
                AvatarStandbyMO avatarStandbyMO = new AvatarStandbyMO(item.getAvatar(), item.getBabyId(),
                        type, "", "", false, false);
                // AvatarLoader is handed the whole row container itemLayout, not a single image
                // view.
                AvatarLoader.getInstance().loadAvatar(avatarStandbyMO, itemLayout);

                nameText.setText(item.getNickName());
                StringBuilder stateContent = new StringBuilder();
                // In 4C, relatives 3 and likeds 12 give '3位亲友 ' + birthYearDay + ' 12个赞', and gold
                // 4.9 is cast to int and shows as 4. Other builds show only the relatives value
                // and hide the type badge.
                if (AppSdk.isMalt4C()) {
                    stateContent.append(item.getRelatives() + "位亲友");
                    stateContent.append(" " + item.getBirthYearDay());
                    stateContent.append(" " + item.getLikeds() + "个赞");
                    typeText.setText("" + (int) item.getGold());
                    typeLayout.setVisibility(View.VISIBLE);
                } else {
                    typeLayout.setVisibility(View.GONE);
                    stateContent.append(item.getRelatives());
                }
                stateText.setText(stateContent);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepeatGuard.isRepeatedClick())
                            return;
                        // In 4C every row opens the baby manager under babyId. In other builds
                        // types 2 and 3 choose the institution or school manager, and each route
                        // passes the same babyId parsed to long.
                        if(AppSdk.isMalt4C()) {
                            routePath = "/user/babyManager";
                            routeParamKey = "babyId";
                        } else if(2 == item.getType()){
                            routePath = "/school/institutionManager";
                            routeParamKey = "institutionId";
                        } else if(3 == item.getType()) {
                            routePath = "/school/schoolManager";
                            routeParamKey = "schoolId";
                        }


                        // Calls navigation() without a context, while the grade row passes
                        // mContext.
                        ARouter.getInstance().build(routePath).withLong(routeParamKey,
                                MediaUtils.parseLong(item.getBabyId())).navigation();
                    }
                });
            } else {
                Logger2.log(TAG, "MyFollowParentViewHolder MyFollowMO.FollowBaby is null");
            }
        }
    }

    /**
     * Row for a grade in the child layout: it hides the baby area and shows the grade list area.
     */
    private class MyFollowChildViewHolder extends UniqueViewHolder {
        CircleImageView avatarView;
        ImageView tagImage;
        TextView nameText;
        TextView stateText;
        LinearLayout itemLayout;
        TextView privateText;
        RelativeLayout gradeLayout;
        LinearLayout gradeListLayout;

        public MyFollowChildViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_my_follow_user_icon);
            tagImage = itemView.findViewById(R.id.civ_my_follow_user_icon_tag);
            nameText = itemView.findViewById(R.id.tv_follow_user_name);
            stateText = itemView.findViewById(R.id.tv_follow_user_state);
            itemLayout = itemView.findViewById(R.id.ll_item_follow);
            privateText = itemView.findViewById(R.id.tv_follow_user_private);
            gradeLayout = itemView.findViewById(R.id.rl_follow_baby);
            gradeListLayout = itemView.findViewById(R.id.ll_follow_baby_item);
        }

        public void bind(int position, MyFollowChildViewModel itemMode) {
            if (itemMode == null || itemMode.getBabyGrade() == null) {
                return;
            }
            gradeLayout.setVisibility(View.GONE);
            gradeListLayout.setVisibility(View.VISIBLE);
            privateText.setVisibility(View.VISIBLE);
            MyFollowMO.FollowBabyGrade grade = itemMode.getBabyGrade();
            if (grade != null) {
                nameText.setText(grade.getGradeName());
                // 4C builds show the grade's dynamics value; other builds show the school name.
                if (AppSdk.isMalt4C()) {
                    StringBuilder stateContent = new StringBuilder();
                    stateContent.append(grade.getDynamics());
                    stateText.setText(stateContent);
                } else {
                    stateText.setText(grade.getSchoolName());
                }
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepeatGuard.isRepeatedClick())
                            return;
                        // Opens grade management with gradeId parsed to long by
                        // MediaUtils.parseLong.
                        ARouter.getInstance().build("/school/gradeManager").withLong("gradeId",
                                MediaUtils.parseLong(grade.getGradeId())).navigation(mContext);
                    }
                });
            } else {
                Logger2.log(TAG, "MyFollowChildViewHolder MyFollowMO.FollowBabyGrade is null");
            }
        }
    }

    /**
     * Row for a followed user or organisation; userId and userType are computed on each bind for
     * the avatar request.
     */
    private class MyFollowViewHolder extends UniqueViewHolder {
        CircleImageView avatarImage;
        CommonAvatarView commonAvatarView;
        ImageView tagImage;
        TextView nameText;
        TextView stateText;
        LinearLayout itemLayout;
        String userId;
        String userType;

        public MyFollowViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.civ_my_follow_user_icon);
            commonAvatarView = itemView.findViewById(R.id.comment_avatar_view);
            tagImage = itemView.findViewById(R.id.civ_my_follow_user_icon_tag);
            nameText = itemView.findViewById(R.id.tv_follow_user_name);
            stateText = itemView.findViewById(R.id.tv_follow_user_state);
            itemLayout = itemView.findViewById(R.id.ll_item_follow);
        }

        public void bind(int position, MyFollowViewModel itemMode) {
            if (itemMode == null || itemMode.getFollow() == null) {
                return;
            }
            DoluNmMO user = itemMode.getFollow();
            if (user != null) {
                // This row always uses CommonAvatarView and hides the plain circle image.
                avatarImage.setVisibility(View.GONE);
                commonAvatarView.setVisibility(View.VISIBLE);
                nameText.setText(user.getSafeName());
                // Fans text appears only when the parsed followed count is at least 1: a count of
                // '5' gives '5位粉丝 ' and '0' gives an empty string. The description, if not empty,
                // is appended after it.
                String fansContent = MediaUtils.parseInt(user.getFollowedCount()) < 1 ? "" : user.getFollowedCount() + "位粉丝 ";
                StringBuilder stateContent = new StringBuilder(fansContent);

                fansContent = TextUtils.isEmpty(user.getDesc()) ? "" : "" + user.getDesc();
                stateContent.append(fansContent);
                // If both parts are empty the state line is hidden rather than left blank.
                if (TextUtils.isEmpty(stateContent)) {
                    stateText.setVisibility(View.GONE);
                } else {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(stateContent);
                }
                Logger2.log("setUserDetail", user.getSafeName() + "<----->" + user.getAuthType() + "<--->" + user.getType());

                userId = user.getId() + "";
                userType = UserTypeEnum.DOOLUU.name;
                if (TextUtils.isEmpty(userId)) {
                    userId = user.getUserId();
                    userType = UserTypeEnum.USER.name;
                }
                Logger2.log("UserManager", userId + "<----->" + userType);
                AvatarStandbyMO avatarStandbyMO = new AvatarStandbyMO(user.getIcon(),
                        userId, userType, "", "", false, false);
                AvatarLoader.getInstance().loadAvatar(avatarStandbyMO, itemLayout);

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepeatGuard.isRepeatedClick())
                            return;
                        // Types org and brand open the organisation page, and teacher and personal
                        // open the person page. Both pass the id as text and the FOLLOW statistics
                        // code; any other type leaves the click with no effect.
                        if ("org".equals(user.getType())
                                || "brand".equals(user.getType())) {
                            RouteNavigator.openOrganization(mContext, user.getId() + "", StatisticsSourceEnum.FOLLOW.code);
                        } else if ("teacher".equals(user.getType()) || "personal".equals(user.getType())) {
                            RouteNavigator.openDooluuPersonById(mContext, user.getId() + "", StatisticsSourceEnum.FOLLOW.code);
                        }
                    }
                });
            } else {
                Logger2.log(TAG, "MyFollowHeaderAdapter MyFollowMO.FollowBaby is null");
            }
        }
    }

    /**
     * Row for a topic subject: round image from imageUrl, the title, and join statistics.
     */
    private class MyFollow4CTopicViewHolder extends UniqueViewHolder {
        CircleImageView avatarView;
        ImageView tagImage;
        TextView nameText;
        TextView stateText;
        LinearLayout itemLayout;

        public MyFollow4CTopicViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_my_follow_user_icon);
            tagImage = itemView.findViewById(R.id.civ_my_follow_user_icon_tag);
            nameText = itemView.findViewById(R.id.tv_follow_user_name);
            stateText = itemView.findViewById(R.id.tv_follow_user_state);
            itemLayout = itemView.findViewById(R.id.ll_item_follow);
        }

        public void bind(int position, MyFollow4CTopicViewModel itemMode) {
            if (itemMode == null || itemMode.getSubject() == null) {
                return;
            }
            SubjectMo subject = itemMode.getSubject();
            if (subject != null) {
                // Glide uses the adapter's context and shows the grey oval while loading and on
                // error.
                Glide.with(mContext)
                        .load(subject.getImageUrl())
                        .placeholder(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                        .error(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                        .into(avatarView);
                nameText.setText(subject.getTitle());

                SubjectMo.StatisticsBean statistic = subject.getStatistics();
                // The count text shows only when statistics exist and joinCount is above 0; a
                // missing or zero count hides the line.
                if (statistic != null && statistic.getJoinCount() > 0){
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(statistic.getCountText());
                } else {
                    stateText.setVisibility(View.GONE);
                }
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RepeatGuard.isRepeatedClick())
                            return;
                        // Tab follow_type_topic opens topic detail and follow_type_clock opens the
                        // punch page; any other or null mTabType makes the click do nothing.
                        if("follow_type_topic".equals(MyFollowAdapter.this.mTabType)) {
                            RouteNavigator.openTopicDetail(mContext, subject.getId());
                        } else if("follow_type_clock".equals(MyFollowAdapter.this.mTabType)) {
                            RouteNavigator.openTopicPunch(mContext, subject.getId());
                        }

                    }
                });
            } else {
                Logger2.log(TAG, "MyFollow4CTopicViewHolder MyFollowMO.FollowBaby is null");
            }
        }
    }
}

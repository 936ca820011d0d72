/*
 * Fills a multi-section RecyclerView of listening content, choosing one ViewHolder class per
 * layout-resource view type and binding each from the matching view model subclass. The richest
 * section holds a ViewPager of channel fragments with a tab indicator, a progress strip that
 * stretches while dragging, gradient backgrounds parsed from channel colors, a hot-word
 * TextSwitcher rotated every five seconds by a Timer, and a two-row category grid. Adapter fields
 * keep the last-bound pager, play views and switcher, so outside callers can read the current
 * channel fragment, its tracks and the current hot word. mIsInit gates one-time pager and tab
 * creation and the first channel callback, and the timer is cancelled only by onDestory.
 */
package com.lornelio.malt.listen.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.api.model.ListenCategoryMo;
import com.lornelio.malt.api.model.ListenFriendMo;
import com.lornelio.malt.api.model.ListenHotWordMo;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ListenBindingAdapters;
import com.lornelio.malt.listen.ui.fragment.GratifiedListenFragment;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;
import com.lornelio.malt.listen.ui.vm.FriendListenViewModel;
import com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel;
import com.lornelio.malt.listen.ui.vm.IntellectListenViewModel;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;
import com.lornelio.malt.listen.ui.vm.RecommendListenViewModel;
import com.lornelio.malt.listen.ui.vm.StoryListenViewModel;
import com.lornelio.malt.listen.ui.vm.TabListenViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.HorizontalScrollListenerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/*更多听adapter*/
public class MoreListenAdapter extends BaseWrapperRecyclerAdapter<BaseListenViewModel> {

    /**
     * Used for inflating item views, converting dp to pixels and reading the screen width.
     */
    private Context mContext;
    private int mBgIndex;
    private boolean mBooleanSetNext;
    private int mIsTrans;
    /**
     * Written by onPageSelected and restored into the pager with setCurrentItem on each gratified
     * bind, so a rebound row returns to the same channel.
     */
    private int mCurrentGratifiedIndex;//欣慰听当前fragment position
    /**
     * Its child fragment manager backs the channel pager adapter.
     */
    private Fragment mFragment;
    /**
     * The switcher from the most recently bound gratified row; until one is bound the timer task
     * finds it null and does nothing.
     */
    private TextSwitcher mTextSwitcher;
    /**
     * Index of the next hot word to show, shared by showHotText and the switcher factory; both
     * wrap it to 0 once it reaches the list size.
     */
    private int mHotIndex;
    private String mCurrentWord;//当前显示的词
    /**
     * Replaced on every gratified bind with that row's hot-word list.
     */
    private List<ListenHotWordMo> mHotList;
    private boolean mIsInit = true;//是否第一次进来
    /**
     * Public and reassigned from the holder on each gratified bind, so it always points at the
     * most recently bound row's view.
     */
    public TextView mTvTime;

    public boolean isInit() {
        return mIsInit;
    }
    /**
     * Either value also resets the remembered channel page to 0; passing true makes the next
     * gratified bind rebuild the tabs and pager adapter and report the first channel again.
     */
    public void setIsInit(boolean isInit) {
        this.mIsInit = isInit;
        mCurrentGratifiedIndex=0;
    }

    /**
     * Like mTvTime, these play and progress views are copied from the last-bound gratified holder
     * for outside callers.
     */
    public ImageView mIvPlay;
    public ProgressBar mPbPlay;
    public ImageView mIvProgressBg;
    /**
     * Created only on a bind while mIsInit is true; later binds keep reusing it, so a changed
     * channel list reaches the pager only after setIsInit(true).
     */
    private GratifiedPagerAdapter mGratifiedPagerAdapter;

    //记录上一次的position
    private int mLastGratifiedPosition;

    /**
     * The pager from the last gratified bind; its current item indexes the fragment list in the
     * getters below.
     */
    public ViewPager mViewPage;
    /**
     * Base width that drag offsets are added to or subtracted from; set equal to mStripWidth on
     * bind and not changed while dragging.
     */
    private int mCurrentStripWidth;
    /**
     * One channel's share of a 32dp track: with 4 channels at density 3, 96px / 4 gives 24px.
     */
    private int mStripWidth;


    /******
     * 获取欣慰听当前fragment中的数据
     *********/
    public List<ListenTracksModel> getCurrentGratifie() {
        // Returns an empty list rather than null when no pager is bound yet, the fragment list is
        // null or empty, or the visible fragment is not a GratifiedListenFragment; the fragment is
        // picked by the pager's current item index.
        if (mGratifiedPagerAdapter != null && mViewPage != null && mGratifiedPagerAdapter.getAllFragments() != null && mGratifiedPagerAdapter.getAllFragments().size() > 0) {
            Fragment tabFragment = mGratifiedPagerAdapter.getAllFragments().get(mViewPage.getCurrentItem());
            if (tabFragment != null && tabFragment instanceof GratifiedListenFragment) {
                return ((GratifiedListenFragment) tabFragment).getListenTracksModels();
            }
        }
        return new ArrayList<>();
    }

    /***************欣慰听fragment的数量****************/
    public int getGratifiedSize() {
        // Reports the pager adapter's count only when a pager is bound and the fragment list is
        // non-empty; otherwise 0.
        if (mGratifiedPagerAdapter != null && mViewPage != null && mGratifiedPagerAdapter.getAllFragments() != null && mGratifiedPagerAdapter.getAllFragments().size() > 0) {
            return mGratifiedPagerAdapter.getCount();
        }
        return 0;
    }

    /***************获取当前欣慰听的下标****************/
    public int getCurrentGratifiedIndex() {
        return mCurrentGratifiedIndex;
    }

    /******
     * 获取欣慰听当前fragment
     *********/
    public GratifiedListenFragment getCurrentGratifieFragment() {
        // Same lookup as getCurrentGratifie, but returns the fragment itself, or null under the
        // same conditions.
        if (mGratifiedPagerAdapter != null && mViewPage != null && mGratifiedPagerAdapter.getAllFragments() != null && mGratifiedPagerAdapter.getAllFragments().size() > 0) {
            Fragment tabFragment = mGratifiedPagerAdapter.getAllFragments().get(mViewPage.getCurrentItem());
            if (tabFragment != null && tabFragment instanceof GratifiedListenFragment) {
                return ((GratifiedListenFragment) tabFragment);
            }
        }
        return null;
    }
    /**
     * The word most recently taken from the list by the factory or the timer; null until the first
     * hot word has been read.
     */
    public String getHotWord(){
        return mCurrentWord;

    }
    /**
     * Wraps the index before reading so a shorter list after a rebind cannot run past its end:
     * with 3 words and mHotIndex 3 it shows word 0 and leaves the index at 1. With a null or empty
     * list the switcher keeps its old text.
     */
    private void showHotText() {
        if (mHotList != null && mHotList.size() > 0) {
            if (mHotIndex >= mHotList.size()) {
                mHotIndex = 0;
            }

            mCurrentWord = mHotList.get(mHotIndex).searchWord;
            mTextSwitcher.setText(mCurrentWord);
            mHotIndex++;
        }
    }

    /**
     * The hot-word task starts at once, with no delay, then repeats every 5000 ms. The
     * often-listened item width starts as a third of the screen, 360px on a 1080px screen, and is
     * used as both threshold and divisor in that row's scroll listener.
     */
    public MoreListenAdapter(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
        timer = new Timer();
        timer.schedule(mTask, 0, 5000);
        mOftenItemWidth = ScreenUtils2.getScreenWidth(mContext) / 3;
    }

    /**
     * The Timer's background thread lives from construction until onDestory.
     */
    private Timer timer;

    /**
     * A cancelled Timer cannot schedule tasks again, and the constructor is the only place the
     * task is scheduled, so hot-word rotation stays stopped for this adapter instance.
     */
    public void onDestory() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private int mScroollPosition;

    /**
     * Runs on the Timer's own thread, so it posts to the switcher; showHotText, and with it every
     * change to mHotIndex and mCurrentWord, then runs on the UI thread.
     */
    TimerTask mTask = new TimerTask() {
        public void run() {
            if (mTextSwitcher != null) {
                mTextSwitcher.post(new Runnable() {
                    @Override
                    public void run() {
                        showHotText();
                    }
                });
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are layout resource ids; each known content layout gets its holder class, and
        // any other or non-content type falls through to the superclass.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_gratified_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_gratified_listen, parent, false);
                return new GratifiedViewHolder(view);
            } else if (viewType == R.layout.rv_iv_recommend_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recommend_listen, parent, false);
                return new RecommendViewHolder(view);
            } else if (viewType == R.layout.rv_iv_tab_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_tab_listen, parent, false);
                return new TabViewHolder(view);
            } else if (viewType == R.layout.rv_iv_often_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_often_listen, parent, false);
                return new OftenViewHolder(view);
            } else if (viewType == R.layout.rv_iv_friend_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_friend_listen, parent, false);
                return new FriendViewHolder(view);
            } else if (viewType == R.layout.rv_iv_story_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_story_listen, parent, false);
                return new StoryViewHolder(view);
            } else if (viewType == R.layout.rv_iv_botique_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_botique_listen, parent, false);
                return new BoutiqueViewHolder(view);
            } else if (viewType == R.layout.rv_iv_intellect_listen) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_intellect_listen, parent, false);
                return new IntellectViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class to the matching onBindImageViewHolder overload; each cast
        // requires the item at that position to be the view model class that belongs with the
        // holder's layout.
        if (isContentView(position)) {
            if (holder instanceof GratifiedViewHolder) {
                GratifiedViewHolder vh = (GratifiedViewHolder) holder;
                onBindImageViewHolder(position, (GratifiedListenViewModel) getItem(position), vh);
            } else if (holder instanceof RecommendViewHolder) {
                RecommendViewHolder vh = (RecommendViewHolder) holder;
                RecommendListenViewModel vm = (RecommendListenViewModel) getItem(position);
                onBindImageViewHolder(position, vm, vh);
            } else if (holder instanceof TabViewHolder) {
                TabViewHolder vh = (TabViewHolder) holder;
                TabListenViewModel vm = (TabListenViewModel) getItem(position);
            } else if (holder instanceof OftenViewHolder) {
                OftenViewHolder vh = (OftenViewHolder) holder;
                onBindImageViewHolder(position, (OftenListenViewModel) getItem(position), vh);
            } else if (holder instanceof FriendViewHolder) {
                FriendViewHolder vh = (FriendViewHolder) holder;
                onBindImageViewHolder(position, (FriendListenViewModel) getItem(position), vh);
            } else if (holder instanceof StoryViewHolder) {
                StoryViewHolder vh = (StoryViewHolder) holder;
                onBindImageViewHolder(position, (StoryListenViewModel) getItem(position), vh);
            } else if (holder instanceof BoutiqueViewHolder) {
                BoutiqueViewHolder vh = (BoutiqueViewHolder) holder;
                onBindImageViewHolder(position, (BoutiqueListenViewModel) getItem(position), vh);
            } else if (holder instanceof IntellectViewHolder) {
                IntellectViewHolder vh = (IntellectViewHolder) holder;
                onBindImageViewHolder(position, (IntellectListenViewModel) getItem(position), vh);
            }
            super.onBindViewHolder(holder, position);
        }
    }

    private void onBindImageViewHolder(int position, GratifiedListenViewModel variable, GratifiedViewHolder vh) {
        // Publishing these views here means they always refer to the most recently bound gratified
        // row.
        mTvTime = vh.tvTime;
        mIvPlay =  vh.ivGratifiedPlay;
        mPbPlay =  vh.pbPlay;
        mIvProgressBg= vh.ivProgressBg;

        // Keeps up to three channel fragments on each side of the current one alive instead of
        // recreating them.
        vh.vpGratified.setOffscreenPageLimit(3);
        // The holder stores its listener so a rebind can remove the old one; without this, each
        // rebind would add another listener and page events would be handled several times.
        if (vh.pageChangeListener != null) {
            vh.vpGratified.removeOnPageChangeListener(vh.pageChangeListener);
        }
        vh.pageChangeListener = new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Logger2.log("onPageScrolled", "position=" + i + " positionOffset=" + v + " positionOffsetPixels=" + i1);
                // Ignores offset changes of 0.01 or less to avoid relayouts for tiny movements.
                // The direction of the change chooses grow or shrink: with a 24px strip, base 24
                // and offset moving forward to 0.5, the width becomes 24 + 12 = 36; a negative
                // result is clamped to 0.
                if (v >= 0 && v <= 1 && Math.abs(v - mLastPositionOffset) > 0.01f) {

                    int offsetPixels = (int) (mStripWidth * v);

                    ViewGroup.LayoutParams lp = vh.viewStrip.getLayoutParams();
                    if (v - mLastPositionOffset > 0) {
                        lp.width = mCurrentStripWidth + offsetPixels;
                    } else {
                        lp.width = mCurrentStripWidth - offsetPixels;
                    }

                    if (lp.width < 0) {
                        lp.width = 0;
                    }
                    vh.viewStrip.setLayoutParams(lp);
                    mLastPositionOffset = v;
                }


            }

            // Belongs to this listener instance, starts at 0, and is dropped along with the
            // listener on the next bind.
            float mLastPositionOffset;

            @Override
            public void onPageSelected(final int position) {
                mCurrentGratifiedIndex = position;

                // mutate() gives this view its own drawable state, so the alpha change does not
                // spread to other views sharing the same drawable; the pager background becomes
                // opaque and the frame behind it transparent.
                vh.vpGratified.getBackground().mutate().setAlpha(255);//去除drawable的透明度
                vh.flBgGratified.getBackground().mutate().setAlpha(0);

                // Together with the one-time callback in the bind, this reports each distinct
                // channel once as the user pages.
                if(mLastGratifiedPosition!=position){
                    if (getTrackCallBack != null) {
                        getTrackCallBack.onChannelChanged(variable.home.randomListen.get(position).channelName);
                    }
                }

                mLastGratifiedPosition = mCurrentGratifiedIndex;

                //修改滚动条距离
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.viewStrip.getLayoutParams();
                if (variable.home.randomListen != null && variable.home.randomListen.size() > 0) {
                    // Moves the strip in steps of one channel share across the 32dp track: at 96px
                    // with 4 channels, page 2 gives 96 * 2 / 4 = 48px.
                    int leftMargin = ScreenUtils2.dp2px(mContext, 32) * position / variable.home.randomListen.size();
                    layoutParams.leftMargin = leftMargin;
                    vh.viewStrip.setLayoutParams(layoutParams);
                }

                // Page selection uses a top-left to bottom-right gradient. A malformed color
                // string makes Color.parseColor throw, which is caught and logged, so the previous
                // background stays.
                if (variable.home.randomListen != null && variable.home.randomListen.size() > mCurrentGratifiedIndex) {
                    try {
                        ListenRandomMo mo = variable.home.randomListen.get(mCurrentGratifiedIndex);

                        int colors[] = {Color.parseColor(mo.fromColor), Color.parseColor(mo.toColor)};
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);//创建drawable

                        vh.vpGratified.setBackground(gd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        vh.vpGratified.addOnPageChangeListener(vh.pageChangeListener);


        // Resets the strip to one channel's share on every bind; with a null or empty channel list
        // the strip keeps the size it had.
        ViewGroup.LayoutParams layoutParams1 = vh.viewStrip.getLayoutParams();
        if (variable.home.randomListen != null && variable.home.randomListen.size() > 0) {
            mStripWidth = ScreenUtils2.dp2px(mContext, 32) / variable.home.randomListen.size();
            layoutParams1.width = mStripWidth;
            mCurrentStripWidth = mStripWidth;
            vh.viewStrip.setLayoutParams(layoutParams1);

        }


        // Tabs and pager adapter are built only while mIsInit is true, and tabs before the adapter
        // is attached; later binds leave the existing adapter in place.
        if(mIsInit) {
            initTab(vh, variable);
            mGratifiedPagerAdapter = new GratifiedPagerAdapter(mFragment.getChildFragmentManager());
            vh.vpGratified.setAdapter(mGratifiedPagerAdapter);
            mGratifiedPagerAdapter.setData(variable.home.randomListen);
        }

        showSearchAnim(vh, variable);

        // Recorded after any new adapter is attached, so the getters above index the fragments of
        // this bind's pager.
        mViewPage = vh.vpGratified;

        // Restores the remembered page only when the index is inside the channel list.
        if (variable.home.randomListen != null && variable.home.randomListen.size() > mCurrentGratifiedIndex) {
            vh.vpGratified.setCurrentItem(mCurrentGratifiedIndex);


            // The first channel is reported once per init cycle. mIsInit is cleared only here, so
            // with no callback registered it stays true and the next bind rebuilds the tabs and
            // pager adapter again.
            if(getTrackCallBack!=null && mIsInit) {
                getTrackCallBack.onChannelChanged(variable.home.randomListen.get(mCurrentGratifiedIndex).channelName);
                mIsInit=false;
            }

            // At bind time the gradient runs left to right; the same caught exception keeps the
            // old background when a color does not parse.
            try {
                ListenRandomMo mo = variable.home.randomListen.get(mCurrentGratifiedIndex);

                int colors[] = {Color.parseColor(mo.fromColor), Color.parseColor(mo.toColor)};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable

                vh.vpGratified.setBackground(gd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Both rows are cleared and rebuilt on every bind; when the category list is null or empty
        // they keep whatever children they had.
        if (variable.getHome() != null && variable.getHome().category != null && variable.getHome().category.size() > 0) {
            vh.llTab1Classify.removeAllViews();
            vh.llTab2Classify.removeAllViews();


            for (int i = 0; i < variable.getHome().category.size(); i++) {
                final ListenCategoryMo mo = variable.getHome().category.get(i);

                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_listen_tab_classify, null);
                final ImageView image = view.findViewById(R.id.image);
                final TextView text = view.findViewById(R.id.text);
                final LinearLayout llClassifyRoot = view.findViewById(R.id.ll_classify_root);


                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llClassifyRoot.getLayoutParams();
                // Four cells share the width left after 74dp of margins: 16 at the left, 14
                // between each of the three gaps and 16 at the right. On a 1080px screen at
                // density 3 that is (1080 - 222) / 4 = 214px.
                layoutParams.width = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 74)) / 4;

                // The first cell of each group of four gets the 16dp outer margin and the others
                // 14dp; the fourth cell also gets a 16dp right margin.
                if (i % 4 == 0) {
                    layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 16);
                } else {
                    layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 14);
                }

                if (i % 4 == 3) {
                    layoutParams.rightMargin = ScreenUtils2.dp2px(mContext, 16);
                }


                if (!TextUtils.isEmpty(mo.icon)) {
                    GlideUtils.loadImageSafely(image, mo.icon);
                }

                text.setText(mo.name);

                llClassifyRoot.setLayoutParams(layoutParams);

                // Indices 0 to 3 fill the first row and every later category goes to the second,
                // so more than eight categories lengthen the second row.
                if (i < 4) {//第一行
                    vh.llTab1Classify.addView(view);
                } else {//第二行
                    vh.llTab2Classify.addView(view);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListenRouter.openClassification(mo.categoryId, mo.name);
                    }
                });
            }
        }



    }

    /**
     * The rotation adapts to each new bind: the switcher reference and the word list are replaced
     * and the factory is set again. ViewSwitcher.setFactory immediately creates its two child
     * views and a ViewSwitcher holds at most two, so the old children must be removed first.
     */
    private void showSearchAnim(GratifiedViewHolder vh, GratifiedListenViewModel variable) {
        mTextSwitcher = vh.tsSearch;
        mHotList = variable.home.hotWords;
        vh.tsSearch.clearAnimation();
        vh.tsSearch.removeAllViews();
        vh.tsSearch.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mContext);
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                t.setSingleLine();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                t.setLayoutParams(lp);
                // Each factory call takes the next word, so one bind advances mHotIndex by two and
                // leaves mCurrentWord holding the second of those words.
                if (mHotList != null && mHotList.size() > 0) {
                    if (mHotIndex >= mHotList.size()) {
                        mHotIndex = 0;
                    }
                    mCurrentWord = mHotList.get(mHotIndex).searchWord;
                    t.setText(mHotList.get(mHotIndex).searchWord);
                    mHotIndex++;
                }

                t.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                return t;
            }
        });
    }

    /**
     * Builds one tab title per channel and binds the indicator to the pager so it follows
     * scrolling; when the home data or channel list is null no tabs are built. The list is
     * captured here, so the tabs reflect the channels present at this bind.
     */
    private void initTab(GratifiedViewHolder vh, GratifiedListenViewModel variable) {
        if (variable.getHome() == null || variable.getHome().randomListen == null) {
            return;
        }

        final List<ListenRandomMo> randomList = variable.getHome().randomListen;
        MagicIndicator indicator = vh.gratifiedTabs;
        CommonNavigator navigator = new CommonNavigator(mContext);

        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return randomList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ListenRandomMo mo = randomList.get(i);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setPadding(ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 0), ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 0));
                // Titles stay white in both states, so the selected tab is shown only by the
                // indicator's pill behind it.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffffff"));
                simplePagerTitleView.setText(mo.channelName);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager, which in turn triggers
                        // onPageSelected.
                        vh.vpGratified.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded fill that wraps the selected title, with 6dp side padding, 2dp
                // vertical padding and a 12dp corner radius.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#40000000"));
                indicator.setHorizontalPadding(ScreenUtils2.dp2px(context, 6));//间隔
                indicator.setVerticalPadding(ScreenUtils2.dp2px(context, 2));//高度
                indicator.setRoundRadius(ScreenUtils2.dp2px(context, 12));//圆角
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, vh.vpGratified);
    }


    /**
     * Updates only the play icon without rebinding the whole row; nothing happens when the
     * position has no attached holder, since findViewHolderForAdapterPosition then returns null,
     * or when the holder or item is of another type.
     */
    public void updateGratifiedPlay(RecyclerView recyclerView, int position, BaseListenViewModel item) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof GratifiedViewHolder) {
            GratifiedViewHolder vh = (GratifiedViewHolder) holder;

            if (item instanceof GratifiedListenViewModel) {
                updateGratifiedPlay(vh, (GratifiedListenViewModel) item);
            }
        }
    }

    public void updateGratifiedPlay(GratifiedViewHolder vh, GratifiedListenViewModel listenViewModel) {
        // The icon follows the home data's isPlay flag, applied through the shared binding
        // adapter.
        ListenBindingAdapters.setGratifiedPlay(vh.ivGratifiedPlay, listenViewModel.home.isPlay);
    }


    /**
     * Same lookup pattern as updateGratifiedPlay, for the story row.
     */
    public void updateStory(RecyclerView recyclerView, int position, BaseListenViewModel item) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);


        if (holder instanceof StoryViewHolder) {
            StoryViewHolder vh = (StoryViewHolder) holder;

            if (item instanceof StoryListenViewModel) {
                updateStory(vh, (StoryListenViewModel) item);
            }
        }
    }

    public void updateStory(StoryViewHolder vh, StoryListenViewModel item) {
        // Swaps the albums into the grid's existing StoryAdapter in place; if the grid holds no
        // StoryAdapter yet, nothing changes.
        ListAdapter oldAdapter = vh.gvStory.getAdapter();
        if (oldAdapter != null && oldAdapter instanceof StoryAdapter) {
            ((StoryAdapter) oldAdapter).setItems(item.albums);
        }

    }

    /**
     * Returns the live list, whose contents the often-listened scroll listener clears and refills.
     */
    public List<Long> getExposureOftenAlbumIds() {
        return mExposureOftenAlbumIds;
    }

    private List<Long> mExposureOftenAlbumIds = new ArrayList<>();

    /**
     * Hides the whole row when there is no history; otherwise rebuilds one cell per history entry
     * and installs a fresh scroll listener on each bind.
     */
    private void onBindImageViewHolder(int position, OftenListenViewModel variable, final OftenViewHolder vh) {

        if (variable.histories != null && variable.histories.size() > 0) {
            // Guards the division in the scroll listener, since a third of a screen narrower than
            // 3px would be 0.
            if (mOftenItemWidth == 0) {
                mOftenItemWidth = 100;
            }

            vh.llOftenRoot.setVisibility(View.VISIBLE);
            vh.llOften.removeAllViews();
            // Restarts exposure tracking from the left edge for the newly built row.
            mLastX = 0;

            vh.hsOften.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
                @Override
                public void onScroll(int scrollX, int scrollY) {
                    // Exposure is recomputed only after the scroll moves by more than one
                    // item width from the last recorded position. With 360px items and scrollX
                    // 800, firstVisible is 2 and the list holds ids from index 2 to the end.
                    if (Math.abs(scrollX - mLastX) > mOftenItemWidth) {
                        mLastX = scrollX;
                        int firstVisible = scrollX / mOftenItemWidth;
                        // An index at or beyond the list size leaves the previous exposure ids
                        // untouched.
                        if (firstVisible < variable.histories.size()) {
                            mExposureOftenAlbumIds.clear();
                            //解析曝光数据
                            for (int i = firstVisible; i < variable.histories.size(); i++) {
                                mExposureOftenAlbumIds.add(variable.histories.get(i).getAlbumId());
                            }
                        }
                    }
                }
            });

            for (int i = 0; i < variable.histories.size(); i++) {
                final ListenHistroryInfo item = variable.histories.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_listen_often, null);
                final LinearLayout llOftenRoot = view.findViewById(R.id.ll_often_root);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llOftenRoot.getLayoutParams();


                ImageView image = view.findViewById(R.id.image);
                ViewGroup.LayoutParams layoutParams1 = image.getLayoutParams();

                TextView text = view.findViewById(R.id.text);
                GlideUtils.loadImageSafely(image, item.getCover());
                // Three square covers share the width left after 56dp of margins: 16 outer, 12
                // between, 12 between, 16 outer. On a 1080px screen at density 3 that is (1080 -
                // 168) / 3 = 304px.
                int w = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 56)) / 3;
                layoutParams1.width = w;
                layoutParams1.height = w;

                layoutParams.width = w;

                text.setText(item.getAlbumTitle());

                // The first cell gets the 16dp outer left margin and the rest 12dp; the last cell
                // also gets a 16dp right margin so the scroll ends with padding.
                if (i == 0) {
                    layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 16);
                } else {
                    layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 12);
                }

                if (i == variable.histories.size() - 1) {
                    layoutParams.rightMargin = ScreenUtils2.dp2px(mContext, 16);
                }


                llOftenRoot.setLayoutParams(layoutParams);
                image.setLayoutParams(layoutParams1);
                vh.llOften.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListenRouter.openAlbumDetail(item.getAlbumId(), item.getIsPaid(), "我常听的");
                    }
                });
            }

        } else {
            vh.llOftenRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Default used before the constructor overwrites it with a third of the screen width.
     */
    private int mOftenItemWidth = 100;
    /**
     * Scroll X at the last exposure recomputation; the next one happens only after moving more
     * than one item width from here.
     */
    private int mLastX;

    /**
     * When the friend list is null or empty the row keeps whatever children it already had.
     */
    private void onBindImageViewHolder(int position, FriendListenViewModel variable, FriendViewHolder vh) {

        if (variable.getFriends() != null && variable.getFriends().size() > 0) {
            vh.llFriend.removeAllViews();
            for (int i = 0; i < variable.getFriends().size(); i++) {
                final ListenFriendMo mo = variable.getFriends().get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_listen_friend, null);
                final LinearLayout llFriendRoot = view.findViewById(R.id.ll_friend_root);
                ImageView image = view.findViewById(R.id.image);
                ViewGroup.LayoutParams layoutParams1 = image.getLayoutParams();
                // Four covers fill the screen less 32dp: on a 1080px screen at density 3 that is
                // (1080 - 96) / 4 = 246px wide and 369px tall at the 3:2 height ratio. Only the
                // first cell gets a left margin and only the last a right one, so four cells span
                // exactly the full width.
                int w = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 32)) / 4;
                TextView text = view.findViewById(R.id.text);
                if (!TextUtils.isEmpty(mo.photo)) {
                    GlideUtils.loadImageSafely(image, mo.photo);
                }
                text.setText(mo.name);

                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llFriendRoot.getLayoutParams();
                layoutParams1.width = w;
                layoutParams1.height = w * 3 / 2;
                layoutParams.width = w;

                if (i == 0) {
                    layoutParams.leftMargin = ScreenUtils2.dp2px(mContext, 16);
                }

                if (i == variable.getFriends().size() - 1) {
                    layoutParams.rightMargin = ScreenUtils2.dp2px(mContext, 16);
                }

                llFriendRoot.setLayoutParams(layoutParams);
                image.setLayoutParams(layoutParams1);
                vh.llFriend.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ListenRouter.openFriend(mo.name, mo.babyFriendId);
                    }
                });
            }


        }

    }

    /**
     * A new StoryAdapter is created on each bind, while updateStory refreshes the existing one in
     * place.
     */
    private void onBindImageViewHolder(int position, StoryListenViewModel variable, StoryViewHolder vh) {
        if (variable.albums != null && variable.albums.size() != 0) {
            vh.llStoryRoot.setVisibility(View.VISIBLE);
            StoryAdapter adapter = new StoryAdapter(mContext, variable.albums);
            vh.gvStory.setAdapter(adapter);
        } else {
            vh.llStoryRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Both covers get a height of half the screen less 55dp, 502px on a 1080px screen at density 3
     * ((1080 - 165) / 2 = 457.5, truncated to 457). Widths come from the layout.
     */
    private void onBindImageViewHolder(int position, BoutiqueListenViewModel variable, BoutiqueViewHolder vh) {

        int width = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 55)) / 2;

        ViewGroup.LayoutParams layoutParams1 = vh.ivImage1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = vh.ivImage2.getLayoutParams();
        layoutParams1.height = width;
        layoutParams2.height = width;
        vh.ivImage1.setLayoutParams(layoutParams1);
        vh.ivImage2.setLayoutParams(layoutParams2);
    }

    /**
     * Same height rule as the boutique row, applied to this row's two images.
     */
    private void onBindImageViewHolder(int position, IntellectListenViewModel variable, IntellectViewHolder vh) {

        int width = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 55)) / 2;

        ViewGroup.LayoutParams layoutParams1 = vh.ivImage1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = vh.ivImage2.getLayoutParams();
        layoutParams1.height = width;
        layoutParams2.height = width;
        vh.ivImage1.setLayoutParams(layoutParams1);
        vh.ivImage2.setLayoutParams(layoutParams2);
    }


    private void onBindImageViewHolder(int position, RecommendListenViewModel variable, RecyclerView.ViewHolder vh) {

    }

    //推荐
    public class RecommendViewHolder extends UniqueViewHolder {


        public RecommendViewHolder(View itemView) {
            super(itemView);

        }
    }

    //欣慰听
    public class GratifiedViewHolder extends UniqueViewHolder {
        /**
         * Views are looked up once in the constructor and reused on every bind.
         */
        public LinearLayout llTab1Classify;
        public LinearLayout llTab2Classify;
        public ViewPager vpGratified;
        public MagicIndicator gratifiedTabs;
        public TextSwitcher tsSearch;
        public ImageView ivGratifiedPlay;
        public View viewStrip;
        public TextView tvTime;
        public FrameLayout flBgGratified;
        public ProgressBar pbPlay;
        public ImageView ivProgressBg;
        /**
         * Stored so the next bind of this holder can remove the listener before adding a new one.
         */
        public ViewPager.OnPageChangeListener pageChangeListener;

        public GratifiedViewHolder(View itemView) {
            super(itemView);
            llTab1Classify=itemView.findViewById(R.id.ll_tab1_classify);
            llTab2Classify=itemView.findViewById(R.id.ll_tab2_classify);
            vpGratified=itemView.findViewById(R.id.vp_gratified);
            gratifiedTabs=itemView.findViewById(R.id.gratified_tabs);
            tsSearch=itemView.findViewById(R.id.ts_search);
            ivGratifiedPlay=itemView.findViewById(R.id.iv_gratified_play);
            viewStrip=itemView.findViewById(R.id.view_strip);
            tvTime= itemView.findViewById(R.id.tv_time);
            flBgGratified=itemView.findViewById(R.id.fl_bg_gratified);
            pbPlay=itemView.findViewById(R.id.pb_play);
            ivProgressBg=itemView.findViewById(R.id.iv_progress_bg);
        }
    }

    //tab
    public class TabViewHolder extends UniqueViewHolder {

        public TabViewHolder(View itemView) {
            super(itemView);

        }
    }

    //常听
    public class OftenViewHolder extends UniqueViewHolder {
        /**
         * llOften receives the rebuilt history cells inside the scroll view hsOften, whose
         * scrolling drives exposure tracking; llOftenRoot is hidden when there is no history.
         */
        public LinearLayout llOften;
        public HorizontalScrollListenerView hsOften;
        public LinearLayout llOftenRoot;

        public OftenViewHolder(View itemView) {
            super(itemView);
            llOften=itemView.findViewById(R.id.ll_often);
            hsOften=itemView.findViewById(R.id.hs_often);
            llOftenRoot=(LinearLayout)itemView.findViewById(R.id.ll_often_root);
        }

    }

    //friend
    public class FriendViewHolder extends UniqueViewHolder {
        /**
         * Container that the friend bind clears and refills with one cell per friend.
         */
        public LinearLayout llFriend;

        public FriendViewHolder(View itemView) {
            super(itemView);
            llFriend=itemView.findViewById(R.id.ll_friend);
        }
    }

    //story
    public class StoryViewHolder extends UniqueViewHolder {
        /**
         * Grid fed by StoryAdapter, whose items updateStory can replace in place.
         */
        public GridView gvStory;
        public LinearLayout llStoryRoot;

        public StoryViewHolder(View itemView) {
            super(itemView);
            gvStory=itemView.findViewById(R.id.gv_story);
            llStoryRoot=itemView.findViewById(R.id.ll_story_root);
        }
    }


    public class BoutiqueViewHolder extends UniqueViewHolder {

        public ImageView ivImage1;
        public ImageView ivImage2;

        public BoutiqueViewHolder(View itemView) {
            super(itemView);
            ivImage1 = (ImageView) itemView.findViewById(R.id.iv_image_1);
            ivImage2 = (ImageView) itemView.findViewById(R.id.iv_image_2);
        }
    }

    public class IntellectViewHolder extends UniqueViewHolder {

        public ImageView ivImage1;
        public ImageView ivImage2;

        public IntellectViewHolder(View itemView) {
            super(itemView);
            ivImage1 = (ImageView) itemView.findViewById(R.id.iv_image_1);
            ivImage2 = (ImageView) itemView.findViewById(R.id.iv_image_2);
        }
    }

    /**
     * Optional listener; while null, channel changes are not reported and the one-time init
     * callback is skipped.
     */
    private TrackCallBack getTrackCallBack;
    public interface TrackCallBack {
        /**
         * Receives the channel name of the first channel at init and of every page the user moves
         * to.
         */
        void onChannelChanged(String channelName);
    }

    /**
     * Registering before the first gratified bind lets the initial channel be reported and mIsInit
     * be cleared on that bind.
     */
    public void setGetTrackCallBack(TrackCallBack getTrackCallBack) {
        this.getTrackCallBack = getTrackCallBack;
    }
}

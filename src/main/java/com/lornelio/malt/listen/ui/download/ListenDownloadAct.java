/*
 * Shows the download management screen: a ViewPager with one page per entry of CHANNELS, a
 * MagicIndicator tab strip bound to it, and a line reporting storage used by downloads and free
 * device space. init inflates the data-binding layout, builds the tab strip, attaches
 * ListenDownloadAdapter with the same title list, and fills the storage line. setDownSize
 * recomputes that line whenever an album fragment reports a deletion through
 * AlbumDelUpdateListener. It also does so whenever a PlayListHolder event arrives on the main
 * thread through EventBus.
 */
package com.lornelio.malt.listen.ui.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActListenDownloadMainBinding;
import com.lornelio.malt.listen.event.PlayListHolder;
import com.lornelio.malt.listen.ui.download.adapter.ListenDownloadAdapter;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明： 下载管理
 */
public class ListenDownloadAct extends BaseWeActivity implements DownAlbumFragment.AlbumDelUpdateListener {

    private final static String TAG = "ListenDownloadAct";
    /**
     * Tab titles; their order fixes the index each tab switches the pager to.
     */
    private final static String[] CHANNELS = new String[]{"专辑", "声音"};
    private ActListenDownloadMainBinding mBinding;
    /**
     * Shared by the tab strip and ListenDownloadAdapter, so both get the same titles in the same
     * order.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPager mViewPager;
    private CommonNavigator mTabNavigator;
    /**
     * Download manager singleton, read by setDownSize to total the downloaded tracks.
     */
    XmDownloadManager xmDownloadManager;

    @Override
    public void init(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_download_main);
        mViewPager = mBinding.vpListenDownload;

        xmDownloadManager = XmDownloadManager.getInstance();
        initMagicIndicator();
        mViewPager.setAdapter(new ListenDownloadAdapter(getSupportFragmentManager(), mDataList));
        mBinding.ivNavBack.setOnClickListener(view -> finish());

        // Fills the storage line once at start; later refreshes come from albumDelUpdate and
        // onEvent.
        setDownSize();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicDownloadTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab for each title in mDataList.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setTextSize(17);
                // Tapping a title switches the pager to that index; the indicator then follows
                // through the binding made at the end of initMagicIndicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20 dp line under the selected tab instead of matching
                // the title width. The accelerating start and decelerating end make the line
                // stretch and catch up during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Indicator colour as an opaque ARGB value.
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Relays the pager's scroll and selection events to the indicator so that the strip tracks
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void albumDelUpdate() {
        setDownSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListHolder holder) {
                setDownSize();
    }

    private void setDownSize() {
        long downSize = 0;
        // Sums the downloaded size of each track from getDownloadTracks(true). Example: tracks of
        // 1,500,000 and 2,500,000 bytes give 4,000,000 before formatting, and an empty list gives
        // 0.
        for (Track record : xmDownloadManager.getDownloadTracks(true)) {
            downSize = downSize + record.getDownloadedSize();
        }

        // FileSizeUtils.formatSizeDecimal formats the byte total as text in decimal units.
        String downFileSize = FileSizeUtils.formatSizeDecimal(downSize);
        String downFreeSize = FileSizeUtils.getAvailableStorage(this);

        // Shortens the free-space text: it is upper-cased, GB becomes G and all spaces are
        // removed, so 12.3 gb becomes 12.3G.
        downFreeSize = downFreeSize.toUpperCase().trim().toUpperCase().replace("GB", "G").replace(" ", "");
        // Logs the raw byte total, not the formatted text.
        Logger2.log(TAG, "downFileSize=" + downSize);
        mBinding.tvSpaceSize.setText(String.format("已占用%s / 可用空间%s", downFileSize, "" + downFreeSize));
    }
}

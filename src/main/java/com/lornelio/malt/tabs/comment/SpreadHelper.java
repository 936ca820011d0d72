/*
 * Fills a promotion section from a SpreadMo in three parts. The first is a single row of website
 * links that fits the screen width. The second is a banner, used only for types 2 and 3. The third
 * is a list fed from the first item group's links. Each part hides its container when its data is
 * empty, and a null SpreadMo leaves every view untouched. Tapping a link opens its URL through the
 * app router.
 */
package com.lornelio.malt.tabs.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.SpreadMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.tabs.adapter.SpreadSubjectListAdapter;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;

import java.util.List;

public class SpreadHelper {

    private final static String TAG = "b";
    private final int lightColor = 0x8100001E;
    private final int darkColor = 0x8200002F;
    private Context context;

    public SpreadHelper(Context context) {
        this.context = context;
    }

    public void bindSpread(int type,SpreadMo spread, LinearLayout linkLy, 
                           FlexboxLayout spreadLinks, LinearLayout spreadItem,
                           RecyclerView recyclerView, SpreadSubjectListAdapter subjectListAdapter,
                           LinearLayout llBanner, Banner banner) {
        // With no data, the views keep whatever they showed before.
        if (null == spread) return;
        List<SpreadMo.SpreadLinkMo> spreadLinkList = spread.getSpreadLinks();
        List<MineBannerMO> bannerList = spread.getBanners();
        List<SpreadMo.ItemListMo> itemListMoList = spread.getItemLists();
        if (spreadLinkList != null && spreadLinkList.size() > 0) {
            linkLy.setVisibility(View.VISIBLE);
            // The row is rebuilt from scratch on every bind, so old link views do not pile up.
            spreadLinks.removeAllViews();
            int sumDp = 0;
            for (int i = 0; i < spreadLinkList.size(); i++) {
                SpreadMo.SpreadLinkMo linkMo = spreadLinkList.get(i);
                // The item is inflated without a parent, so its layout params come from the flex
                // layout only when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.view_website_item_layout, null);
                ImageView imageView = view.findViewById(R.id.iv_website_icon);
                View emptyView = view.findViewById(R.id.view_empty_website);
                // Every item after the first shows a spacer, which matches the dp16 added to its
                // width below.
                if (i == 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                TextView itemTitle = view.findViewById(R.id.tv_website_name);
                itemTitle.setText(linkMo.getName());
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.ic_my_website))
                        .into(imageView);
                view.setOnClickListener((v) -> openLink(linkMo, v));
                // Measuring with unspecified specs gives the title's natural text width before the
                // view is attached.
                int spec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                itemTitle.measure(spec, spec);
                int measuredWidth = itemTitle.getMeasuredWidth();
                //获取屏幕宽度
                int screenWidth = ScreenUtils2.getScreenWidth(context);
                //获取margin
                int dp16 = ScreenUtils2.dp2px(context, 16);
                int dp12 = ScreenUtils2.dp2px(context, 12);
                //减去两边左右边距
                screenWidth = screenWidth - dp16 * 2;
                int dpwidth = 0;
                dpwidth = dpwidth + measuredWidth + dp12;
                if (i > 0) {
                    //如果不是第一个我们就区加上间距的宽度
                    dpwidth = dpwidth + dp16;
                }
                sumDp = sumDp + dpwidth;
                // Links are added while the running total stays below the budget. The first link
                // that reaches it ends the loop, so the row never wraps. A first link wider than
                // the budget is still added on its own.
                if (sumDp < screenWidth) {
                    spreadLinks.addView(view);
                } else {
                    if (i == 0) {
                        spreadLinks.addView(view);
                    }
                    break;
                }
            }

        } else {
            linkLy.setVisibility(View.GONE);
        }

        // For any other type, llBanner keeps its current visibility.
        if (2 == type || 3 == type) {
            bindBanner(bannerList, llBanner, banner);
        }

        if (itemListMoList != null && itemListMoList.size() > 0) {
            // Only the first group is used, and later groups are ignored. A null first group also
            // leaves spreadItem hidden.
            SpreadMo.ItemListMo itemListMo = itemListMoList.get(0);
            spreadItem.setVisibility(View.GONE);
            if (null != itemListMo) {
                List<SpreadMo.SpreadLinkMo> itemsList = itemListMo.getLinks();
                // If that group has no links, spreadItem stays hidden and the
                // adapter keeps its old data.
                if (itemsList != null && itemsList.size() > 0) {
                    spreadItem.setVisibility(View.VISIBLE);
                    subjectListAdapter.setData(itemsList);
                }
            }
        } else {
            spreadItem.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the link's URL through RouteUtils using the helper's context.
     */
    private void openLink(SpreadMo.SpreadLinkMo linkMo, View v) {
        RouteUtils.openUrl(context, linkMo.getLink());
    }

    /**
     * Public, so callers can refresh the banner by itself. The value 16 is passed through to
     * initBanner as it is.
     */
    public void bindBanner(List<MineBannerMO> bannerList, LinearLayout llBanner, Banner banner) {
        if (bannerList != null && bannerList.size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            MyBindingAdapter.initBanner(banner, bannerList, 16);
        } else {
            llBanner.setVisibility(View.GONE);
        }
    }
}

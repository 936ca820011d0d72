/*
 * Lists keyword search results for stores, binding each LocalSearcgingVM row with a highlighted
 * name, a description, a distance, a flag and a thumbnail. Names may carry keywords wrapped in em
 * tags. getWord finds each tagged span and its offsets in the raw string, and highlightKeyword
 * rebuilds the text without the tags and colors each keyword. View types are layout ids, and any
 * other row type falls through to the base adapter.
 */
package com.lornelio.malt.ui.local.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.lib.app.db.manager.LocalSearchDAOManager;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.lornelio.malt.databinding.RvIvLocalSearchingBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.vm.LocalSearcgingVM;
import com.solnorio.android.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字搜索adapter
 */

public class LocalSearchingAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            // Because view types are layout resource ids, only rows of the rv_iv_local_searching
            // type get this holder.
            if (viewType == R.layout.rv_iv_local_searching) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_local_searching,
                        parent, false);
                return new LocalSearchingViewHolder(view);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocalSearchingViewHolder) {
            final LocalSearcgingVM vm = (LocalSearcgingVM) getItem(position);
            LocalSearchingViewHolder searchingViewHolder = (LocalSearchingViewHolder) holder;
            searchingViewHolder.bindData(position, vm);
        }
        // The base class binding still runs after the custom one for every holder.
        super.onBindViewHolder(holder, position);
    }


    private class LocalSearchingViewHolder extends UniqueViewHolder {
        private final RvIvLocalSearchingBinding binding;
        private TextView flagView;
        private TextView nameView;
        private TextView descView;
        private TextView distanceView;


        public LocalSearchingViewHolder(View itemView) {
            super(itemView);
            this.flagView = itemView.findViewById(R.id.tv_flag);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.distanceView = itemView.findViewById(R.id.tv_distance);
            this.binding = (RvIvLocalSearchingBinding) getBinding();
        }

        public void bindData(final int position, final LocalSearcgingVM vm) {
            LocalSearchStoreMo doluNmShopMO = vm.searchStore;
            // Prefers the highlighted name, then the plain name, then an empty string; a plain
            // name without tags ends up unchanged because getWord returns null for it.
            if (!TextUtils.isEmpty(doluNmShopMO.getHighlightName())){
                highlightKeyword(doluNmShopMO.getHighlightName());
            }else {
                if (!TextUtils.isEmpty(doluNmShopMO.getName())){
                    highlightKeyword(doluNmShopMO.getName());
                } else {
                    nameView.setText("");
                }
            }

            // Builds the description from the business center name followed by the categories,
            // separated by single spaces; center "Mall" with categories "Tea" and "Cake" reads
            // "Mall Tea Cake".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(doluNmShopMO.getBusinessCenterName())){
                sb.append(doluNmShopMO.getBusinessCenterName());
                sb.append(" ");
            }

            if (doluNmShopMO.getCategories() != null){
                int size =doluNmShopMO.getCategories().size();
                for (int j = 0; j < size; j++) {

                    if (j != 0) {
                        sb.append(" ");
                    }
                    sb.append(doluNmShopMO.getCategories().get(j));

                }
            }

            descView.setText(sb.toString());


            // Each field is also reset in its empty branch, since a recycled holder would
            // otherwise keep the previous store's values.
            if (!TextUtils.isEmpty(vm.searchStore.getDistance())){
                distanceView.setText(vm.searchStore.getDistance());
            }else {
                distanceView.setText("");
            }

            // The flag shows when the DAO manager's hasTrackPrcent returns true for this store id.
            if (LocalSearchDAOManager.getInstance().hasTrackPrcent(vm.searchStore.getStoreId())){
                flagView.setVisibility(View.VISIBLE);
            }else {
                flagView.setVisibility(View.GONE);
            }

            ImageBindingUtils.loadImage(binding.ivCover, ImageBindingUtils.getThumbnailUrl(doluNmShopMO.getAvatar(), 40));
        }

        /**
         * 高亮关键字
         */
        private void highlightKeyword(String name) {
            // Falls back to plain text when no tagged keyword is found.
            Object[][] entityArray = getWord(name);
            if (entityArray == null || entityArray.length == 0 || entityArray[0] == null || entityArray[0].length == 0) {
                nameView.setText(name);
                return;
            }
            //创建Builder
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Match offsets refer to the original string, so lastIndex records how much has been
            // consumed and each offset minus lastIndex indexes into the remaining text lastStr.
            // For "a<em>b</em>c" the match spans 1 to 10: "a" is appended, then "b" in the
            // highlight color, then the leftover "c", giving "abc".
            String lastStr = name;
            int lastIndex = 0;
            for (int i = 0, len = entityArray[0].length; i < len; i++) {
                String key = (String) entityArray[0][i];
                int startIndex = (int) entityArray[1][i];
                int endIndex = (int) entityArray[2][i];

                //创建ForegroundColorSpan对象并设置字体颜色
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EF7171"));
                SpannableString sp = new SpannableString(key);
                sp.setSpan(span, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Cutting at the match end drops the opening and closing tags along with the
                // keyword, which is appended separately as the colored span.
                String startStr = lastStr.substring(0, startIndex - lastIndex);
                lastStr = lastStr.substring(endIndex - lastIndex, lastStr.length());
                lastIndex = endIndex;
                if (startStr.length() > 0) {
                    builder.append(startStr);
                }
                builder.append(sp);
            }
            if (lastStr.length() > 0) {
                builder.append(lastStr);
            }
            nameView.setText(builder);
        }

    }

    /**
     * 解析 &lt;em&gt; 标签中的关键字及其起止位置
     */
    public static Object[][] getWord(String html) {
        // The reluctant group stops at the first closing tag, so "<em>x</em>y<em>z</em>" gives the
        // two keys x and z. Because '.' excludes line terminators by default, a keyword that spans
        // a line break is not matched.
        Pattern p = Pattern.compile("<em>(.*?)</em>");
        Matcher m = p.matcher(html);

        List<String> keyList = new ArrayList<>(4);
        List<Integer> startIndexList = new ArrayList<>(4);
        List<Integer> endIndexList = new ArrayList<>(4);

        int count = 0;
        // For each match, start is the index of the opening tag's first character and end is the
        // index just past the closing tag, so both bounds include the tags.
        while (m.find()) {
            String key;
            try {
                key = m.group(1);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            keyList.add(count, key);
            startIndexList.add(count, m.start());
            endIndexList.add(count, m.end());
            count++;
        }
        // Returns null rather than an empty array when nothing matched, so callers must check for
        // it.
        if (keyList.size() == 0) {
            return null;
        }

        // Row 0 holds the keys, row 1 the start offsets and row 2 the end offsets, each in match
        // order.
        Object[][] ret = new Object[3][keyList.size()];
        ret[0] = keyList.toArray(new String[keyList.size()]);
        ret[1] = startIndexList.toArray(new Integer[startIndexList.size()]);
        ret[2] = endIndexList.toArray(new Integer[endIndexList.size()]);
        return ret;
    }

}

/*
 * Renders the "searching" suggestion list while the search box has text. Each suggestion's
 * highlight name, or its plain name, may contain <em>…</em> markers. getWord finds those markers
 * and reports each marked word with the start and end offsets of the whole tagged match.
 * setHighlightText then rebuilds the text without the tags and colors each marked word #EF7171.
 */
package com.lornelio.malt.ui.teachercircle.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.lornelio.malt.ui.vm.TeacherSearcgingVM;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.search.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索框有输入内容 -- 搜索中页面
 *
 */

public class TeacherSearchingAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the rv_iv_tec_circle_searching view type gets a SearchingViewHolder. Every other
        // type falls through to the base adapter.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_tec_circle_searching) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.rv_iv_tec_circle_searching, parent, false);
                return new SearchingViewHolder(view);
            }

        }
        return super.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchingViewHolder) {
            // Items at positions that use this holder are assumed to be TeacherSearcgingVM, and
            // the cast depends on that.
            TeacherSearcgingVM teacherSearcgingVM = (TeacherSearcgingVM) getItem(position);
            ((SearchingViewHolder) holder).bind(position, teacherSearcgingVM);
        }

        // The base bind runs for every holder, including the ones bound just above.
        super.onBindViewHolder(holder, position);
    }

    private class SearchingViewHolder extends UniqueViewHolder {
        private TextView titleView;

        public SearchingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        public void bind(int position, TeacherSearcgingVM teacherSearcgingVM) {
            LocalSearchStoreMo searchStore = teacherSearcgingVM.searchStore;

        // The highlighted name is preferred over the plain name. If both are empty, the text view
        // is cleared.
        if (!TextUtils.isEmpty(searchStore.getHighlightName())) {
            setHighlightText(searchStore.getHighlightName());
        } else if (!TextUtils.isEmpty(searchStore.getName())){
            setHighlightText(searchStore.getName());
        } else {
            titleView.setText("");
        }
            }

        private void setHighlightText(String text) {
            Object[][] results = getWord(text);
            // With no markers, getWord returns null, so the text is shown as it is.
            if (results == null || results.length == 0 || results[0] == null || results[0].length == 0) {
                titleView.setText(text);
            } else {

                SpannableStringBuilder spannable = new SpannableStringBuilder();
                String contentToSB = text;
                // Offsets in results are positions in the original tagged text. contentToSB is the
                // part of that text that begins at lastEnd, so subtracting lastEnd turns each
                // offset into a position inside contentToSB.
                int len = results[0].length;
                // 上一个匹配在原文中的结束位置
                int lastEnd = 0;
                for (int i = 0; i < len; i++) {
                    String searchWord = (String) results[0][i];

                    int startIndex = (int) results[1][i];
                    int endIndex = (int) results[2][i];

                    SpannableString span = new SpannableString(searchWord);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EF7171"));
                    span.setSpan(colorSpan, 0, searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Worked example for "ab<em>cd</em>ef": start is 2 and end is 13. lastWord
                    // becomes "ab", contentToSB becomes "ef", "ab" and a colored "cd" are
                    // appended, and the tail "ef" is added after the loop, which gives "abcdef".
                    String lastWord = contentToSB.substring(0, startIndex - lastEnd);
                    contentToSB = contentToSB.substring(endIndex - lastEnd, contentToSB.length());

                    if (lastWord.length() > 0) {
                        spannable.append(lastWord);
                    }

                    spannable.append(span);
                    lastEnd = endIndex;
                }
                if (contentToSB.length() > 0) {
                    spannable.append(contentToSB);
                }
                titleView.setText(spannable);
            }
        }
    }


    /**
     * 将搜索中的关键字匹配出来
     */
    public static Object[][] getWord(String input) {
        ArrayList<String> word = new ArrayList<>(4);
        ArrayList<Integer> startIndex = new ArrayList<>(4);
        ArrayList<Integer> endIndex = new ArrayList<>(4);
        Pattern patter = Pattern.compile("<em>(.*?)</em>");
        Matcher matcher = patter.matcher(input);
        String tmp;
        int index = 0;
        while (matcher.find()) {
            try {
                tmp = matcher.group(1);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            word.add(index, tmp);
            startIndex.add(index, matcher.start());
            endIndex.add(index, matcher.end());
            index++;
        }

        if (word.size() == 0) {
            return null;
        }

        int[] shape = new int[]{3, word.size()};
        // Builds an Object[3][n] array. Each row is then replaced by an array of the right element
        // type, so callers can cast res[0] elements to String and unbox the elements of res[1] and
        // res[2].
        Object[][] res = (Object[][]) Array.newInstance(Object.class, shape);
        res[0] = word.toArray(new String[word.size()]);
        res[1] = startIndex.toArray(new Integer[startIndex.size()]);
        res[2] = endIndex.toArray(new Integer[endIndex.size()]);
        return res;
    }

}

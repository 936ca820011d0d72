/*
 * Keeps several independent recent-search lists in SpHelper storage, each under its own key as a
 * JSON array. Each getter returns a new empty list when the stored value is empty, and otherwise
 * the decoded list. Each adder reads its list, moves or inserts the entry at the front, drops the
 * oldest entry when a full list gains a new one, writes the whole list back and returns it. Each
 * clearer stores an empty value, which the matching getter then reads as an empty list. Caps are 8
 * for the plain list, 30 for the duoluno list and 20 for the rest.
 */
package com.ixderia.search.utils;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;
import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    public static List<String> getSearchHistory(){
        String history= SpHelper.getString("search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            // The TypeToken keeps the element type List<String> at runtime, so the JSON array
            // decodes to strings.
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addSearchHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getSearchHistory();
        int size = searchHistory.size();
        // A repeat is removed first so that it reappears once, at the front, rather than twice.
        // List.remove(Object) drops only the first equal string.
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        // Trimming needs both conditions, because a repeat leaves the length unchanged and only a
        // list that held exactly 8 entries before the insert grows past the cap. For example, 8
        // stored plus a new word gives 9, and remove(8) drops the oldest. With 5 stored, the
        // result is 6 and nothing is trimmed. A stored list longer than 8 is not trimmed at all.
        if(size==8&&!contains){
            searchHistory.remove(8);
        }
        // The whole list is rewritten on every add, so the stored order is the returned order,
        // newest first.
        SpHelper.put("search_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }

    public static void clearSearchHistory(){
        SpHelper.put("search_history","");
    }

    public static List<LocalSearchHisMo> getDuolunoSearchHistory(){
        String history= SpHelper.getString("duoluno_search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<LocalSearchHisMo>>(){}.getType());
        }
    }

    public static List<LocalSearchHisMo> addDuolunoSearchHistory(LocalSearchHisMo content){
        boolean contains=false;
        List<LocalSearchHisMo> searchHistory = getDuolunoSearchHistory();
        int size = searchHistory.size();
        // Entries match on both type and word, so the same word under another type stays a
        // separate entry. The loop stops at the first match.
        for(int i=0;i<size;i++){
            if(searchHistory.get(i).type==content.type && searchHistory.get(i).word.equals(content.word)){
                searchHistory.remove(i);
                contains=true;
                break;
            }
        }
        searchHistory.add(0,content);
        if(size==30&&!contains){
            // Same rule as the plain list, with a cap of 30: 30 stored plus a new entry gives 31,
            // and index 30 is the oldest.
            searchHistory.remove(30);
        }
        SpHelper.put("duoluno_search_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }

    public static void clearDuolunoSearchHistory(){
        SpHelper.put("duoluno_search_history","");
    }



    public static void clearTeacherCircleHistory(){
        // This key has a double underscore and must stay identical to the one in
        // getTeacherCircleHistory and addTeacherCircleHistory, or clearing would miss the stored
        // list.
        SpHelper.put("teacher__circle_history","");
    }


    public static void clearProductSearchHistory(){
        SpHelper.put("product_search_history","");
    }


    public static List<String> getGlobalSearchHistory(){
        String history= SpHelper.getString("global__search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addGlobalSearchHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getGlobalSearchHistory();
        int size = searchHistory.size();
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        if(size==20&&!contains){
            // Size is read before the insert, so with 20 stored entries and a new word the list
            // reaches 21, and index 20, the last, is removed.
            searchHistory.remove(20);
        }
        SpHelper.put("global__search_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }

    public static void clearGlobalSearchHistory(){
        SpHelper.put("global__search_history","");
    }

    public static List<String> getTeacherCircleHistory(){
        String history= SpHelper.getString("teacher__circle_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addTeacherCircleHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getTeacherCircleHistory();
        int size = searchHistory.size();
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        if(size==20&&!contains){
            searchHistory.remove(20);
        }
        SpHelper.put("teacher__circle_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }


    public static List<String> getProductSearchHistory(){
        String history= SpHelper.getString("product_search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addProductSearchHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getProductSearchHistory();
        int size = searchHistory.size();
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        if(size==20&&!contains){
            searchHistory.remove(20);
        }
        // This is written with GsonUtils.toJson and read back with GsonUtils.fromJson.
        SpHelper.put("product_search_history", GsonUtils.toJson(searchHistory));
        return searchHistory;
    }



    public static List<String> getSmallTargetSearchHistory(){
        String history= SpHelper.getString("small_target_search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addSmallTargetSearchHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getSmallTargetSearchHistory();
        int size = searchHistory.size();
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        if(size==20&&!contains){
            searchHistory.remove(20);
        }
        SpHelper.put("small_target_search_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }



    public static void clearSmallTargetSearchHistory(){
        SpHelper.put("small_target_search_history","");
    }


    public static List<String> getEvaluateSearchHistory(){
        String history= SpHelper.getString("evaluate_search_history", "");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }else{
            return GsonUtils.fromJson(history,new TypeToken<List<String>>(){}.getType());
        }
    }

    public static List<String> addEvaluateSearchHistory(String content){
        boolean contains=false;
        List<String> searchHistory = getEvaluateSearchHistory();
        int size = searchHistory.size();
        if(searchHistory.contains(content)){
            searchHistory.remove(content);
            contains=true;
        }
        searchHistory.add(0,content);
        if(size==20&&!contains){
            searchHistory.remove(20);
        }
        SpHelper.put("evaluate_search_history",new Gson().toJson(searchHistory));
        return searchHistory;
    }
    /**
     * Like the other clearers, this only overwrites the stored value. Lists already returned to
     * callers keep their contents.
     */
    public static void clearEvaluateSearchHistory(){
        SpHelper.put("evaluate_search_history","");
    }

}

/*
 * Maps this module's data-binding layouts to their binding classes for the androidx
 * DataBinderMapper contract. A layout resource id is first turned into a small local number by
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag against the one string expected for that layout, and constructs the matching BindingImpl.
 * getLayoutId works in the other direction, from tag string back to resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. All three tables are static, filled once in static initializers and only read by
 * this class afterwards, while collectDependencies supplies further mappers for layouts outside
 * this module.
 */
package com.lornelio.malt.listen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.databinding.ActAlbumDetailBindingImpl;
import com.lornelio.malt.listen.databinding.ActAlbumUpdateBindingImpl;
import com.lornelio.malt.listen.databinding.ActAnchorBindingImpl;
import com.lornelio.malt.listen.databinding.ActGratifiedListenBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenCategoriesBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenDownloadAlbumDetailBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenDownloadBatchBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenDownloadMainBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenSearchListenBindingImpl;
import com.lornelio.malt.listen.databinding.ActListenSubscribeListBindingImpl;
import com.lornelio.malt.listen.databinding.ChooseDialogListenRvItemBindingImpl;
import com.lornelio.malt.listen.databinding.FragmentListenDownloadAlbumBindingImpl;
import com.lornelio.malt.listen.databinding.FragmentListenDownloadMusicBindingImpl;
import com.lornelio.malt.listen.databinding.IncludeAlbumHeaderBindingImpl;
import com.lornelio.malt.listen.databinding.IncludeAnchorHeaderBindingImpl;
import com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBindingImpl;
import com.lornelio.malt.listen.databinding.IncludeMyTabTopChoicBindingImpl;
import com.lornelio.malt.listen.databinding.ItemPlayerRecommendedBindingImpl;
import com.lornelio.malt.listen.databinding.ListenLoadMoreViewBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvBotiqueListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvFriendListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvGratifiedListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvIntellectListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenAlbumBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenDirectoryBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenHistoryBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenPastBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenSearchingBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenUpdateBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvListenVoiceBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvOftenListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvRecommendListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvStoryListenBindingImpl;
import com.lornelio.malt.listen.databinding.RvIvTabListenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers null or 0 for a layout, tag or id it does not know, signalling that the
 * input is not one of this module's. It throws only when the layout is known but the view's tag is
 * missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers run from 1 to 34 with no gaps and no zero, because SparseIntArray.get
     * returns 0 for an absent key and 0 must stay free to mean unknown layout. Adding a layout
     * needs a new number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and
     * a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTALBUMDETAIL = 1;

    private static final int LAYOUT_ACTALBUMUPDATE = 2;

    private static final int LAYOUT_ACTANCHOR = 3;

    private static final int LAYOUT_ACTGRATIFIEDLISTEN = 4;

    private static final int LAYOUT_ACTLISTENCATEGORIES = 5;

    private static final int LAYOUT_ACTLISTENDOWNLOADALBUMDETAIL = 6;

    private static final int LAYOUT_ACTLISTENDOWNLOADBATCH = 7;

    private static final int LAYOUT_ACTLISTENDOWNLOADMAIN = 8;

    private static final int LAYOUT_ACTLISTENSEARCHLISTEN = 9;

    private static final int LAYOUT_ACTLISTENSUBSCRIBELIST = 10;

    private static final int LAYOUT_CHOOSEDIALOGLISTENRVITEM = 11;

    private static final int LAYOUT_FRAGMENTLISTENDOWNLOADALBUM = 12;

    private static final int LAYOUT_FRAGMENTLISTENDOWNLOADMUSIC = 13;

    private static final int LAYOUT_INCLUDEALBUMHEADER = 14;

    private static final int LAYOUT_INCLUDEANCHORHEADER = 15;

    private static final int LAYOUT_INCLUDELISTENEMPTYVIEW = 16;

    private static final int LAYOUT_INCLUDEMYTABTOPCHOIC = 17;

    private static final int LAYOUT_ITEMPLAYERRECOMMENDED = 18;

    private static final int LAYOUT_LISTENLOADMOREVIEW = 19;

    private static final int LAYOUT_RVIVBOTIQUELISTEN = 20;

    private static final int LAYOUT_RVIVFRIENDLISTEN = 21;

    private static final int LAYOUT_RVIVGRATIFIEDLISTEN = 22;

    private static final int LAYOUT_RVIVINTELLECTLISTEN = 23;

    private static final int LAYOUT_RVIVLISTENALBUM = 24;

    private static final int LAYOUT_RVIVLISTENDIRECTORY = 25;

    private static final int LAYOUT_RVIVLISTENHISTORY = 26;

    private static final int LAYOUT_RVIVLISTENPAST = 27;

    private static final int LAYOUT_RVIVLISTENSEARCHING = 28;

    private static final int LAYOUT_RVIVLISTENUPDATE = 29;

    private static final int LAYOUT_RVIVLISTENVOICE = 30;

    private static final int LAYOUT_RVIVOFTENLISTEN = 31;

    private static final int LAYOUT_RVIVRECOMMENDLISTEN = 32;

    private static final int LAYOUT_RVIVSTORYLISTEN = 33;

    /**
     * Highest local number. The capacities of 34 used by the tables below match this count, but
     * they are only initial sizes, and the collections grow if more entries are put.
     */
    private static final int LAYOUT_RVIVTABLISTEN = 34;

    /**
     * Translates an R.layout resource id, whose value is not a small constant, into the dense
     * local number that the switch in getDataBinder uses.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

    static {
        // Each put pairs one layout resource with its local number. Keys are resource ids, so a
        // second put for the same id would silently replace the first.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_album_detail, LAYOUT_ACTALBUMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_album_update, LAYOUT_ACTALBUMUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_anchor, LAYOUT_ACTANCHOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_gratified_listen, LAYOUT_ACTGRATIFIEDLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_categories, LAYOUT_ACTLISTENCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_download_album_detail, LAYOUT_ACTLISTENDOWNLOADALBUMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_download_batch, LAYOUT_ACTLISTENDOWNLOADBATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_download_main, LAYOUT_ACTLISTENDOWNLOADMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_search_listen, LAYOUT_ACTLISTENSEARCHLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listen_subscribe_list, LAYOUT_ACTLISTENSUBSCRIBELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_dialog_listen_rv_item, LAYOUT_CHOOSEDIALOGLISTENRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listen_download_album, LAYOUT_FRAGMENTLISTENDOWNLOADALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listen_download_music, LAYOUT_FRAGMENTLISTENDOWNLOADMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_album_header, LAYOUT_INCLUDEALBUMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_anchor_header, LAYOUT_INCLUDEANCHORHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_listen_empty_view, LAYOUT_INCLUDELISTENEMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_my_tab_top_choic, LAYOUT_INCLUDEMYTABTOPCHOIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_recommended, LAYOUT_ITEMPLAYERRECOMMENDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listen_load_more_view, LAYOUT_LISTENLOADMOREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_botique_listen, LAYOUT_RVIVBOTIQUELISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_friend_listen, LAYOUT_RVIVFRIENDLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_gratified_listen, LAYOUT_RVIVGRATIFIEDLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_intellect_listen, LAYOUT_RVIVINTELLECTLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_album, LAYOUT_RVIVLISTENALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_directory, LAYOUT_RVIVLISTENDIRECTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_history, LAYOUT_RVIVLISTENHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_past, LAYOUT_RVIVLISTENPAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_searching, LAYOUT_RVIVLISTENSEARCHING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_update, LAYOUT_RVIVLISTENUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_listen_voice, LAYOUT_RVIVLISTENVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_often_listen, LAYOUT_RVIVOFTENLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_recommend_listen, LAYOUT_RVIVRECOMMENDLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_story_listen, LAYOUT_RVIVSTORYLISTEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_tab_listen, LAYOUT_RVIVTABLISTEN);
    }

    /**
     * Single-root path: returns a new binding for a view inflated from one of this module's
     * layouts, or null when layoutId is not in the table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.act_anchor maps to 3 (LAYOUT_ACTANCHOR), while a resource id from any
        // other module maps to the default 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For 0 the whole block is skipped, and the method falls through to return null without
        // touching the view.
        if(localizedLayoutId > 0) {
            // The root view's tag carries the layout identity as a string such as
            // "layout/act_anchor_0". It is read once and compared in whichever case is selected.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this fails
            // with an exception instead of returning null, which callers would read as an unknown
            // layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is one case per local number from 1 to 34, and each follows the same pattern:
            // exact tag match, construct, or throw. Because every case ends in return or throw,
            // none falls through to the next.
            switch(localizedLayoutId) {
                // Traced: layoutId R.layout.act_album_detail gives 1, the tag must then equal
                // "layout/act_album_detail_0", and ActAlbumDetailBindingImpl is built on the given
                // component and view.
                case  LAYOUT_ACTALBUMDETAIL: {
                    // The literal is the receiver, so equals works even though tag is typed
                    // Object. A tag that is a non-String object, or a string differing in any
                    // character, fails the match.
                    if ("layout/act_album_detail_0".equals(tag)) {
                        return new ActAlbumDetailBindingImpl(component, view);
                    }
                    // Reaching here means the layout id is known but the tag names something else.
                    // The message includes the received tag so the mismatch shows in the exception
                    // text.
                    throw new IllegalArgumentException("The tag for act_album_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTALBUMUPDATE: {
                    if ("layout/act_album_update_0".equals(tag)) {
                        return new ActAlbumUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_album_update is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTANCHOR: {
                    if ("layout/act_anchor_0".equals(tag)) {
                        return new ActAnchorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_anchor is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTGRATIFIEDLISTEN: {
                    if ("layout/act_gratified_listen_0".equals(tag)) {
                        return new ActGratifiedListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_gratified_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENCATEGORIES: {
                    if ("layout/act_listen_categories_0".equals(tag)) {
                        return new ActListenCategoriesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_categories is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENDOWNLOADALBUMDETAIL: {
                    if ("layout/act_listen_download_album_detail_0".equals(tag)) {
                        return new ActListenDownloadAlbumDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_download_album_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENDOWNLOADBATCH: {
                    if ("layout/act_listen_download_batch_0".equals(tag)) {
                        return new ActListenDownloadBatchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_download_batch is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENDOWNLOADMAIN: {
                    if ("layout/act_listen_download_main_0".equals(tag)) {
                        return new ActListenDownloadMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_download_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENSEARCHLISTEN: {
                    if ("layout/act_listen_search_listen_0".equals(tag)) {
                        return new ActListenSearchListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_search_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTLISTENSUBSCRIBELIST: {
                    if ("layout/act_listen_subscribe_list_0".equals(tag)) {
                        return new ActListenSubscribeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listen_subscribe_list is invalid. Received: " + tag);
                }
                // The same pattern holds for the item and fragment layouts: each binding class is
                // built only when the tag text matches the layout named in the case label.
                case  LAYOUT_CHOOSEDIALOGLISTENRVITEM: {
                    if ("layout/choose_dialog_listen_rv_item_0".equals(tag)) {
                        return new ChooseDialogListenRvItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for choose_dialog_listen_rv_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLISTENDOWNLOADALBUM: {
                    if ("layout/fragment_listen_download_album_0".equals(tag)) {
                        return new FragmentListenDownloadAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_listen_download_album is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLISTENDOWNLOADMUSIC: {
                    if ("layout/fragment_listen_download_music_0".equals(tag)) {
                        return new FragmentListenDownloadMusicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_listen_download_music is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEALBUMHEADER: {
                    if ("layout/include_album_header_0".equals(tag)) {
                        return new IncludeAlbumHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_album_header is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEANCHORHEADER: {
                    if ("layout/include_anchor_header_0".equals(tag)) {
                        return new IncludeAnchorHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_anchor_header is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDELISTENEMPTYVIEW: {
                    if ("layout/include_listen_empty_view_0".equals(tag)) {
                        return new IncludeListenEmptyViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_listen_empty_view is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEMYTABTOPCHOIC: {
                    if ("layout/include_my_tab_top_choic_0".equals(tag)) {
                        return new IncludeMyTabTopChoicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_my_tab_top_choic is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPLAYERRECOMMENDED: {
                    if ("layout/item_player_recommended_0".equals(tag)) {
                        return new ItemPlayerRecommendedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_player_recommended is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTENLOADMOREVIEW: {
                    if ("layout/listen_load_more_view_0".equals(tag)) {
                        return new ListenLoadMoreViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listen_load_more_view is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVBOTIQUELISTEN: {
                    if ("layout/rv_iv_botique_listen_0".equals(tag)) {
                        return new RvIvBotiqueListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_botique_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVFRIENDLISTEN: {
                    if ("layout/rv_iv_friend_listen_0".equals(tag)) {
                        return new RvIvFriendListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_friend_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVGRATIFIEDLISTEN: {
                    if ("layout/rv_iv_gratified_listen_0".equals(tag)) {
                        return new RvIvGratifiedListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_gratified_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVINTELLECTLISTEN: {
                    if ("layout/rv_iv_intellect_listen_0".equals(tag)) {
                        return new RvIvIntellectListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_intellect_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENALBUM: {
                    if ("layout/rv_iv_listen_album_0".equals(tag)) {
                        return new RvIvListenAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_album is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENDIRECTORY: {
                    if ("layout/rv_iv_listen_directory_0".equals(tag)) {
                        return new RvIvListenDirectoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_directory is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENHISTORY: {
                    if ("layout/rv_iv_listen_history_0".equals(tag)) {
                        return new RvIvListenHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_history is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENPAST: {
                    if ("layout/rv_iv_listen_past_0".equals(tag)) {
                        return new RvIvListenPastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_past is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENSEARCHING: {
                    if ("layout/rv_iv_listen_searching_0".equals(tag)) {
                        return new RvIvListenSearchingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_searching is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENUPDATE: {
                    if ("layout/rv_iv_listen_update_0".equals(tag)) {
                        return new RvIvListenUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_update is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVLISTENVOICE: {
                    if ("layout/rv_iv_listen_voice_0".equals(tag)) {
                        return new RvIvListenVoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_listen_voice is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVOFTENLISTEN: {
                    if ("layout/rv_iv_often_listen_0".equals(tag)) {
                        return new RvIvOftenListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_often_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVRECOMMENDLISTEN: {
                    if ("layout/rv_iv_recommend_listen_0".equals(tag)) {
                        return new RvIvRecommendListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_recommend_listen is invalid. Received: " + tag);
                }
                case  LAYOUT_RVIVSTORYLISTEN: {
                    if ("layout/rv_iv_story_listen_0".equals(tag)) {
                        return new RvIvStoryListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_story_listen is invalid. Received: " + tag);
                }
                // Last case, number 34. A local number with no case here would drop out of the
                // switch and return null even though the lookup knew the layout.
                case  LAYOUT_RVIVTABLISTEN: {
                    if ("layout/rv_iv_tab_listen_0".equals(tag)) {
                        return new RvIvTabListenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_iv_tab_listen is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known
        // number returns or throws inside its case.
        return null;
    }

    /**
     * Multi-root path: returns null for a null or empty array and for an unknown layoutId. For a
     * known layout it first requires views[0] to have a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below, which would otherwise throw
        // ArrayIndexOutOfBoundsException on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same resource-id to local-number translation as the single-view overload, with
        // 0 meaning the layout is not in this module's table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. The other elements of the array are never
            // examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No switch follows the tag check, so even a tagged known layout ends here with null.
        return null;
    }

    /**
     * Reverse of getDataBinder's tag check: turns a root tag string back into its R.layout id,
     * answering 0 when the tag is null or not one of the 34 known strings.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null is answered with 0 before the lookup. HashMap.get(null) would also find nothing
        // here, so null and unknown tags give the same result.
        if (tag == null) {
            return 0;
        }
        // The map yields a boxed Integer or null. The null check below prevents the
        // NullPointerException that unboxing a missing entry would cause.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Example: "layout/act_anchor_0" returns R.layout.act_anchor, while "layout/act_anchor_1"
        // or any other unlisted text returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id into its name through InnerBrLookup. Id 2 gives "viewModel", and an id
     * with no entry, such as 3, gives null because SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of modules and libraries this one depends on, so layouts and variable ids
     * those mappers know can be resolved alongside this module's own.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added. A new list and new mapper instances are
        // created on every call, so each caller receives its own list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The base-adapters mapper from the androidx data binding library is added first. The
        // remaining entries are mappers from other modules and libraries, each in its own package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
        result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
        result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
        result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
        result.add(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
        result.add(new com.ixderia.search.DataBinderMapperImpl());
        result.add(new com.ixderia.search_api.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the variable-id-to-name table used by convertBrIdToString. As a nested class, its
     * table is built on first access to sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Keys are sparse ints, so SparseArray stores them without boxing. The 6 is only a
         * starting capacity; five entries are put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 is named "_all". The remaining entries are ids 1, 2, 4 and 7, and ids 3, 5 and
            // 6 have no name in this table.
            sKeys.put(0, "_all");
            sKeys.put(2, "viewModel");
            sKeys.put(4, "onLongClickPresenter");
            // Insertion order does not matter, because SparseArray keeps its keys sorted; putting
            // 1 after 4 still leaves every lookup correct.
            sKeys.put(1, "onClickPresenter");
            sKeys.put(7, "libAppUtil");
        }
    }

    /**
     * Holds the tag-string-to-layout table used by getLayoutId. Like InnerBrLookup, it is filled
     * on first access, so it is never built unless getLayoutId is called.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Has 34 entries, one per local layout number, each keyed by exactly the tag string
         * getDataBinder compares against.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

        static {
            // Every key here must match, character for character, the literal checked in the
            // corresponding case of getDataBinder. If the two drift apart, getLayoutId and
            // getDataBinder disagree about the same view.
            sKeys.put("layout/act_album_detail_0", R.layout.act_album_detail);
            sKeys.put("layout/act_album_update_0", R.layout.act_album_update);
            sKeys.put("layout/act_anchor_0", R.layout.act_anchor);
            sKeys.put("layout/act_gratified_listen_0", R.layout.act_gratified_listen);
            sKeys.put("layout/act_listen_categories_0", R.layout.act_listen_categories);
            sKeys.put("layout/act_listen_download_album_detail_0", R.layout.act_listen_download_album_detail);
            sKeys.put("layout/act_listen_download_batch_0", R.layout.act_listen_download_batch);
            sKeys.put("layout/act_listen_download_main_0", R.layout.act_listen_download_main);
            sKeys.put("layout/act_listen_search_listen_0", R.layout.act_listen_search_listen);
            sKeys.put("layout/act_listen_subscribe_list_0", R.layout.act_listen_subscribe_list);
            sKeys.put("layout/choose_dialog_listen_rv_item_0", R.layout.choose_dialog_listen_rv_item);
            sKeys.put("layout/fragment_listen_download_album_0", R.layout.fragment_listen_download_album);
            sKeys.put("layout/fragment_listen_download_music_0", R.layout.fragment_listen_download_music);
            sKeys.put("layout/include_album_header_0", R.layout.include_album_header);
            sKeys.put("layout/include_anchor_header_0", R.layout.include_anchor_header);
            sKeys.put("layout/include_listen_empty_view_0", R.layout.include_listen_empty_view);
            sKeys.put("layout/include_my_tab_top_choic_0", R.layout.include_my_tab_top_choic);
            sKeys.put("layout/item_player_recommended_0", R.layout.item_player_recommended);
            sKeys.put("layout/listen_load_more_view_0", R.layout.listen_load_more_view);
            sKeys.put("layout/rv_iv_botique_listen_0", R.layout.rv_iv_botique_listen);
            sKeys.put("layout/rv_iv_friend_listen_0", R.layout.rv_iv_friend_listen);
            sKeys.put("layout/rv_iv_gratified_listen_0", R.layout.rv_iv_gratified_listen);
            sKeys.put("layout/rv_iv_intellect_listen_0", R.layout.rv_iv_intellect_listen);
            sKeys.put("layout/rv_iv_listen_album_0", R.layout.rv_iv_listen_album);
            sKeys.put("layout/rv_iv_listen_directory_0", R.layout.rv_iv_listen_directory);
            sKeys.put("layout/rv_iv_listen_history_0", R.layout.rv_iv_listen_history);
            sKeys.put("layout/rv_iv_listen_past_0", R.layout.rv_iv_listen_past);
            sKeys.put("layout/rv_iv_listen_searching_0", R.layout.rv_iv_listen_searching);
            sKeys.put("layout/rv_iv_listen_update_0", R.layout.rv_iv_listen_update);
            sKeys.put("layout/rv_iv_listen_voice_0", R.layout.rv_iv_listen_voice);
            sKeys.put("layout/rv_iv_often_listen_0", R.layout.rv_iv_often_listen);
            sKeys.put("layout/rv_iv_recommend_listen_0", R.layout.rv_iv_recommend_listen);
            sKeys.put("layout/rv_iv_story_listen_0", R.layout.rv_iv_story_listen);
            // Last entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the switch but not here
            // would still bind through getDataBinder, while getLayoutId would answer 0 for its
            // tag.
            sKeys.put("layout/rv_iv_tab_listen_0", R.layout.rv_iv_tab_listen);
        }
    }
}

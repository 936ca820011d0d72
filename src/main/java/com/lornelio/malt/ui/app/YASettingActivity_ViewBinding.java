/*
 * Its constructor looks up thirty views of the activity's layout and stores them in the activity's
 * fields. It puts a debounced click listener on seventeen of them, plus a long-press listener on
 * the about row, and every click goes to the activity's one onViewClicked. The clickable views are
 * also kept in fields of this class so that unbind can take the listeners off again. unbind clears
 * the activity's fields and those listeners and may run once per binding; a second call throws.
 */
package com.lornelio.malt.ui.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

/**
 * Binds the setting rows, switches and texts of YASettingActivity, routes the rows' clicks to
 * onViewClicked and a long press on the about row to onLongClick. ButterKnife.bind(activity) finds it
 * by name, as it does the other *_ViewBinding classes.
 */
public class YASettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind, which is how a second unbind
     * call is detected.
     */
    private YASettingActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each is the same view as the
     * activity field bound to that id, e.g. view_llBlackList is the row held in
     * llShieldingAccount.
     */
    private View view_llSecurity;
    private View view_llAddressEdit;
    private View view_llBlackList;
    private View view_about;
    private View view_tvLogout;
    private View view_llInfoMobile;
    private View view_llCleanCache;
    private View view_ll4gAuto;
    private View view_llMusicAuto;
    private View view_llDirectMessages;
    private View view_llPrivacy;
    private View view_llChildrenPrivacy;
    private View view_llPersonalized;
    private View view_llPrivacyMore;
    private View view_llMoreListen;
    private View view_llListenAlbumPush;
    private View view_llNoticeSet;

    /**
     * Must run after the activity's layout is set, since every view is looked up in source. Each
     * findRequired call throws IllegalStateException naming the quoted field or method when the id
     * is missing, and findRequiredViewAsType also throws when the view is not of the given class.
     */
    @UiThread
    public YASettingActivity_ViewBinding(YASettingActivity target, View source) {
        // Kept for unbind and captured by every listener below, so the views reference the
        // activity until unbind removes those listeners.
        this.target = target;

        // findRequiredViewAsType casts to the class passed in, so the layout's view must be that
        // class or a subclass of it.
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", TitleToolbar.class);
        target.llSecurity = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
        target.llAddressEdit = Utils.findRequiredViewAsType(source, R.id.ll_address_edit, "field 'llAddressEdit'", LinearLayout.class);
        // The field named llShieldingAccount holds the row with id ll_black_list; its click
        // binding below is stored as view_llBlackList.
        target.llShieldingAccount = Utils.findRequiredViewAsType(source, R.id.ll_black_list, "field 'llShieldingAccount'", LinearLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", LinearLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        // The switches are checked against android.widget.Switch, so a switch of an unrelated
        // class in the layout fails this lookup.
        target.switchInfoMobile = Utils.findRequiredViewAsType(source, R.id.switch_info_mobile, "field 'switchInfoMobile'", Switch.class);
        target.switchPersonalized = Utils.findRequiredViewAsType(source, R.id.switch_personalized, "field 'switchPersonalized'", Switch.class);
        target.switchMusicAuto = Utils.findRequiredViewAsType(source, R.id.switch_music_auto, "field 'switchMusicAuto'", Switch.class);
        // switch4G and the other Switch fields get no listener here; only the rows and the logout
        // text receive clicks.
        target.switch4G = Utils.findRequiredViewAsType(source, R.id.switch_4g, "field 'switch4G'", Switch.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.llCleanCache = Utils.findRequiredViewAsType(source, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
        target.llInfoMobile = Utils.findRequiredViewAsType(source, R.id.ll_info_mobile, "field 'llInfoMobile'", LinearLayout.class);
        target.ll4GAuto = Utils.findRequiredViewAsType(source, R.id.ll_4g_auto, "field 'll4GAuto'", LinearLayout.class);
        target.llMusicAuto = Utils.findRequiredViewAsType(source, R.id.ll_music_auto, "field 'llMusicAuto'", LinearLayout.class);
        target.llDirectMessages = Utils.findRequiredViewAsType(source, R.id.ll_direct_messages, "field 'llDirectMessages'", LinearLayout.class);
        target.tvDirectMessages = Utils.findRequiredViewAsType(source, R.id.tv_direct_messages, "field 'tvDirectMessages'", TextView.class);
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.llChildrenPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_children_privacy, "field 'llChildrenPrivacy'", LinearLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.llPersonalized = Utils.findRequiredViewAsType(source, R.id.ll_personalized, "field 'llPersonalized'", LinearLayout.class);
        target.llPrivacyMore = Utils.findRequiredViewAsType(source, R.id.ll_privacy_more, "field 'llPrivacyMore'", LinearLayout.class);
        target.switchShieldingAccount = Utils.findRequiredViewAsType(source, R.id.switch_shielding_account, "field 'switchShieldingAccount'", Switch.class);
        target.tvMessagePhone = Utils.findRequiredViewAsType(source, R.id.tv_message_phone, "field 'tvMessagePhone'", TextView.class);
        target.llMoreListen = Utils.findRequiredViewAsType(source, R.id.ll_more_listen, "field 'llMoreListen'", LinearLayout.class);
        target.switchLockUp = Utils.findRequiredViewAsType(source, R.id.switch_lock_up, "field 'switchLockUp'", Switch.class);
        target.llListenAlbumPush = Utils.findRequiredViewAsType(source, R.id.ll_listen_album_push, "field 'llListenAlbumPush'", LinearLayout.class);
        target.switchListenAlbumPush = Utils.findRequiredViewAsType(source, R.id.switch_listen_album_push, "field 'switchListenAlbumPush'", Switch.class);
        target.llNoticeSet = Utils.findRequiredViewAsType(source, R.id.ll_notice_set, "field 'llNoticeSet'", LinearLayout.class);
        // Reused for each clickable view in turn; each id is looked up again even where the same
        // id was bound to a field above, which yields the same view.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_security, "method 'onViewClicked'");
        view_llSecurity = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one, from any
        // listener of that class, has been released on the main thread, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row calls the same onViewClicked, so the view passed in is the only thing
                // that tells the rows apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_edit, "method 'onViewClicked'");
        view_llAddressEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'onViewClicked'");
        view_llBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The about row is the only view with two listeners, which is why its description names
        // both methods.
        view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked' and method 'onLongClick'");
        view_about = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain listener, not debounced; returning true consumes the long press so Android does
        // not also deliver a click when the finger lifts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onLongClick(v);
                return true;
            }
        });
        // The logout text is the one clickable view that is a TextView rather than a row layout;
        // it is also bound to tvLogout above.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view_tvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info_mobile, "method 'onViewClicked'");
        view_llInfoMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onViewClicked'");
        view_llCleanCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity field for this id is named ll4GAuto while this holder is view_ll4gAuto;
        // both refer to the same row.
        view = Utils.findRequiredView(source, R.id.ll_4g_auto, "method 'onViewClicked'");
        view_ll4gAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_music_auto, "method 'onViewClicked'");
        view_llMusicAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_direct_messages, "method 'onViewClicked'");
        view_llDirectMessages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
        view_llPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_children_privacy, "method 'onViewClicked'");
        view_llChildrenPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personalized, "method 'onViewClicked'");
        view_llPersonalized = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_more, "method 'onViewClicked'");
        view_llPrivacyMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_listen, "method 'onViewClicked'");
        view_llMoreListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_listen_album_push, "method 'onViewClicked'");
        view_llListenAlbumPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; the order of these blocks does not matter, as each only sets listeners on
        // its own view.
        view = Utils.findRequiredView(source, R.id.ll_notice_set, "method 'onViewClicked'");
        view_llNoticeSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled first, so a repeat call hits the check and
        // throws instead of working on cleared fields.
        YASettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; any later use of these fields in the
        // activity gives a NullPointerException.
        target.toolbarMain = null;
        target.llSecurity = null;
        target.llAddressEdit = null;
        target.llShieldingAccount = null;
        target.tvVersion = null;
        target.about = null;
        target.tvLogout = null;
        target.switchInfoMobile = null;
        target.switchPersonalized = null;
        target.switchMusicAuto = null;
        target.switch4G = null;
        target.tvCache = null;
        target.llCleanCache = null;
        target.llInfoMobile = null;
        target.ll4GAuto = null;
        target.llMusicAuto = null;
        target.llDirectMessages = null;
        target.tvDirectMessages = null;
        target.llPrivacy = null;
        target.llChildrenPrivacy = null;
        target.ivArrow = null;
        target.llPersonalized = null;
        target.llPrivacyMore = null;
        target.switchShieldingAccount = null;
        target.tvMessagePhone = null;
        target.llMoreListen = null;
        target.switchLockUp = null;
        target.llListenAlbumPush = null;
        target.switchListenAlbumPush = null;
        target.llNoticeSet = null;

        // Taking the listeners off breaks the link from each view back to the activity that the
        // listeners captured; each holder is then nulled so this binding keeps no views.
        view_llSecurity.setOnClickListener(null);
        view_llSecurity = null;
        view_llAddressEdit.setOnClickListener(null);
        view_llAddressEdit = null;
        view_llBlackList.setOnClickListener(null);
        view_llBlackList = null;
        // The about row had two listeners, so both are removed.
        view_about.setOnClickListener(null);
        view_about.setOnLongClickListener(null);
        view_about = null;
        view_tvLogout.setOnClickListener(null);
        view_tvLogout = null;
        view_llInfoMobile.setOnClickListener(null);
        view_llInfoMobile = null;
        view_llCleanCache.setOnClickListener(null);
        view_llCleanCache = null;
        view_ll4gAuto.setOnClickListener(null);
        view_ll4gAuto = null;
        view_llMusicAuto.setOnClickListener(null);
        view_llMusicAuto = null;
        view_llDirectMessages.setOnClickListener(null);
        view_llDirectMessages = null;
        view_llPrivacy.setOnClickListener(null);
        view_llPrivacy = null;
        view_llChildrenPrivacy.setOnClickListener(null);
        view_llChildrenPrivacy = null;
        view_llPersonalized.setOnClickListener(null);
        view_llPersonalized = null;
        view_llPrivacyMore.setOnClickListener(null);
        view_llPrivacyMore = null;
        view_llMoreListen.setOnClickListener(null);
        view_llMoreListen = null;
        view_llListenAlbumPush.setOnClickListener(null);
        view_llListenAlbumPush = null;
        view_llNoticeSet.setOnClickListener(null);
        view_llNoticeSet = null;
    }
}

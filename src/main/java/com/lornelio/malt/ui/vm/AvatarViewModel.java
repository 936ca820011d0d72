/*
 * Selectable list item for one avatar URL at a given position, shown with the user avatar layout;
 * title stays null until callers fill it.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class AvatarViewModel extends BaseViewModel {

    public ObservableBoolean selected;
    public String avatarUrl;
    public String title;
    public int position;

    public AvatarViewModel(String avatarUrl, int position) {
        this.avatarUrl = avatarUrl;
        this.position = position;
        // Starts unselected; the observable lets bound views follow later changes.
        selected = new ObservableBoolean(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_user_avatar;
    }

}

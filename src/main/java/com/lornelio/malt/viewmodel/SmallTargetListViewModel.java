package com.lornelio.malt.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.statistics.SmallTargetListMo;

import java.util.ArrayList;
import java.util.List;

/**
 * State the small-target screen shares with its calendar pages (activity scoped): the targets of
 * the day shown, whether that day is today, whether the add button shows, whether the user may
 * add targets, the user's role for the baby (ADMIN / PUBLISH / VIEW) and whether a guide cover
 * lies over the list.
 */
public class SmallTargetListViewModel extends ViewModel {

    private final MutableLiveData<List<SmallTargetListMo>> data = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> today = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showBtn = new MutableLiveData<>();
    private final MutableLiveData<Boolean> addTarget = new MutableLiveData<>();
    private final MutableLiveData<String> role = new MutableLiveData<>();
    private final MutableLiveData<Boolean> coverShow = new MutableLiveData<>(false);

    public MutableLiveData<List<SmallTargetListMo>> getData() {
        return data;
    }

    /** The day's targets as the server listed them; null counts as none. */
    public void replace(List<SmallTargetListMo> list) {
        data.setValue(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    public MutableLiveData<Boolean> isToday() {
        return today;
    }

    public void setIsToday(boolean isToday) {
        today.setValue(isToday);
    }

    public MutableLiveData<Boolean> isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean show) {
        showBtn.setValue(show);
    }

    public MutableLiveData<Boolean> canAddTarget() {
        return addTarget;
    }

    public void setAddTarget(boolean canAdd) {
        addTarget.setValue(canAdd);
    }

    public MutableLiveData<String> getRole() {
        return role;
    }

    public void setRole(String value) {
        role.setValue(value);
    }

    public MutableLiveData<Boolean> isCoverShow() {
        return coverShow;
    }

    public void setIsCoverShow(boolean show) {
        coverShow.setValue(show);
    }
}

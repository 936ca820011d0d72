/*
 * Wraps one feed label as a list item, holding the label, the text to show and an observable
 * checked flag exposed through a setter and getter.
 */
package com.lornelio.malt.publish.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedLabelMo;
import com.solnorio.android.vm.BaseViewModel;

public class FeedLabelViewModel extends BaseViewModel {

    public FeedLabelMo label;
    public String displayText;
    private ObservableBoolean checked = new ObservableBoolean(false);

    /**
     * This package-private no-arg constructor leaves label and displayText null; the add-label
     * subclass declares no constructor, so it comes through here.
     */
    FeedLabelViewModel() {
    }

    public FeedLabelViewModel(FeedLabelMo labelMO) {
        this.label = labelMO;
        displayText = labelMO.text;
    }

    public FeedLabelViewModel(FeedLabelMo labelMO, boolean isShowCount) {
        this.label = labelMO;
        // The count is added only when asked for and above zero. For example, text "art" with
        // feedCount 3 shows "art · 3", and with 0 it shows just "art".
        if (isShowCount && labelMO.feedCount > 0) {
            displayText = String.format("%s · %s", labelMO.text, labelMO.feedCount);
        } else {
            displayText = labelMO.text;
        }
    }

    public void setChecked(boolean checked) {
        this.checked.set(checked);
    }

    public ObservableBoolean getChecked() {
        return checked;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_label;
    }

}

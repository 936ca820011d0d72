/*
 * Mutable settings holder with chaining setters that each store a value and return this; several
 * names are aliases that write the same field. build() passes the builder itself to the picker.
 * The picker copies the look and start positions once but keeps reading the listeners and
 * restoreItem from these public fields. Changing a listener after build therefore still takes
 * effect, while changing a colour does not.
 */
package com.lornelio.malt.ui.video.view.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.lornelio.malt.ui.video.view.pickerview.OptionsPickerView;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsSelectListener;
import com.lornelio.malt.ui.video.view.pickerview.listener.OptionsViewSelectListener;

/**
 * Collects the look and the listeners of an options picker; build() makes the picker, which is
 * then given its data with setPicker and opened with show().
 */
public class OptionsPickerBuilder {

    public final Context context;
    /**
     * Fixed at construction, and the only listener that also receives the submit button view.
     */
    public final OptionsViewSelectListener viewSelectListener;
    /**
     * Each listener receives the three positions; any of them may stay null and is then skipped.
     */
    public OptionsSelectListener selectListener;
    public OptionsSelectListener selectChangeListener;
    public OptionsSelectListener selectQuietlyListener;

    public String titleText = "";
    /**
     * Title and wheel text sizes are in sp.
     */
    public int titleSize = 18;
    public int contentTextSize = 18;
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    /**
     * Only the alpha byte of this colour is used, as the dim amount; its colour channels have no
     * effect in the picker.
     */
    public int outSideColor = 0x80000000;
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int dividerColor = Color.LTGRAY;
    public int textColorOut = Color.GRAY;
    public int textColorCenter = Color.BLACK;
    /**
     * Each cyclic flag sets whether that wheel wraps from its last entry back to its first.
     */
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean outSideCancelable = true;
    /**
     * true centres the picker window; false, the default, pins it to the bottom.
     */
    public boolean dialog;
    public boolean centerLabel = true;
    /**
     * In the picker this also resets the third column when the first or second column changes.
     */
    public boolean restoreItem;
    /**
     * A null or empty label is hidden; each label sits to the right of its wheel.
     */
    public String label1;
    public String label2;
    public String label3;
    /**
     * Start positions, copied by the picker's constructor; out-of-range values are clamped when
     * the wheels are filled.
     */
    public int option1;
    public int option2;
    public int option3;

    public OptionsPickerBuilder(Context context, OptionsViewSelectListener listener) {
        this.context = context;
        this.viewSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    /** Text size of the wheels. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setTextSize(int size) {
        return setContentTextSize(size);
    }

    public OptionsPickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** Colour of the dimmed screen around the picker. */
    public OptionsPickerBuilder setOutSideColor(int color) {
        this.outSideColor = color;
        return this;
    }

    /**
     * setOverlayColor and setBackgroundColor both write outSideColor; the picker's own background
     * is set with setBgColor.
     */
    public OptionsPickerBuilder setOverlayColor(int color) {
        return setOutSideColor(color);
    }

    public OptionsPickerBuilder setBackgroundColor(int color) {
        return setOutSideColor(color);
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        this.textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextColor(int color) {
        return setTextColorCenter(color);
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        return setCyclic(cyclic, cyclic, cyclic);
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder isCyclic(boolean cyclic) {
        return setCyclic(cyclic);
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /** Labels are shown once beside the selected row (true) or after every row (false). */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** When the first column changes, the second goes back to its first entry. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        return this;
    }

    /**
     * The one- and two-argument forms leave the remaining start positions as they were rather than
     * resetting them to 0.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /** Called with the chosen positions when the submit button is pressed. */
    public OptionsPickerBuilder setOptionsSelectListener(OptionsSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    /** Called whenever a wheel stops on another row. */
    public OptionsPickerBuilder setOptionsSelectChangeListener(OptionsSelectListener listener) {
        this.selectChangeListener = listener;
        return this;
    }

    /** Like the change listener, also for the positions set in code, before the picker shows. */
    public OptionsPickerBuilder setOptionsSelectQuietlyListener(OptionsSelectListener listener) {
        this.selectQuietlyListener = listener;
        return this;
    }

    /**
     * T is chosen by the caller's assignment; nothing here checks it against the data later passed
     * to setPicker.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}

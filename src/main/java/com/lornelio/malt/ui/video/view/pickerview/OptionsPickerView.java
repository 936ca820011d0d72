/*
 * Builds a dialog in code: a title bar with cancel and submit buttons, a one-pixel divider, and a
 * row of three NumberPicker wheels, each followed by a label, all hidden until data is set. The
 * three chosen positions live in option1 to option3. Every setPicker, setSelectOptions, show and
 * wheel move runs refreshWheels, which refills the wheels from left to right and clamps each
 * position to what its column holds. The look and start positions are copied from the builder once
 * in the constructor, while the listeners and restoreItem are read from it each time they are
 * needed.
 */
package com.lornelio.malt.ui.video.view.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lornelio.malt.ui.video.view.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Bottom picker with up to three linked wheels: the second column lists the entries that belong
 * to the row chosen in the first, the third those of the rows chosen in the first two. Submit
 * hands the chosen positions to the builder's listeners; cancel just closes.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder params;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private final Button submitButton;

    /**
     * Column 2 is indexed by the column-1 position, and column 3 by the column-1 then the column-2
     * position; a null list hides that column.
     */
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /**
     * Chosen positions; refreshWheels keeps each within 0 to size-1 of its column, or at 0 when
     * the column is empty or hidden.
     */
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.params = builder;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setCancelable(true);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        Button cancelButton = new Button(builder.context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setTextColor(builder.cancelColor);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setOnClickListener(v -> dismiss());
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        submitButton = new Button(builder.context);
        submitButton.setText(android.R.string.ok);
        submitButton.setTextColor(builder.submitColor);
        submitButton.setBackgroundColor(Color.TRANSPARENT);
        submitButton.setOnClickListener(this::submit);
        titleBar.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        String[] labelTexts = {builder.label1, builder.label2, builder.label3};
        boolean[] cyclic = {builder.cyclic1, builder.cyclic2, builder.cyclic3};
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(builder.context);
            // Blocking descendant focus stops the wheel's inner edit box from taking focus and
            // opening the keyboard.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(cyclic[i]);
            // The NumberPicker text colour and size setters exist only from API 29, so older
            // devices keep the platform look; the size is converted from sp to pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(builder.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
            // column is a final copy of i, so each wheel reports its own index.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column, newVal));
            // Wheels and labels start hidden; fill shows the columns that have data.
            wheel.setVisibility(View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(builder.context);
            label.setText(labelTexts[i]);
            label.setTextColor(builder.textColorCenter);
            label.setVisibility(View.GONE);
            labels[i] = label;
            wheelRow.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            // The dim amount comes from the alpha byte of outSideColor alone; the default
            // 0x80000000 has alpha 128, giving 128 / 255 ≈ 0.5.
            window.setDimAmount(((builder.outSideColor >>> 24) & 0xff) / 255f);
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Passing null for options2Items or options3Items hides that wheel; the current positions are
     * kept and clamped against the new data.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * Positions set here are clamped by refreshWheels, so 7 on a five-entry column becomes 4; no
     * listener is called.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refreshWheels();
    }

    /**
     * The quiet listener gets the clamped start positions before the dialog appears, so a screen
     * can show the preselected value without any wheel being moved.
     */
    public void show() {
        refreshWheels();
        if (params.selectQuietlyListener != null) {
            params.selectQuietlyListener.onOptionsSelect(option1, option2, option3);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * v is the submit button; the view listener is called before the plain one, and the dialog
     * closes after both.
     */
    private void submit(View v) {
        if (params.viewSelectListener != null) {
            params.viewSelectListener.onOptionsViewSelect(option1, option2, option3, v);
        }
        if (params.selectListener != null) {
            params.selectListener.onOptionsSelect(option1, option2, option3);
        }
        dismiss();
    }

    /**
     * newVal is the wheel's index, which equals the list position because every wheel starts at 0.
     * With restoreItem, moving column 1 resets columns 2 and 3 to their first entry, and moving
     * column 2 resets column 3. Without it, the old positions stay and are clamped to the new
     * lists.
     */
    private void onWheelChanged(int column, int value) {
        if (column == 0) {
            option1 = value;
            if (params.restoreItem) {
                option2 = 0;
                option3 = 0;
            }
        } else if (column == 1) {
            option2 = value;
            if (params.restoreItem) {
                option3 = 0;
            }
        } else {
            option3 = value;
        }
        // Refilling after the position change makes the columns to the right show the lists for
        // the new row before the listeners read the positions.
        refreshWheels();
        if (params.selectChangeListener != null) {
            params.selectChangeListener.onOptionsSelect(option1, option2, option3);
        }
        if (params.selectQuietlyListener != null) {
            params.selectQuietlyListener.onOptionsSelect(option1, option2, option3);
        }
    }

    /** Fills each wheel from the rows chosen to its left and clamps the chosen positions. */
    private void refreshWheels() {
        option1 = fill(0, options1Items, option1);
        // If option1 is past the end of options2Items, column 2 still shows, with one blank row,
        // because options2Items itself is not null.
        List<T> column2 = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        option2 = fill(1, options2Items == null ? null : column2, option2);
        List<List<T>> byColumn2 = options3Items != null && option1 < options3Items.size() ? options3Items.get(option1) : null;
        // Column 3 is picked by both earlier positions: option1 2 and option2 1 show
        // options3Items.get(2).get(1).
        List<T> column3 = byColumn2 != null && option2 < byColumn2.size() ? byColumn2.get(option2) : null;
        option3 = fill(2, options3Items == null ? null : column3, option3);
    }

    private int fill(int column, List<T> items, int selected) {
        NumberPicker wheel = wheels[column];
        // A column counts as used when its whole list is set, not when its row list is found;
        // column 1 needs only options1Items.
        boolean used = column == 0 ? items != null : (column == 1 ? options2Items != null : options3Items != null);
        wheel.setVisibility(used ? View.VISIBLE : View.GONE);
        // A label shows only beside a visible wheel and only when it has text.
        labels[column].setVisibility(used && !TextUtils.isEmpty(labels[column].getText()) ? View.VISIBLE : View.GONE);
        if (!used) {
            return 0;
        }
        int count = items == null ? 0 : items.size();
        // An empty column still gets one blank row, as NumberPicker needs at least one value;
        // texts[0] is overwritten whenever there is a real entry.
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        // Clearing the old labels first keeps NumberPicker from checking the previous array
        // against the new range when the list size changes.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // Clamping example: selected 5 with three entries gives 2, and selected -1 gives 0.
        int position = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(position);
        // An empty column reports position 0, the blank row.
        return count == 0 ? 0 : position;
    }

    /**
     * ProvinceBean entries use their picker text, anything else uses toString, and a null entry
     * shows as a blank.
     */
    private static String textOf(Object item) {
        if (item instanceof ProvinceBean) {
            return ((ProvinceBean) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }
}

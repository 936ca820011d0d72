package com.lornelio.malt.tabs.vm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.lornelio.malt.api.model.CommentV2MO;

/**
 * A row of a comment thread. It mirrors the comment's praise state into observables the layout
 * binds; refresh() re-reads them after the comment changed.
 */
public abstract class CommentViewModel extends BaseTreeNodeViewModel<CommentV2MO> {

    public final CommentV2MO comment;

    public final ObservableBoolean isPraise = new ObservableBoolean();

    public final ObservableField<String> praiseCount = new ObservableField<>();

    /** False while a praise request runs, so the praise button can't be tapped twice. */
    public final ObservableBoolean isPraiseEnabled = new ObservableBoolean(true);

    /** The praise control's state; the same observable as isPraiseEnabled. */
    public final ObservableBoolean visible = isPraiseEnabled;

    public CommentViewModel(CommentV2MO comment) {
        super(comment);
        this.comment = comment;
        refresh();
    }

    public void refresh() {
        isPraise.set(comment != null && comment.isPraised());
        praiseCount.set(comment != null ? comment.getPraises() : "0");
        isPraiseEnabled.set(true);
    }
}

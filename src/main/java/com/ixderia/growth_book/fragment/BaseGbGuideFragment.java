package com.ixderia.growth_book.fragment;

import com.solnorio.android.support.library.BaseWeFragment;

/**
 * A step of the growth-book set-up guide. The step reads its arguments ("confirm", "schoolId",
 * "termId", "schoolTerm", "schoolYear", spu id) into these fields when its view is created; a
 * confirm step reloads its data on every resume unless ignoreResume is set, which a step sets
 * before it opens an editor of its own so that coming back keeps the edits.
 */
public abstract class BaseGbGuideFragment extends BaseWeFragment {

    public boolean isConfirmStep;
    public boolean ignoreResume;
    public Long schoolId = 0L;
    public Long termId = 0L;
    public Long schoolTerm = 0L;
    public Long schoolYear = 0L;
    public Long spuId = 0L;
}

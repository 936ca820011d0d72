/*
 * Pairs a CommentMO with a FeedInfoViewModel. The constructor does not set x and y, so they stay 0
 * until assigned.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class CommentEvent {

    public FeedInfoViewModel viewModel;
    public CommentMO comment;
    public int x,y;

    public CommentEvent(FeedInfoViewModel model, CommentMO comment){
        this.viewModel = model;
        this.comment = comment;
    }
}

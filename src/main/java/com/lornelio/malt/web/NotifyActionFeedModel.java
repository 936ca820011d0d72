package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.PersonMO;

import java.util.List;

/**
 * {
 * 	"feedId" : "FD000218050811493000102",
 * 	"praised" : true,
 * 	"praiseList" : [
 * 	],
 * 	"commentList" : [
 * 		{
 * 			"commentId" : "CM000218050811505500003",
 * 			"content" : "啦啦啦啦啊啦啦啊啊啦",
 * 			"replyId" : 0,
 * 			"replyUserId" : 0,
 * 			"replyUserNick" : "",
 * 			"replyUserPhoto" : ""
 *                },
 * 	]
 * }
 */
public class NotifyActionFeedModel extends BaseReqModel {

    /**
     * Boxed Boolean, so an absent "praised" stays null rather than false. Null-check it before
     * unboxing.
     */
    public Boolean praised;

    public List<PersonMO> praiseList;

    public List<CommentMO> commentList;

    public String feedId;

}

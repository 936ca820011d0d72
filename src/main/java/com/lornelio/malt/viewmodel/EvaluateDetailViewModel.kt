/*
 * Builds request bodies for a detail screen of one evaluation (object type FEEDBACK) and sends
 * praise, comment deletion, detail fetch, evaluation deletion and reply-page requests through
 * FeedApi. Each request runs through RxSchedulers.ioToMain and is registered with onLifecycle.
 * Outcomes are published to MutableLiveData fields for the view to observe. Server messages and
 * exception messages go to toast instead. Comment and expand view models passed in are changed in
 * place and then re-emitted, so observers receive the same instance they handed over.
 */
package com.lornelio.malt.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommentV2MO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.EvaluateMO
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.app.AndroidApp
import com.lornelio.malt.tabs.vm.CommentExpandViewModel
import com.lornelio.malt.tabs.vm.CommentViewModel
import com.lornelio.malt.utils.H5CacheUtil
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

class EvaluateDetailViewModel : BaseLifecycleViewModel() {

    val praiseResult = MutableLiveData<Boolean>()
    val praiseViewModelResult = MutableLiveData<CommentViewModel>()
    val expandListResult = MutableLiveData<CommentExpandViewModel>()
    val evaluateDetailResult = MutableLiveData<EvaluateMO>()
    val evaluateDeleteResult = MutableLiveData<EvaluateMO>()
    val deleteCommentResult = MutableLiveData<CommentViewModel>()

    /**
     * Starts holding an empty ArrayList, so its value is non-null until something replaces it.
     */
    val allEvaluateList = MutableLiveData<MutableList<EvaluateMO>>(ArrayList())

    fun paramForAddComment(mo : EvaluateMO?) : Map<String, Any?> {
        val map = ArrayMap<String, Any?>()
        map["operateType"] = "ADD"
        // isAuthor is true when the current user owns this evaluation. A null evaluation passes a
        // null userId to isCurrentUser.
        map["isAuthor"] = AndroidApp.getInstance2().isCurrentUser(mo?.userId)
        map["objId"] = mo?.id ?: ""
        map["objType"] = "FEEDBACK"
        return map
    }

    fun paramForReplyComment(mo : EvaluateMO?, comment: CommentV2MO?, isReplyToParentComment : Boolean): Map<String, Any?> {
        val map = ArrayMap<String, Any?>()
        map["operateType"] = "REPLY"
        map["objId"] = mo?.id ?: ""
        map["objType"] = "FEEDBACK"
        // targetUserId is only put in the map for a reply to a parent comment; otherwise the key
        // is absent, not empty.
        if (isReplyToParentComment) {
            map["targetUserId"] = comment?.ownerUserId ?: ""
        }
        map["targetCommentId"] = comment?.commentId ?: ""
        // The root is the parent when there is one. Replying to comment 42 whose parent is 7 gives
        // targetCommentId 42 and commentRootId 7. Replying to top-level comment 7 gives 7 for
        // both.
        val id = if (comment?.parent != null) comment.parent?.commentId ?: "" else comment?.commentId ?: ""
        map["commentRootId"] = id
        map["isAuthor"] = AndroidApp.getInstance2().isCurrentUser(mo?.userId)
        return map
    }

    fun paramForPraise(mo : EvaluateMO?) : Map<String, Any?> {
        val map = ArrayMap<String, Any?>()
        map["targetType"] = "FEEDBACK"
        map["targetId"] = mo?.id ?: ""
        // delete mirrors the current praised state: an already praised evaluation produces a
        // request that removes the praise, and a null evaluation asks to add one.
        map["delete"] = mo?.isPraised ?: false
        return map
    }

    /**
     * Overload for praising a comment under the evaluation: the evaluation becomes the owner and
     * the comment the target, with delete taken from the comment's own praised flag.
     */
    fun paramForPraise(mo : EvaluateMO?, comment : CommentV2MO?) : Map<String, Any?> {
        val map = ArrayMap<String, Any?>()
        map["ownerId"] = mo?.id ?: ""
        map["ownerType"] = "FEEDBACK"
        map["targetType"] = "COMMENT"
        map["targetId"] = comment?.commentId ?: ""
        map["delete"] = comment?.isPraised ?: false
        return map
    }

    /**
     * Routes the outcome by whether a comment view model is given. Without one, the result is
     * posted to praiseResult as true or false. With one, its visible field is set to false before
     * the request. Success then emits it on praiseViewModelResult and failure calls its refresh().
     */
    fun praiseOrNot(params : Map<String, Any?>, commentViewModel: CommentViewModel? = null) {
        loading.value = true
        commentViewModel?.apply { visible.set(false) }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .publishPraiseV2(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain<CommonResult<String>>())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {

                    override fun onSuccess(result: CommonResult<String>?) {
                        loading.value = false
                        if (result?.isSuccessCode == true) {
                            if (commentViewModel != null) {
                                // The flag is flipped only after the server confirms. The next
                                // paramForPraise call for this comment therefore builds the
                                // opposite delete value.
                                commentViewModel.comment.apply { isPraised = !isPraised }
                                praiseViewModelResult.value = commentViewModel
                            } else {
                                praiseResult.value = true
                            }
                        } else {
                            toast.value = result?.msgInfo?.toString()
                            // Both a failed result code and onError take the same fallback, so the
                            // caller sees one failure path.
                            commentViewModel?.apply { refresh() } ?: kotlin.run { praiseResult.value = false }
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                        commentViewModel?.apply { refresh() } ?: kotlin.run { praiseResult.value = false }
                    }
                }))
    }

    /**
     * A null view model still sends a request, with an empty commentId. On success the same view
     * model is emitted so the view can identify which comment was removed.
     */
    fun deleteComment(commentViewModel : CommentViewModel?) {
        loading.value = true
        val map = HashMap<String, Any?>()
        map["commentId"] = commentViewModel?.comment?.commentId ?: ""
        map["objType"] = "FEEDBACK"
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .deleteComment(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onSuccess(result: CommonResult<*>?) {
                        loading.value = false
                        if (result?.isSuccessCode == true) {
                            deleteCommentResult.value = commentViewModel
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }
                }))
    }

    fun getEvaluateDetail(id : String?) {
        loading.value = true
        val evaluateParamMO = EvaluateMO.EvaluateParamMO()
        evaluateParamMO.setFeedId(id ?: "")
        // Reads the cached location twice, once for latitude and once for longitude.
        evaluateParamMO.setLocation(EvaluateMO.LocationParamMO(H5CacheUtil.getLocation().latitude, H5CacheUtil.getLocation().longitude))
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .getEvaluateDetail(evaluateParamMO)
                .compose(RxSchedulers.ioToMain<CommonResult<EvaluateMO>>())
                .subscribeWith(object : ResponseCallback<CommonResult<EvaluateMO>>() {
                    override fun onSuccess(result: CommonResult<EvaluateMO>?) {
                        loading.value = false
                        if (result?.isSuccessCode == true) {
                            // Only a success code publishes; result.model may still be null and is
                            // posted as is.
                            evaluateDetailResult.value = result.model
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }
                }))
    }

    fun deleteEvaluate(evaluate : EvaluateMO?) {
        loading.value = true
        val map = HashMap<String, Any?>()
        // A null evaluation sends an empty feedId. On success the evaluation passed in, not a
        // server copy, is emitted.
        map["feedId"] = evaluate?.id ?: ""
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .deleteFeed(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onSuccess(result: CommonResult<*>?) {
                        loading.value = false
                        if (result?.isSuccessCode == true) {
                            evaluateDeleteResult.value = evaluate
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }
                }))
    }

    /**
     * Loads the next page of replies for one top-level comment, using lastId and pageNo with a
     * fixed size of 5. Unlike the other requests it does not touch loading. Instead it calls
     * showReplies before the request and hideReplies on both success and error.
     */
    fun getCommentLevelTwoList(expandViewModel : CommentExpandViewModel?) {
        expandViewModel?.showReplies()
        val map = HashMap<String, Any?>()
        map["lastId"] = expandViewModel?.comment?.findLastAddedCommentId() ?: ""
        map["commentId"] = expandViewModel?.comment?.commentId ?: ""
        map["size"] = 5
        // Falls back to an empty string, like the id fields, when there is no comment.
        map["pageNo"] = expandViewModel?.comment?.pageNum ?: ""
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .getCommentReplies(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain<CommonResult<MutableList<CommentV2MO>>>())
                .subscribeWith(object : ResponseCallback<CommonResult<MutableList<CommentV2MO>>>() {
                    override fun onSuccess(result: CommonResult<MutableList<CommentV2MO>>?) {
                        expandViewModel?.hideReplies()
                        if (result != null) {
                            if (result.isSuccessCode) {
                                // pageNum is advanced on every successful response, even when the
                                // page brings no new replies.
                                expandViewModel?.comment?.apply { pageNum += 1 }

                                val models = result.model
                                if (models != null) {
                                    // New replies are collected first and appended afterwards, and
                                    // any reply already in expandList is skipped by equality. If
                                    // expandList is null, contains yields null rather than false,
                                    // so nothing is added.
                                    val needAddedList = ArrayList<CommentV2MO>()
                                    for (model in models) {
                                        if (expandViewModel?.comment?.expandList?.contains(model) == false) {
                                            needAddedList.add(model)
                                        }
                                    }
                                    for (model in needAddedList) {
                                        expandViewModel?.comment?.expandList?.add(model)
                                    }
                                }
                                // hasMore comes from hasMoreReplies() first. An empty page then
                                // forces it to false, whatever that check returned.
                                expandViewModel?.comment?.apply { hasMore = hasMoreReplies() }
                                if (result.model?.isEmpty() == true) {
                                    expandViewModel?.comment?.apply { hasMore = false }
                                }
                                // Emitted only on success; a failed code or null result leaves
                                // expandListResult unchanged.
                                expandListResult.value = expandViewModel
                            } else {
                                toast.value = result.msgInfo?.toString()
                            }
                        } else {
                            // A null response body shows a fixed message rather than a server
                            // text.
                            toast.value = "获取失败，请重试~"
                        }
                    }
                    // Errors still call hideReplies, so the view's reply indicator is reset on
                    // every outcome.
                    override fun onError(t: Throwable) {
                        expandViewModel?.hideReplies()
                        toast.value = t.localizedMessage
                    }
                })
        )
    }
}

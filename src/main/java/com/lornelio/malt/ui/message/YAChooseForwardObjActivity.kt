/*
 * Lets the user pick one of their recent chats and forward a prepared IM message to it. Callers
 * build a Bundle with one of the companion builders, which stores a Message under the key "msg".
 * onInit reads that Message back, loads the chat list from the server and shows it in a list.
 * Tapping a row builds a short preview text with getContext and opens a confirm dialog. Confirming
 * sends the forwarded message, then an optional typed note to the same chat. The chat list mDatas
 * is shared by the load callback and the click handler, and sendForwardMsg changes intentData in
 * place.
 */
package com.lornelio.malt.ui.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.FeedBizEnum
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.RecentContactListMO
import com.lornelio.malt.api.model.im.msgmodel.MsgCardModel
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel
import com.lornelio.malt.api.model.im.msgmodel.MsgFeedModel
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel
import com.lornelio.malt.api.model.im.msgmodel.MsgModel
import com.lornelio.malt.api.model.im.msgmodel.MsgTrackModel
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel
import com.lornelio.malt.api.model.im.msgmodel.MsgWatchModel
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants
import com.lornelio.malt.api.service.MaltApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.app.AndroidApp
import com.lornelio.malt.app.im.ImClientManager as ImChatSender
import com.lornelio.malt.dialogs.ForwardAlertDialog
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.ui.im.common2.MessageConverter
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager
import com.lornelio.malt.ui.message.adapter.ChooseForwardObjAdapter
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_im.client.message.CardMessageContent
import com.ixderia.module_im.client.message.FeedMessageContent
import com.ixderia.module_im.client.message.LinkMessageContent
import com.ixderia.module_im.client.message.ImageMessageContent
import com.ixderia.module_im.client.message.Message
import com.ixderia.module_im.client.message.TrackMessageContent
import com.ixderia.module_im.client.message.WatchMessageContent

/**
 * Needs a serialized Message under the "msg" extra. Without it, the cast in onInit fails and the
 * screen cannot start.
 */
class YAChooseForwardObjActivity : BaseEnjoyActivity() {
    /**
     * Starts as an empty list and is replaced by the server list on a successful load. Click
     * positions index into this list, so it is always set together with the adapter's data.
     */
    private var mDatas: List<RecentContactListMO>? = ArrayList()

    private lateinit var mAdapter: ChooseForwardObjAdapter
    private lateinit var mFootView: View

    /**
     * The message being forwarded, set once in onInit. sendForwardMsg later rewrites its chat and
     * id fields for the chosen target.
     */
    private lateinit var intentData: Message

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_yachoose_forward_obj)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        mFootView = layoutInflater.inflate(R.layout.malt_load_more_view, null)

        // Reads the extra stored by the companion builders. Any other key, or a different type,
        // makes the cast throw.
        intentData = getExtraValue(Message::class.java, "msg") as Message

        // The adapter starts with the same empty list. Rows appear only after getAllForwardObj
        // hands it the loaded list.
        mAdapter = ChooseForwardObjAdapter(this, mDatas)
        mAdapter.setOnItemClick(object : ChooseForwardObjAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The row's chat, used only for the dialog's name and avatar. This is null only
                // when mDatas is null.
                val data = mDatas?.get(position)

                val feedContext: String
                val content = intentData.msgContent

                // Picks the dialog preview by message type. Text shows its raw text, because
                // getContext returns an empty string for text. Feed, link, track, watch and card
                // add a title. Every other type gets only a bracket label.
                if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.TEXT_CODE)) {
                    feedContext = content.text
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.FEED_CODE) && content.feed != null) {
                    // A feed shows its organization as the title, and its bizType chooses the
                    // label. For example, a feed whose bizType equals FeedBizEnum.NOTICE.code gets
                    // the notice label followed by the organization.
                    feedContext = getContext(
                        intentData.msgType,
                        content.feed.organization,
                        content.feed.bizType
                    )
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.URL_CODE)) {
                    // A link, track or watch with a null or empty title falls back to the fixed
                    // share literal, so the preview never ends in a bare label.
                    var title = content.title
                    if (title.isNullOrEmpty()) {
                        title = "内容分享"
                    }
                    feedContext = getContext(intentData.msgType, title, "")
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.TRACK_CODE)
                    && content.track != null
                ) {
                    var title = content.track.title
                    if (title.isNullOrEmpty()) {
                        title = "内容分享"
                    }
                    feedContext = getContext(intentData.msgType, title, "")
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.WATCH_CODE)
                    && content.watch != null
                ) {
                    var title = content.watch.title
                    if (title.isNullOrEmpty()) {
                        title = "内容分享"
                    }
                    feedContext = getContext(intentData.msgType, title, "")
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.CARD_CODE)
                    && content.card != null
                ) {
                    // Joins the text of every card title item with no separator. A null or empty
                    // list leaves the title empty, so the preview is just the share label.
                    val titleSb = StringBuilder()
                    if (content.card.title != null && content.card.title.size > 0) {
                        for (item in content.card.title) {
                            titleSb.append(item.text)
                        }
                    }

                    feedContext = getContext(intentData.msgType, titleSb.toString(), "")
                } else if (TextUtils.equals(intentData.msgType, ImMessageTypeConstants.URL_CODE)) {
                    feedContext = getContext(intentData.msgType, content.title, "")
                } else {
                    // Covers picture, video, file, location, voice and unknown types, plus feed,
                    // track, watch or card whose payload is null. The title passed here is empty.
                    feedContext = getContext(intentData.msgType, "", "")
                }

                // The dialog shows the chosen chat's name and avatar with the preview. On confirm
                // it passes back whatever note the user typed, which may be null.
                ForwardAlertDialog(this@YAChooseForwardObjActivity).createForwardDialog(data?.getName(),
                    data?.getAvatar(),
                    feedContext,
                    object : ForwardAlertDialog.ConfirmListener {
                        // The forward is sent first and the note second, so the note arrives after
                        // the forwarded content. sendForwardMsg calls finish(), which only
                        // schedules the activity to close, so sendLeaveMsg still runs in this
                        // callback.
                        override fun onConfirm(leaveMsg: String?) {
                            // Looks up the chat again at confirm time rather than reusing data.
                            // This matters only if the list was replaced while the dialog was
                            // open.
                            sendForwardMsg(mDatas?.get(position))

                            sendLeaveMsg(leaveMsg, mDatas?.get(position))
                        }
                    })

            }
        })
        rv.adapter = mAdapter


        // Runs after mAdapter is assigned, because the success callback uses the adapter.
        getAllForwardObj()

    }

    /**
     * Sends the user's note as a separate text message to the chosen chat, with the current user
     * as operator. A null or empty note sends nothing.
     */
    private fun sendLeaveMsg(leaveMessage: String?, data: RecentContactListMO?) {
        if (leaveMessage.isNullOrEmpty()) return

        val mInputMsgModel = MsgModel()
        // Server and previous ids are zero because the message is new. The generated client id is
        // the only id it has before the server answers.
        mInputMsgModel.messageId = 0L
        mInputMsgModel.clientMessageId = ImChatSender.generateClientMessageId()
        mInputMsgModel.preMessageId = 0L
        mInputMsgModel.type = ImMessageTypeConstants.TEXT_CODE
        mInputMsgModel.chatId = data?.getChatId()
        val contentModel = MsgContentModel()
        contentModel.text = leaveMessage
        mInputMsgModel.content = contentModel
        mInputMsgModel.operator = MsgUserModel()
        mInputMsgModel.operator.userId = AndroidApp.getUserInfo().getUserId()


        // The local layer is told about the message, converted from the same model, before the
        // send starts. This keeps the note's local copy in line with what is sent.
        ImClientManager.getInstance().notifySendPrepare(MessageConverter.toMessage(mInputMsgModel))

        ImChatSender.sendMessage(mInputMsgModel)
    }

    /**
     * The outgoing model keeps the original message's type and reuses its content object
     * unchanged. Only the chat, ids and operator differ from the source message.
     */
    private fun sendForwardMsg(data: RecentContactListMO?) {
        val mInputMsgModel = MsgModel()
        mInputMsgModel.messageId = 0L
        mInputMsgModel.clientMessageId = ImChatSender.generateClientMessageId()
        mInputMsgModel.preMessageId = 0L
        // The type comes from getObjectName(), not from msgType, which getContext uses for the
        // preview.
        mInputMsgModel.type = intentData.getObjectName()
        mInputMsgModel.chatId = data?.getChatId()
        mInputMsgModel.content = intentData.msgContent

        // The source Message is changed in place so the local copy points at the new chat. Its
        // localMessageId equals the model's clientMessageId, which links the two copies.
        intentData.chatId = data?.getChatId()
        intentData.preMessageId = 0L
        intentData.localMessageId = mInputMsgModel.clientMessageId

        // Tells the local layer about the prepared message before sending. The UI can then show it
        // before the send completes.
        ImClientManager.getInstance().notifySendPrepare(intentData)

        ImChatSender.sendMessage(mInputMsgModel)

        // Every forward ends the screen, so only one chat can receive the message each time this
        // activity opens.
        ToastUtils.showDeduped(this, "已发送")
        finish()
    }

    /**
     * Maps a message type to a preview string. Text gives an empty string. Picture, video, file,
     * location and voice give a bracket label and ignore the title. A link gives the link label
     * plus the title, so a title "A" becomes the link label followed by "A". Feed picks its label
     * from bizType. Track, watch and card use the share label plus the title. Any other type gets
     * the generic label.
     */
    fun getContext(type: String, title: String, bizType: String): String {
        return if (TextUtils.equals(type, ImMessageTypeConstants.TEXT_CODE)) {
            ""
        } else if (TextUtils.equals(type, ImMessageTypeConstants.PICTURE_CODE)) {
            "[图片]"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.VIDEO_CODE)) {
            "[视频]"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.FILE_CODE)) {
            "[文件]"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.LOCATION_CODE)) {
            "[位置]"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.VOICE_CODE)) {
            "[语音]"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.URL_CODE)) {
            "[链接]$title"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.FEED_CODE)) {
            // The share label is the default. A bizType matching neither the notice nor the
            // link-share code, including null, keeps it.
            var feedTypeStr = "[分享]"
            if (FeedBizEnum.NOTICE.code == bizType) {
                feedTypeStr = "[通知公告]"
            } else if (FeedBizEnum.LINKSHARE.code == bizType) {
                feedTypeStr = "[链接]"
            }
            "$feedTypeStr$title"
        } else if (TextUtils.equals(type, ImMessageTypeConstants.TRACK_CODE)
            || TextUtils.equals(type, ImMessageTypeConstants.WATCH_CODE)
            || TextUtils.equals(type, ImMessageTypeConstants.CARD_CODE)
        ) {
            "[分享]$title"
        } else {
            "[消息]"
        }
    }

    /**
     * Fetches the user's chat list on an IO thread and delivers the result on the main thread. The
     * subscription is passed to onLifecycle.
     */
    private fun getAllForwardObj() {
        onLifecycle(RetrofitClient.getInstance().create(MaltApi::class.java).queryChatList()
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<List<RecentContactListMO>>>() {
                override fun onSuccess(response: CommonResult<List<RecentContactListMO>>?) {
                    dismissLoading()
                    // The list is replaced only when the response reports success. The same list,
                    // possibly null, goes to both mDatas and the adapter so click positions match
                    // the rows.
                    if (response != null && response.isSuccessCode) {
                        mDatas = response.model
                        mAdapter.setDatas(response.model)
                        mAdapter.notifyDataSetChanged()
                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(this@YAChooseForwardObjActivity, response.msgInfo)
                    } else {
                        ToastUtils.showDeduped(this@YAChooseForwardObjActivity, "获取数据失败，请重试~")
                    }
                }

                override fun onError(t: Throwable) {
                    dismissLoading()
                    // Shows the throwable's localized message. This may be null when the error
                    // carries no text.
                    ToastUtils.showDeduped(this@YAChooseForwardObjActivity, t.localizedMessage)
                }
            }))
    }

    /**
     * Uses the same literal as the toolbar title.
     */
    override fun getPageName(): String {
        return "选择联系人"
    }

    override fun getToolbarTitle(): String {
        return "选择联系人"
    }

    /**
     * Builders that pack a Message into a Bundle under "msg", the key onInit reads. Each one sets
     * msgType and fills two parallel payloads: msgContent, the model that sendForwardMsg sends,
     * and content, the client message object.
     */
    companion object {
        /**
         * Builds a feed message. Link-share feeds take their fields from feedInfo.link. Every
         * other feed builds a title and description from its kind, and in those cases also sets a
         * media fileType.
         */
        fun buildFeedBundle(feedInfo: FeedInfo, source: String): Bundle {
            val data = Bundle()
            val message = Message()
            message.msgType = ImMessageTypeConstants.FEED_CODE

            val contentModel = MsgContentModel()
            val feedModel = MsgFeedModel()
            val feedMsgContent = FeedMessageContent()

            feedMsgContent.bizType = feedInfo.bizType
            feedModel.bizType = feedInfo.bizType
            feedModel.feedId = feedInfo.feedId

            // Starts as an empty file model. A JSON round trip through Gson replaces it with the
            // link media or the first media item, copying fields whose names match MsgFileModel.
            var media = MsgFileModel()

            if (feedInfo.isLinkShareBiz) {
                media = GsonUtils.fromJson(
                    GsonUtils.toJson(feedInfo.link.media),
                    MsgFileModel::class.java
                )
                // For a link share, the url becomes the source, the link title fills organization
                // and the subtitle fills description. The client content mirrors these values.
                feedModel.source = feedInfo.link.url
                feedModel.organization = feedInfo.link.title
                feedModel.description = feedInfo.link.subTitle

                feedMsgContent.title = feedInfo.link.title
                feedMsgContent.url = feedInfo.link.url
                feedMsgContent.mediaUrl = feedInfo.link.media.url
                feedMsgContent.content = feedInfo.link.subTitle
            } else {
                // This is only a default. Each later branch overwrites the description.
                feedModel.description = feedInfo.description
                if (feedInfo.mediaList != null && feedInfo.mediaList.size > 0) {
                    media = GsonUtils.fromJson(
                        GsonUtils.toJson(feedInfo.mediaList[0]),
                        MsgFileModel::class.java
                    )
                    feedMsgContent.mediaUrl = feedInfo.mediaList[0].url
                }
                // Diary, article and notice feeds use the feed title and descriptionSummary
                // directly.
                if (feedInfo.isDiaryBiz || feedInfo.isArticleBiz || feedInfo.isNoticeBiz) {
                    feedModel.organization = feedInfo.title
                    feedModel.description = feedInfo.descriptionSummary

                    feedMsgContent.title = feedInfo.title
                    feedMsgContent.content = feedModel.description
                } else if (feedInfo.isVideoType) {
                    if (feedInfo.isPunchBiz) {
                        // A video feed shows the owner's display name with a fixed one-video
                        // count.
                        feedModel.organization =
                            "@" + feedInfo.getDisplayName(true) + "的打卡日记 | 1段视频"
                    } else {
                        feedModel.organization =
                            "@" + feedInfo.getDisplayName(true) + "的动态 | 1段视频"
                    }
                    // The media url is set to the cover, so the forwarded media and its preview
                    // both point at the cover image.
                    media.url = media.cover
                    // An empty description falls back to ownerHint.
                    feedModel.description = if (TextUtils.isEmpty(feedInfo.description)) {
                        feedInfo.ownerHint
                    } else {
                        feedInfo.description
                    }
                    feedMsgContent.title = feedModel.organization
                    feedMsgContent.content = feedModel.description
                    feedMsgContent.mediaUrl = media.cover
                } else if (feedInfo.isRecipesBiz) {
                    // A recipes feed is titled with the school name. The description includes the
                    // recipe date only when getRecipesDateChinese returns a non-empty value.
                    feedModel.organization = "${feedInfo.getSchoolName()}的食谱"
                    if (TextUtils.isEmpty(feedInfo.getRecipesDateChinese())) {
                        feedModel.description = "宝宝食谱更新啦！快来看看~"
                    } else {
                        feedModel.description =
                            "${feedInfo.getRecipesDateChinese()}的宝宝食谱更新啦！快来看看~"
                    }
                    feedMsgContent.title = feedModel.organization
                    feedMsgContent.content = feedModel.description
                    // Recipes always use the same fixed image for both the client preview and the
                    // media model.
                    feedMsgContent.mediaUrl =
                        "https://feeds-recipes.example/recipes_no.png"

                    media.url =
                        "https://feeds-recipes.example/recipes_no.png"
                } else {
                    // Other feeds count images. Punch feeds use mediaList size, or 0 when it is
                    // null. Other feeds count only when mediaList is non-null, so a feed with 3
                    // items gets a count of 3, and a null list gets no count suffix.
                    if (feedInfo.isPunchBiz) {
                        feedModel.organization = "@" + feedInfo.getDisplayName(true) +
                                "的打卡日记 | ${feedInfo.mediaList?.size ?: 0}张图片"
                    } else if (feedInfo.mediaList != null) {
                        feedModel.organization = "@" + feedInfo.getDisplayName(true) +
                                "的动态 | ${feedInfo.mediaList.size}张图片"
                    } else {
                        feedModel.organization = "@" + feedInfo.getDisplayName(true) + "的动态"
                    }
                    feedModel.description = if (TextUtils.isEmpty(feedInfo.description)) {
                        feedInfo.ownerHint
                    } else {
                        feedInfo.description
                    }
                    feedMsgContent.title = feedModel.organization
                    feedMsgContent.content = feedModel.description
                }
                // The fileType is set even when media is still the empty default. Video takes
                // precedence over track, and everything else is IMAGE.
                if (feedInfo.isVideoType) {
                    media.fileType = "VIDEO"
                } else if (feedInfo.isTrackBiz) {
                    media.fileType = "TRACK"
                } else {
                    media.fileType = "IMAGE"
                }
                // This sets the content to the description chosen in the branches above for every
                // non-link feed, including summaries and ownerHint fallbacks.
                feedMsgContent.content = feedModel.description
            }
            // Only the non-link path has set fileType on media by this point.
            feedModel.media = media
            contentModel.feed = feedModel
            message.msgContent = contentModel
            message.content = feedMsgContent

            data.putSerializable("msg", message)
            return data
        }

        /**
         * Takes string ids and converts them to Long. An empty id becomes 0. A null or empty
         * albumId becomes 0L, because TextUtils.isEmpty treats null as empty. Any non-numeric
         * value throws NumberFormatException from toLong.
         */
        fun buildWatchBundleFromIds(
            id: String,
            bizType: String,
            title: String?,
            desc: String?,
            jumpOrVideoUrl: String?,  //VIDEO -> url, OTHER -> jumpUrl
            photoUrl: String?,        //VIDEO -> cover, OTHER -> url
            albumId: String?,
            albumTitle: String?
        ): Bundle {
            val _watchId = if (TextUtils.isEmpty(id)) 0L else id.toLong()
            val _albumId = if (!TextUtils.isEmpty(albumId)) {
                albumId?.toLong()
            } else {
                0L
            }
            return buildWatchBundle(
                _watchId,
                bizType,
                title,
                desc,
                jumpOrVideoUrl,
                photoUrl,
                _albumId,
                albumTitle
            )
        }

        /**
         * Builds a watch message sent by the current user. When bizType is "VIDEO", jumpOrVideoUrl
         * is the media url and photoUrl is the cover. For any other bizType, photoUrl is the media
         * url and jumpOrVideoUrl becomes the jump target.
         */
        fun buildWatchBundle(
            watchId: Long,
            bizType: String,
            title: String?,
            desc: String?,
            jumpOrVideoUrl: String?,  //VIDEO -> url, OTHER -> jumpUrl
            photoUrl: String?,        //VIDEO -> cover, OTHER -> url
            albumId: Long?,
            albumTitle: String?
        ): Bundle {
            val data = Bundle()
            val message = Message()
            message.msgType = ImMessageTypeConstants.WATCH_CODE
            message.sender = AppSdk.getUserId()

            val contentModel = MsgContentModel()
            val watchModel = MsgWatchModel()
            val mediaModel = MsgFileModel()
            // The model keeps ids as strings, and the client content keeps them as longs.
            watchModel.watchId = watchId.toString()
            watchModel.bizType = bizType
            watchModel.title = title
            watchModel.desc = desc
            watchModel.albumId = albumId?.toString()
            watchModel.albumTitle = albumTitle
            if (TextUtils.equals(bizType, "VIDEO")) {
                mediaModel.url = jumpOrVideoUrl
                mediaModel.cover = photoUrl
            } else {
                mediaModel.url = photoUrl
                watchModel.jumpUrl = jumpOrVideoUrl
            }
            watchModel.media = mediaModel

            contentModel.watch = watchModel
            val messageContent = WatchMessageContent()
            // A null albumId becomes 0 in the client content but stays null in the model.
            messageContent.albumId = albumId ?: 0L
            messageContent._id = watchId
            messageContent.title = watchModel.title
            messageContent.desc = watchModel.desc
            messageContent.bizType = watchModel.bizType
            if (watchModel.media != null) {
                // The preview image is the media's fullUrl, which means the cover for videos
                // depends on how fullUrl is derived from url and cover.
                messageContent.imageUrl = watchModel.media.fullUrl
            }
            message.content = messageContent
            message.msgContent = contentModel
            data.putSerializable("msg", message)
            return data

        }


        /**
         * Builds a track message sent by the current user. The ids are stored as strings, and
         * isPayed is stored as isPaid. The client content is copied from the model afterwards, so
         * both payloads carry the same values.
         */
        fun buildTrackBundle(
            albumId: Long,
            trackId: Long,
            isPayed: Boolean,
            bizType: String,
            title: String,
            desc: String,
            media: MsgFileModel
        ): Bundle {
            val data = Bundle()
            val message = Message()
            message.msgType = ImMessageTypeConstants.TRACK_CODE
            message.sender = AppSdk.getUserId()

            val contentModel = MsgContentModel()
            val trackModel = MsgTrackModel()
            trackModel.albumId = albumId.toString()
            trackModel.trackId = trackId.toString()
            trackModel.bizType = bizType
            trackModel.media = media
            trackModel.title = title
            trackModel.desc = desc
            trackModel.isPaid = isPayed

            contentModel.track = trackModel
            val messageContent = TrackMessageContent()
            messageContent.albumId = trackModel.albumId
            messageContent.trackId = trackModel.trackId
            messageContent.title = trackModel.title
            messageContent.desc = trackModel.desc
            messageContent.bizType = trackModel.bizType
            messageContent.isPaid = trackModel.isPaid
            if (trackModel.media != null) {
                messageContent.imageUrl = trackModel.media.fullUrl
            }
            message.content = messageContent
            message.msgContent = contentModel
            data.putSerializable("msg", message)
            return data
        }

        /**
         * Builds a link message. The content model is filled first, because LinkMessageContent
         * reads it through loadFromContentModel. The identify status is fixed to "FINISH".
         */
        fun buildLinkBundle(bizType: String?, title: String?, imgUrl: String?, url: String, content: String?): Bundle {
            val message = Message()
            message.msgType = ImMessageTypeConstants.URL_CODE
            message.sender = AppSdk.getUserId()

            val msgContent = MsgContentModel()
            msgContent.title = title
            msgContent.url = url
            msgContent.imageUrl = imgUrl
            msgContent.text = content
            msgContent.identifyStatus = "FINISH"
            msgContent.bizType = bizType

            val messageContent = LinkMessageContent()
            messageContent.loadFromContentModel(msgContent)
            message.content = messageContent
            message.msgContent = msgContent

            val data = Bundle()
            data.putSerializable("msg", message)
            return data
        }

        /**
         * Builds a card message. bizType is set on both the content model and the message. The
         * client content is loaded from the model after the card is attached.
         */
        fun buildCardBundle(bizType: String?, card: MsgCardModel?): Bundle {
            val message = Message()
            message.msgType = ImMessageTypeConstants.CARD_CODE
            message.sender = AppSdk.getUserId()

            val contentModel = MsgContentModel()
            contentModel.bizType = bizType
            contentModel.card = card
            val messageContent = CardMessageContent()
            messageContent.loadFromContentModel(contentModel)
            message.content = messageContent
            message.msgContent = contentModel
            message.bizType = bizType

            val data = Bundle()
            data.putSerializable("msg", message)
            return data
        }

        /**
         * A picture (the file's url) forwarded from a chat: the sender is the chat member who sent
         * it. Its chat and peer don't travel: the chosen chat becomes the message's target.
         */
        fun createBundle(
            sessionType: Long, peerId: Long, isGroup: Boolean, title: String?,
            senderId: String?, senderName: String?, file: MsgFileModel
        ): Bundle {
            // The sender is the id and name passed in, not the current user. The same file model
            // backs the sent content, the client image's remoteUrl and its media.
            val message = Message()
            message.msgType = ImMessageTypeConstants.PICTURE_CODE
            message.sender = senderId
            message.senderName = senderName

            val contentModel = MsgContentModel()
            contentModel.file = file
            val messageContent = ImageMessageContent()
            messageContent.remoteUrl = file.url
            messageContent.media = file
            message.content = messageContent
            message.msgContent = contentModel

            val data = Bundle()
            data.putSerializable("msg", message)
            return data
        }
    }
}

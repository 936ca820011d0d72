/*
 * Shows a horizontal strip of interaction entries backed by one shared list, dataModel.
 * setDataModel fills it from the caller, or from built-in defaults when nothing is given and the
 * list is still empty. Those defaults are five fixed entries plus one per locally stored chat.
 * updateAlbum sets the first entry's cover from the listen player and updateChat bumps a matching
 * chat entry; both change items in place and notify the adapter, which is created once on the
 * first refresh.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InteractionStatisticsMo;
import com.lornelio.malt.api.model.MessageAllMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.InteractionMenuAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InteractionArea extends RecyclerView {

    private InteractionMenuAdapter mAdapter;

    /**
     * Cleared and refilled in place rather than reassigned; this same instance is the one handed
     * to the adapter constructor and read by the click handler.
     */
    private List<InteractionStatisticsMo> dataModel = new ArrayList<>();

    public InteractionArea(@NonNull Context context) {
        this(context,null);
    }

    public InteractionArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    public InteractionArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false) {
            @Override
            public boolean canScrollVertically() {
                // Refusing vertical scrolling keeps this horizontal strip from consuming vertical
                // drags.
                return false;
            }
        };
        setLayoutManager(layoutManager);

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Takes effect only once the adapter exists; called before the first setDataModel, the request
     * is dropped because nothing stores it.
     */
    public void setTextColorWhite(boolean isWhite,boolean background) {
        if(mAdapter!=null) {
            mAdapter.setTextColorWhite(isWhite);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDataModel(@Nullable List<InteractionStatisticsMo> list){
        // Null or empty input keeps any entries already shown, and defaults load only while the
        // list is empty: a first null call gives defaults, a later real list replaces them, and a
        // later null keeps that list.
        if(list==null||list.size()==0){
            if(dataModel!=null&&dataModel.size()!=0){
                return;
            }
            dataModel.clear();
            dataModel.addAll(getDefaultInteractionStatistics());
        }else {
            dataModel.clear();
            dataModel.addAll(list);
        }

        refresh();
    }

    private void refresh(){
        setUpAdapter();
    }

    /**
     * Builds five fixed entries, four of them typed TASK_MESSAGE, INTERACTIVE_MESSAGE,
     * NOTICE_MESSAGE and SYS_MESSAGE, then one GROUP_CHAT entry per chat in the local IM database,
     * using its name and avatar.
     */
    private List<InteractionStatisticsMo> getDefaultInteractionStatistics(){
        List<InteractionStatisticsMo> list = new ArrayList<>();

        InteractionStatisticsMo interactionStatisticsMo0 = new InteractionStatisticsMo();
        interactionStatisticsMo0.title = "";
        interactionStatisticsMo0.setInteractionBizType("");
        list.add(interactionStatisticsMo0);


        InteractionStatisticsMo interactionStatisticsMo = new InteractionStatisticsMo();
        interactionStatisticsMo.title = "";
        if(AppSdk.isMalt4C()) {
            interactionStatisticsMo.jumpUrl = "";
        }else {
            interactionStatisticsMo.jumpUrl = "";
        }
        interactionStatisticsMo.setInteractionBizType("TASK_MESSAGE");
        list.add(interactionStatisticsMo);


        InteractionStatisticsMo interactionStatisticsMo1 = new InteractionStatisticsMo();
        interactionStatisticsMo1.title = "";
        if(AppSdk.isMalt4C()){
            interactionStatisticsMo1.jumpUrl = "";
        }else {
            interactionStatisticsMo1.jumpUrl = "";
        }
        interactionStatisticsMo1.setInteractionBizType("INTERACTIVE_MESSAGE");
        list.add(interactionStatisticsMo1);

        InteractionStatisticsMo interactionStatisticsMo2 = new InteractionStatisticsMo();
        interactionStatisticsMo2.title = "";
        if(AppSdk.isMalt4C()){
            interactionStatisticsMo2.jumpUrl = "";
        }else {
            interactionStatisticsMo2.jumpUrl = "";
        }
        interactionStatisticsMo2.setInteractionBizType("NOTICE_MESSAGE");
        list.add(interactionStatisticsMo2);

        InteractionStatisticsMo interactionStatisticsMo3 = new InteractionStatisticsMo();
        interactionStatisticsMo3.title = "";
        if(AppSdk.isMalt4C()){
            interactionStatisticsMo3.jumpUrl = "";
        }else {
            interactionStatisticsMo3.jumpUrl = "";
        }
        interactionStatisticsMo3.setInteractionBizType("SYS_MESSAGE");
        list.add(interactionStatisticsMo3);


        MessageAllMO messageAllMO = MessageConverter.toMessageAllMO(ImDbManager.getAllChatList());

        if(messageAllMO!=null && messageAllMO.getChatList().size() > 0){
            for(RecentContactListMO listMO : messageAllMO.getChatList()){
                InteractionStatisticsMo statisticsMo = new InteractionStatisticsMo();
                statisticsMo.title = listMO.getChatName();
                statisticsMo.icon = listMO.getChatAvatar();

                // chatType is 0 only for type PRIVATE; any other type, null included, gives 1.
                int isGroupChat = 1;
                if ("PRIVATE".equals(listMO.getType())) {
                    isGroupChat = 0;
                }

                if(AppSdk.isMalt4C()){
                    statisticsMo.jumpUrl = ""+listMO.getChatId()+"&chatType="+isGroupChat;
                }else {
                    statisticsMo.jumpUrl = ""+listMO.getChatId()+"&chatType="+isGroupChat;
                }
                statisticsMo.setInteractionBizType("GROUP_CHAT");
                list.add(statisticsMo);
            }
        }

        return list;
    }


    protected void setUpAdapter(){
        if(mAdapter==null){
            mAdapter = new InteractionMenuAdapter(getContext(), R.layout.item_interaction,dataModel);
            // Clicks branch on the tapped entry's biz type: one type opens the listen list, and
            // only when the player has a random list; any other type opens the entry's jumpUrl
            // through the router.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (dataModel.get(position).typeResp.interactionBizType.equals("")) {
                            if(ListenPlayerManager.getInstance().getRandomList()!=null){
                                ListenRouter.openGratifiedList(getContext(),0,null,0,"\u4e92\u52a8\u533a\u968f\u5fc3\u542c");
                            }
                        } else {
                            RouteUtils.openUrl(getContext(),dataModel.get(position).jumpUrl);
                        }
            });
            setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void updateAlbum(){
        if(dataModel==null||dataModel.size()<=0){
            return;
        }

        // Only the first entry takes the album cover, and only with that biz type; it gets the
        // medium cover of the player's first track, and with no tracks the old icon stays but the
        // item is still redrawn.
        if(dataModel.get(0).typeResp.interactionBizType.equals("")){
            List<ListenTracksModel> list = ListenPlayerManager.getInstance().getListenTracks();
            if(list!=null && list.size() > 0){
                dataModel.get(0).icon = list.get(0).getCoverUrlMiddle();
            }
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 更新聊天
     */
    public void updateChat(MsgModel model){
        for(int i=0;i<dataModel.size();i++){
            InteractionStatisticsMo statisticsMo = dataModel.get(i);

            if(statisticsMo.typeResp.interactionBizType.equals("GROUP_CHAT")) {
                String url = statisticsMo.jumpUrl;
                // The chat id is read from the chatroomId query parameter of each GROUP_CHAT
                // entry's jumpUrl.
                Uri uri = Uri.parse(url);

                String id = uri.getQueryParameter("chatroomId");

                // Only the first matching entry is updated: its count grows by one, it is
                // highlighted and timestamped, the strip is refreshed and the loop stops; a
                // message for an unlisted chat changes nothing.
                if(model.chatId.equals(id)){
                    statisticsMo.count += 1;
                    statisticsMo.highLight = true;
                    statisticsMo.lastUpdateTime = DateUtils2.formatWithPattern(new Date(),"");
                    refresh();
                    return;
                }
            }
        }
    }
}

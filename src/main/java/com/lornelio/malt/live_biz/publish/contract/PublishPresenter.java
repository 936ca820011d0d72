/*
 * Contract for a publish presenter: set up a live room, switch camera and mirror, and start
 * pushing to a URL.
 */
package com.lornelio.malt.live_biz.publish.contract;

import com.lornelio.malt.api.model.LiveRoomMO;

public interface PublishPresenter {
    void initLiveRoom(LiveRoomMO liveEntity);

    void switchCamera(boolean isCurrentFront);

    void switchMirror(boolean isCurrentMirror);

    void startPublish(String lpfmsPushUrl);
}

/*
 * Plain data holder for one track's id, title, large cover URL and nickname.
 */
package com.lornelio.malt.listen.player.manager;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * @Description 随心听
 */

public class TrackMO extends BaseReqModel {

    public String nickname;
    public String coverUrlLarge;
    public String trackTitle;
    public long trackId;

}

package com.lornelio.malt.api.model;

import java.util.List;

/** The background music offered for a post. */
public class BGMusicData extends BaseReqModel {
    public List<BGMusic> musicList;
}

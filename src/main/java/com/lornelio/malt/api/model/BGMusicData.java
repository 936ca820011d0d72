package com.lornelio.malt.api.model;

public class BGMusicData extends BaseReqModel {

}

package com.lornelio.malt.api.model;

import java.util.List;

/** The user's babies: own ones and followed ones. */
public class BabyData extends BaseReqModel {
    public List<BabyMO> mybaby;
    public List<BabyMO> attentionbaby;
}

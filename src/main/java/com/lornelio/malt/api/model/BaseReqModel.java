/*
 * Common Serializable base for the model classes; doAnimation is transient, so Java serialization
 * skips this per-item UI flag.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;

public class BaseReqModel implements Serializable {
    private static final long serialVersionUID = -987505134009109592L;

    /**
     * 当前列表项是否需要播放删除动画
     */
    public transient boolean doAnimation;

}

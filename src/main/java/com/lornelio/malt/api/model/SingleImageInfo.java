package com.lornelio.malt.api.model;

import java.io.Serializable;

/**
 * Being Serializable, it needs media to be Serializable too, or serializing a non-null media
 * fails.
 */
public class SingleImageInfo implements Serializable {

    public MaltMediaMO media;
    public String caption;//说明
}

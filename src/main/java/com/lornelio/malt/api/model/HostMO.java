package com.lornelio.malt.api.model;

/** A host the server hands the client to connect to. */
public class HostMO extends BaseReqModel {
    public String host;
    public int port;
}

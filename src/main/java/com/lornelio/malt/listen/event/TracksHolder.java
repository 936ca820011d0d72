/*
 * Stores the given ListenTracksModel list as passed, without copying or null checks.
 */
package com.lornelio.malt.listen.event;

import com.lornelio.malt.api.model.listen.ListenTracksModel;

import java.util.List;

public class TracksHolder {
    public List<ListenTracksModel> tracks;

    public TracksHolder(List<ListenTracksModel> tracks) {
        this.tracks = tracks;
    }
}

package com.solnorio.android.user.model;

/**
 * A user UserStore can keep: it names its id and writes itself as the JSON that
 * UserStore.getUser reads back.
 */
public interface IWeUser {
    String getUserId();

    String toJson();
}

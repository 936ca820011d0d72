package com.lornelio.malt.db.util;

/**
 * A runnable task which returns an object.
 *
 */
public interface DbTask<T> {

    /**
     * Runs inside a DbManager transaction. Throwing rolls back its changes.
     */
    public T run();
}

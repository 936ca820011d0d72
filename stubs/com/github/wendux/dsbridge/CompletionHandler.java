// Stand-in for DSBridge (com.github.wendux.dsbridge, wendux, JitPack only, not served by the registry):
// how an asynchronous JavaScript API answers the page: complete with a value (or none), or send progress first.
package com.github.wendux.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}

// Stand-in for DSBridge (com.github.wendux.dsbridge, wendux, JitPack only, not served by the registry):
// receives what a JavaScript handler called from Java returned.
package com.github.wendux.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}

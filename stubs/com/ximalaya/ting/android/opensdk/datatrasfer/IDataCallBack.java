// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the answer of one catalogue request.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}

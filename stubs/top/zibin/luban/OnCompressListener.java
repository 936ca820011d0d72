// Stand-in for Luban (top.zibin.luban, jcenter only, not served by the registry): told how a compression goes.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

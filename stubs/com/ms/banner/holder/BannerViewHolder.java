// Stand-in for the ms Banner library (com.ms.banner, songwenchao, JitPack/jcenter only; its Banner class is in the project):
// makes one page's view and shows an item in it.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}

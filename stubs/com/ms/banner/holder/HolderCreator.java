// Stand-in for the ms Banner library (com.ms.banner, songwenchao, JitPack/jcenter only; its Banner class is in the project):
// makes a page holder.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}

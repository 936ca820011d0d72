// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, jcenter only, not served by the registry):
// makes a page's holder for the page layout it names.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

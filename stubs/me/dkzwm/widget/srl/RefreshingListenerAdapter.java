// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only, not served by the registry):
// an OnRefreshListener that ignores both events unless overridden.
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}

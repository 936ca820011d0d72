/*
 * Contract for a view part that can be shown or hidden on demand.
 */
package com.lornelio.malt.live_biz.publish.contract;

public interface PublishVisibility {
    void show();
    void hide();
}

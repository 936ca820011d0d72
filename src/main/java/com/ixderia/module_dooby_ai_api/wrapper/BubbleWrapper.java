/*
 * Boxes a bubble model in a public field that callers may reassign.
 */
package com.ixderia.module_dooby_ai_api.wrapper;

import com.lornelio.malt.api.model.CommonBubbleMO;

public class BubbleWrapper {
    public CommonBubbleMO bubble;

    public BubbleWrapper(CommonBubbleMO bubble) {
        this.bubble = bubble;
    }
}

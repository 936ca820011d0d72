/*
 * A stateless animator update listener whose callback does nothing; ConfirmBabySulActivity
 * registers its one shared INSTANCE on its Lottie view.
 */
package com.ixderia.module_dooby_ai.activity;

import android.animation.ValueAnimator;

final class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final NoOpAnimatorUpdateListener INSTANCE = new NoOpAnimatorUpdateListener();
    
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
    }
    
    NoOpAnimatorUpdateListener() {
        super();
    }
}

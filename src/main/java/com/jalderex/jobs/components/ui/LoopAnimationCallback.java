/*
 * Callback that starts the AnimatedVectorDrawable it holds each time an end event arrives; it has
 * no effect until registered on a drawable.
 */
package com.jalderex.jobs.components.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

// Restarts the drawable whenever it finishes, so the animation loops.
public final class LoopAnimationCallback extends Animatable2.AnimationCallback {
    public final AnimatedVectorDrawable drawable;

    public LoopAnimationCallback(AnimatedVectorDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable endedDrawable) {
        super.onAnimationEnd(endedDrawable);
        // Restarts the drawable given at construction, not endedDrawable, so the callback should
        // be registered on that same drawable.
        this.drawable.start();
    }
}

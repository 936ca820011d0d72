/*
 * Lets one ClickCallback serve many views by tagging each click with the int captured at
 * construction.
 */
package com.lornelio.malt.listen.callback;

import android.view.View;

/**
 * Forwards a click to the callback together with a fixed id.
 */
public final class IndexedClickListener implements View.OnClickListener {
   final ClickCallback callback;
   /**
    * Fixed when the listener is built; if the view's position changes, a new listener has to be
    * set.
    */
   final int position;

   public IndexedClickListener(ClickCallback callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      callback._internalCallbackOnClick(position, v);
   }

   public interface ClickCallback {
      void _internalCallbackOnClick(int position, View v);
   }
}

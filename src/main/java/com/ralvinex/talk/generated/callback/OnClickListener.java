/*
 * Turns a View click into a call on a Listener, tagged with the sourceId fixed at construction so
 * one listener can tell click sources apart. SoundItemBindingImpl creates one with sourceId 1.
 */
package com.ralvinex.talk.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener; public final int mSourceId ;
    public OnClickListener(Listener listener, int sourceId )  {
        this.mListener = listener; this.mSourceId = sourceId ;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public static interface Listener{
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

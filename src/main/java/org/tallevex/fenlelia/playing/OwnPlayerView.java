/*
 * Compound LinearLayout that inflates own_player_view into itself and looks up its children
 * through a lazily filled id-to-view cache.
 */
package org.tallevex.fenlelia.playing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import org.tallevex.fenlelia.R;

public final class OwnPlayerView extends LinearLayout {
    public HashMap viewCache;

    public OwnPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Attaching to this view makes the inflated children descendants, so findViewById below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.own_player_view, this, true);
    }

    /**
     * A null lookup is cached but treated as a miss, so it is searched again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            cache.put(viewId, view);
        }
        return view;
    }
}

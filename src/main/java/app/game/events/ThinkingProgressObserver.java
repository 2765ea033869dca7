package app.game.events;

import android.widget.ProgressBar;

import app.main.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class ThinkingProgressObserver<T> implements Observer {
    public final PlayGameFragment fragment;

    @Override
    public void onChanged(Object o) {
        ProgressBar progressBar;
        int i;
        // Only Boolean.TRUE shows the bar (VISIBLE, 0). False or null hides it with GONE (8),
        // which also frees its layout space.
        if (Intrinsics.areEqual((Boolean) o, Boolean.TRUE)) {
            progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBarThinking);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBarThinking");
            i = 0;
        } else {
            progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBarThinking);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBarThinking");
            i = 8;
        }
        progressBar.setVisibility(i);
    }

    public ThinkingProgressObserver(PlayGameFragment gameScreen) {
        this.fragment = gameScreen;
    }
}

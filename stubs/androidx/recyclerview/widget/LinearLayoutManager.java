// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX recyclerview is an AAR
// and is not served here): the items in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Adds every item as a child; the AndroidX LinearLayoutManager lays out only views that fit,
     * recycling the rest.
     */
    @Override
    void addViews(RecyclerView view, List<View> items) {
        view.setOrientation(orientation);
        for (View item : ordered(items)) {
            view.addView(item);
        }
    }

    List<View> ordered(List<View> items) {
        List<View> ordered = new ArrayList<>(items);
        if (reverseLayout) {
            Collections.reverse(ordered);
        }
        return ordered;
    }
}

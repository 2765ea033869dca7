// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX recyclerview is an AAR and
// is not served here): the items in lines of spanCount equal cells (rows when vertical).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, RecyclerView.VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A span count below 1 becomes 1 here; the library throws IllegalArgumentException
        // instead.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    void addViews(RecyclerView view, List<View> items) {
        boolean vertical = orientation == RecyclerView.VERTICAL;
        view.setOrientation(orientation);
        LinearLayout line = null;
        List<View> ordered = ordered(items);
        for (int i = 0; i < ordered.size(); i++) {
            if (i % spanCount == 0) {
                line = new LinearLayout(view.getContext());
                line.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                line.setWeightSum(spanCount);
                view.addView(line, new LinearLayout.LayoutParams(vertical ? -1 : -2, vertical ? -2 : -1));
            }
            View item = ordered.get(i);
            ViewGroup.LayoutParams old = item.getLayoutParams();
            LinearLayout.LayoutParams params = old instanceof ViewGroup.MarginLayoutParams
                    ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) old) : new LinearLayout.LayoutParams(-2, -2);
            if (vertical) {
                params.width = 0;
            } else {
                params.height = 0;
            }
            // Every item takes exactly one cell, since this stub has no counterpart to the
            // library's SpanSizeLookup, which lets an item span several cells.
            params.weight = 1;
            line.addView(item, params);
        }
    }
}

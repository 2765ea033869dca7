// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX recyclerview is an AAR and is
// not served here): a LinearLayout that holds a view for every item of its adapter (no recycling,
// no scrolling), built again when the adapter or the layout manager changes or the adapter says
// its data changed. Without a layout manager the items form a vertical list. In a layout,
// app:layoutManager (a class name), android:orientation, app:spanCount and app:reverseLayout
// choose the layout manager; attributes are read by name.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            layoutManager = LayoutManager.fromAttributes(context, attrs);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        ArrayList<View> views = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            views.add(holder.itemView);
        }
        if (layoutManager != null) {
            layoutManager.addViews(this, views);
        } else {
            setOrientation(VERTICAL);
            for (View view : views) {
                addView(view);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : attached) {
                view.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        // Puts the item views into the RecyclerView.
        abstract void addViews(RecyclerView view, List<View> items);

        static LayoutManager fromAttributes(Context context, AttributeSet attrs) {
            String name = null;
            int orientation = VERTICAL;
            int spanCount = 1;
            boolean reverse = false;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String value = attrs.getAttributeValue(i);
                switch (attrs.getAttributeName(i)) {
                    case "layoutManager":
                        name = value;
                        break;
                    case "orientation":
                        orientation = "horizontal".equals(value) || "0".equals(value) ? HORIZONTAL : VERTICAL;
                        break;
                    case "spanCount":
                        spanCount = Integer.parseInt(value);
                        break;
                    case "reverseLayout":
                        reverse = Boolean.parseBoolean(value);
                        break;
                    default:
                        break;
                }
            }
            if (name == null) {
                return null;
            }
            // The library instantiates the named class by reflection, so a custom layout manager
            // works there. Here any name containing Grid gives a GridLayoutManager and every other
            // name a LinearLayoutManager.
            return name.contains("Grid") ? new GridLayoutManager(context, spanCount, orientation, reverse)
                    : new LinearLayoutManager(context, orientation, reverse);
        }
    }
}

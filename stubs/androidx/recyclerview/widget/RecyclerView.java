package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's RecyclerView under its shipped names: a vertical list that scrolls and
 * holds a row for every position of its adapter g. When the adapter's data changes, the rows that
 * stay are rebound in place, as RecyclerView reuses its holders. Scroll listeners t hear 1 when a
 * scroll starts and 0 when the finger lifts.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<t> scrollListeners = new ArrayList<>();
    private final List<d0> holders = new ArrayList<>();
    private int scrollState;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(g adapter) {
        rows.removeAllViews();
        holders.clear();
        adapter.a(this);
        bind(adapter);
    }

    @SuppressWarnings("unchecked")
    private void bind(g adapter) {
        // Holds a view for every position, always with view type 0, whereas RecyclerView makes
        // only the rows near the screen.
        for (int position = 0; position < adapter.a(); position++) {
            if (position == holders.size()) {
                holders.add(adapter.b(rows, 0));
                rows.addView(holders.get(position).a);
            }
            adapter.b(holders.get(position), position);
        }
        while (holders.size() > adapter.a()) {
            rows.removeView(holders.remove(holders.size() - 1).a);
        }
    }

    /**
     * Ignored: RecyclerView lays out through its manager, but here the rows stay in the
     * LinearLayout.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void a(t listener) {
        scrollListeners.add(listener);
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (t listener : new ArrayList<>(scrollListeners)) {
                listener.a(this, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int top, int oldl, int oldt) {
        super.onScrollChanged(l, top, oldl, oldt);
        // Any scroll change, whether from a fling or from code, reports 1, and only a lifted or
        // cancelled touch gives 0; RecyclerView reports 2 while it settles.
        setScrollState(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setScrollState(0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The adapter: a() rows, b(parent, type) makes a holder, b(holder, position) binds it, c()
     * tells the list that the data changed.
     */
    public abstract static class g<VH extends d0> {
        private RecyclerView recyclerView;

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public abstract int a();

        public void a(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public final void c() {
            if (recyclerView != null) {
                recyclerView.bind(this);
            }
        }
    }

    /** A row's holder; a is its view. */
    public abstract static class d0 {
        public final View a;

        public d0(View itemView) {
            this.a = itemView;
        }
    }

    /** A scroll listener. */
    public abstract static class t {
        public void a(RecyclerView recyclerView, int newState) {
        }
    }
}

/*
 * Generic RecyclerView adapter that keeps a public item list and reports taps and long presses on
 * rows as adapter positions. It reads gestures by watching the RecyclerView's touch stream.
 * onInterceptTouchEvent feeds every event to a gesture detector and returns false, so rows still
 * get their own touches, and the detector's callbacks find the row under the finger and call the
 * registered listeners. Subclasses supply the row layout through getLayoutView and fill rows in
 * onBindViewHolder, and onCreateViewHolder wraps each layout in ViewHolder with the stored
 * context.
 */
package com.prinovik.guangguang.aliyunvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> implements RecyclerView.OnItemTouchListener {


    private OnItemLongClickListener onItemLongClickListener;

    private OnItemClickListener onItemClickListener;

    public List<T> list;

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Selected row for subclasses to read, where -1 means none.
     */
    public int selectPosition = -1;

    /**
     * Context of the RecyclerView, used to inflate rows, build holders and start activities.
     */
    public Context context;

    private int TYPE_HEADER = 1;


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Takes the RecyclerView it will serve and registers itself as a touch listener there. It
     * takes itself off again when the view is given another adapter (onDetachedFromRecyclerView).
     */
    public BaseAdapter(RecyclerView recyclerView, List<T> list) {
        context = recyclerView.getContext();
        this.list = list;

        // A single tap is reported only after the detector rules out a double tap, so clicks
        // arrive with a short delay.
        gestureDetectorCompat = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // Event coordinates are relative to the RecyclerView, which is what
                // findChildViewUnder expects, and touches between rows give null and are not
                // reported.
                View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder == null)
                    return false;
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                if (!(childViewHolder instanceof RecyclerView.ViewHolder)) {
                    return false;
                }

                int childAdapterPosition = recyclerView.getChildAdapterPosition(childViewUnder);
                // For example a row that is being removed has no position.
                if (childAdapterPosition == RecyclerView.NO_POSITION)
                    return false;

                // The tap counts as handled even when no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(childAdapterPosition);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder == null)
                    return;
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                if (!(childViewHolder instanceof RecyclerView.ViewHolder)) {
                    return;
                }

                int childAdapterPosition = recyclerView.getChildAdapterPosition(childViewUnder);
                if (childAdapterPosition == RecyclerView.NO_POSITION)
                    return;

                // The row is found the same way as for a tap, then passed to the long-click
                // listener if one is set.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(childAdapterPosition);
                }

            }
        });

        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Set again on the view after an earlier detach; removed first so it is never there twice.
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnItemTouchListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, final int position);

    GestureDetectorCompat gestureDetectorCompat;

    /**
     * Every touch goes to the detector, but false is returned every time, so the RecyclerView
     * never gives the gesture to this listener and scrolling and child clicks go on as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetectorCompat != null)
            gestureDetectorCompat.onTouchEvent(e);
        return false;
    }


    /**
     * Left empty because RecyclerView calls this only after onInterceptTouchEvent returns true,
     * which this class never does.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * Starts an activity with no extras from the RecyclerView's context.
     */
    public void launcher(Class activityClass) {
        final Intent intent = new Intent(this.context, activityClass);
        this.context.startActivity(intent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * viewType comes from getItemViewType, so the subclass must return a layout for every type it
     * produces.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = getLayoutView(parent, viewType);

        return new ViewHolder(layout, context);
    }

    /**
     * Second way to report clicks besides the gesture path: it puts click and long-click listeners
     * on the row's root view. Listeners must already be set when this runs, since it only wires
     * those that are non-null.
     */
    protected void setListener(View layout, final ViewHolder holder) {
        if (onItemClickListener != null) {
            layout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind time, so a
                    // row that moved since binding reports where it is now. It is NO_POSITION
                    // while the row is being removed.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            });
        }

        if (onItemLongClickListener != null) {
            layout.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return false;
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public abstract View getLayoutView(ViewGroup parent, int viewType);


    /**
     * With attachToRoot false the parent only supplies layout params, because RecyclerView adds
     * the row itself.
     */
    public View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Rebinds all rows so that both the old and the new selected row redraw.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.list == null ? 0 : this.list.size();
    }
}

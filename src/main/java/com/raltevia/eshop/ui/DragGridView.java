/*
 * Lets a grid reorder its items by dragging. A long press records the pressed position and passes
 * it to a SimpleDragGridAdapter; each move over another cell hands the old and new positions to
 * the adapter's reorderItems; up or cancel ends the drag. With any other adapter, the long press
 * is not consumed and touches go to GridView as usual.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raltevia.eshop.ui.pickerview.SimpleDragGridAdapter;

/**
 * 长按条目后可拖动调整顺序的 GridView（适配器为 SimpleDragGridAdapter）
 */
public class DragGridView extends GridView {

    /**
     * INVALID_POSITION means no drag is in progress; onTouchEvent checks it to decide whether to
     * handle touches itself.
     */
    private int mDragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleDragGridAdapter<?> adapter = getDragAdapter();
                if (adapter == null) return false;
                mDragPosition = position;
                adapter.setDragPosition(position);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    private SimpleDragGridAdapter<?> getDragAdapter() {
        return getAdapter() instanceof SimpleDragGridAdapter ? (SimpleDragGridAdapter<?>) getAdapter() : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SimpleDragGridAdapter<?> adapter = getDragAdapter();
        if (mDragPosition == INVALID_POSITION || adapter == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Skips gaps and the current cell. Dragging from 2 over 5 calls reorderItems(2,
                // 5), and the drag position then becomes 5, so the next move is compared against
                // 5.
                if (target != INVALID_POSITION && target != mDragPosition) {
                    adapter.reorderItems(mDragPosition, target);
                    mDragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = INVALID_POSITION;
                adapter.setDragPosition(INVALID_POSITION);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // A copy of the event, sent to GridView as CANCEL, clears its press state so that
                // releasing after a drag does not also count as a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }
}

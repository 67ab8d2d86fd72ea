package com.tordania.pdfview.picture.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.tordania.pdfview.picture.ui.SavePictureAdatper;

/**
 * Drag-to-reorder for the save list; swipes do nothing and every move goes through the adapter.
 */
public class SavePictureAdapterItemCallback extends ItemTouchHelper.Callback {

    private SavePictureAdatper adapter;
    private Context context;

    public SavePictureAdapterItemCallback(Context context, SavePictureAdatper adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    // Selection state changed; 2 is the drag state.
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == 2)
            adapter.startDrag(viewHolder);
    }

    // An item is moved over another one.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move happens only if the target is draggable and the adapter accepts it; false leaves
        // both items in place.
        return isDraggable(target) && adapter.moveItem(
                source.getAdapterPosition(), target.getAdapterPosition());
    }

    // Drag in all four directions, no swipe.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holders that are not draggable get 0 and cannot be picked up at all.
        return isDraggable(viewHolder) ? ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) : 0;
    }

    /**
     * Holders of view type 0 (the header) are treated as fixed.
     */
    private boolean isDraggable(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getItemViewType() != 0;
    }

    // Long press starts a drag.
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    // Drag has ended and the view is cleared.
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the superclass has cleared the view.
        adapter.notifyDataSetChanged();
    }

    // Any item may be dropped over any other.
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    // Swipes are ignored.
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface TouchHelperMarker {
    }

}

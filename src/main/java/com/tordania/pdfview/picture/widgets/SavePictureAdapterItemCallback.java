package com.tordania.pdfview.picture.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.tordania.pdfview.picture.ui.SavePictureAdatper;

/**
 * Drag-to-reorder for the save list; swipes do nothing and every move goes through the adapter.
 */
public class SavePictureAdapterItemCallback extends ItemTouchHelper.a {

    private SavePictureAdatper adapter;
    private Context context;

    public SavePictureAdapterItemCallback(Context context, SavePictureAdatper adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    // Selection state changed; 2 is the drag state.
    @Override
    public void a(RecyclerView.v viewHolder, int actionState) {
        super.a(viewHolder, actionState);
        if (actionState == 2)
            adapter.startDrag(viewHolder);
    }

    // An item is moved over another one.
    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.v source, RecyclerView.v target) {
        // A move happens only if the target is draggable and the adapter accepts it; false leaves
        // both items in place.
        return isDraggable(target) && adapter.moveItem(
                source.e(), target.e());
    }

    // Drag in all four directions (15), no swipe.
    @Override
    public int c(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        // Holders that are not draggable get 0 and cannot be picked up at all.
        return isDraggable(viewHolder) ? ItemTouchHelper.a.d(15, 0) : 0;
    }

    /**
     * Holders whose g() value is 0 are treated as fixed.
     */
    private boolean isDraggable(RecyclerView.v viewHolder) {
        return viewHolder.g() != 0;
    }

    // Long press starts a drag.
    @Override
    public boolean c() {
        return true;
    }


    // Drag has ended and the view is cleared.
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        super.a(recyclerView, viewHolder);
        // Runs after the superclass has cleared the view.
        adapter.onDragFinished();
    }

    // Any item may be dropped over any other.
    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.v current, RecyclerView.v target) {
        return true;
    }

    // Swipes are ignored.
    @Override
    public void b(RecyclerView.v viewHolder, int direction) {
    }

    public interface TouchHelperMarker {
    }

}

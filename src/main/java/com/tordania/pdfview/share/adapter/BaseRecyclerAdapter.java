/*
 * Drives a RecyclerView from an observable list, using one data-bound layout for every row.
 * Subclasses fill each row in bindItem. The adapter inflates the binding, attaches click and
 * long-click handlers, and flushes the binding. The list callback is added when the adapter
 * attaches to a RecyclerView and removed on detach, so edits to getItems() in between become
 * insert, remove and change notifications. Taps reach the listener given to setListener with the
 * row position read at tap time.
 */
package com.tordania.pdfview.share.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 汎用性RecyclerViewのAdapter
 * 1つのレイアウトのみを使用
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseRecyclerAdapter<VM, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    /**
     * Handed out by getItems(). The change callback replaces this reference with whichever list
     * reports the change.
     */
    private ObservableArrayList<VM> items;
    /**
     * Package-private so the click handlers in this package can read it when a tap arrives. While
     * it is null, taps and long presses do nothing.
     */
    OnItemClickListener<VM> listener;

    //adapterで使用するViewのlayout
    private int layoutId;

    public Context context;

    private ItemListChangeCallback callback;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        items = new ObservableArrayList<>();
        callback = new ItemListChangeCallback();
    }

    public Context getContext() {
        return context;
    }

    public ObservableArrayList<VM> getItems() {
        return this.items;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps only the root view, and onBindViewHolder gets the binding back from
        // that view through DataBindingUtil.getBinding.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new BaseViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        B binding = DataBindingUtil.getBinding(holder.itemView);
        VM vm = items.get(position);
        // bindItem runs before the null check, so subclasses can receive a null binding and must
        // handle it.
        bindItem(binding, vm, position);
        if (binding == null) {
            return;
        }
        // Listeners receive the holder's current adapter position, read at click time.
        binding.getRoot().setOnClickListener(new ItemClickHandler(this, vm, holder));
        binding.getRoot().setOnLongClickListener(new ItemLongClickHandler(this, vm, holder));
        // Applies the values set in bindItem now rather than on the next frame, so the row is
        // measured with its new data.
        binding.executePendingBindings();
    }

    /**
     * リストの変更イベントを通知
     */
    class ItemListChangeCallback extends ObservableList.OnListChangedCallback<ObservableArrayList<VM>> {
        @Override
        public void onChanged(ObservableArrayList<VM> vmObservableArrayList) {
            //リスト全体が変更された場合はリストの中身を参照させる
            items = vmObservableArrayList;
            // A whole-list change carries no range, so every row is rebound.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableArrayList<VM> vmObservableArrayList, int positionStart, int itemCount) {
            items = vmObservableArrayList;
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(ObservableArrayList<VM> vmObservableArrayList, int positionStart, int itemCount) {
            items = vmObservableArrayList;
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(ObservableArrayList<VM> vmObservableArrayList, int positionStart, int itemCount) {
            //変更された場合はに中身を参照させる
            items = vmObservableArrayList;
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableArrayList<VM> vmObservableArrayList, int fromPosition, int toPosition, int itemCount) {
            //移動された場合はリストの中身を参照させる
            items = vmObservableArrayList;
            // A move is reported as a full refresh, so no move animation runs.
            notifyDataSetChanged();
        }
    }

    /**
     * 上記のcallbackを登録・解除
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the callback here stops the list from sending notifications to this adapter
        // after it leaves the RecyclerView.
        items.removeOnListChangedCallback(callback);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Edits made before attach send no notification, but getItemCount still sees them when the
        // first layout runs.
        items.addOnListChangedCallback(callback);
    }

    /**
     * holder までの接続をからテンプレート
     */
    public abstract void bindItem(B binding, VM item, int position);

    public void setListener(OnItemClickListener<VM> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<VM> {
        /**
         * アイテム単体のクリック動作を設定する
         *
         * @param item リストのアイテム
         * @param v    アイテムのViewオブジェクト
         */
        void onItemClick(VM item, View v, int position);


        /**
         * Called from the long-click handler, which consumes the press.
         */
        void onItemLongClick(VM item, View v, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}

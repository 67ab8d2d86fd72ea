/*
 * Shows document rows in a RecyclerView. The rows come from typed groups kept in a LinkedHashMap,
 * so each group's rows follow the previous group's in the order the groups were added. Adapter
 * positions are mapped to a group and an index by walking the groups in that order (getItemAt,
 * getGroupRange). Each mutator takes the group's range before or after changing it, so it can send
 * exact insert, change or remove notifications. File rows are bound through a per-holder
 * DocumentItemBinder that shares the adapter's SelectionState, and their selected flag comes from
 * SendFileQueue.getInstance().
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.DocumentListBinding;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.binding.LeftItemBinding;
import com.tordania.pdfview.document.binding.ThreeColumnItemBinding;
import com.tordania.pdfview.document.binding.ViewBaseBinding;
import com.tordania.pdfview.document.binding.ImageTextBaseBinding;
import com.tordania.pdfview.document.binding.FavoriteItemBaseBinding;
import com.tordania.pdfview.document.binding.FolderHeaderBaseBinding;
import com.tordania.pdfview.document.binding.FileRadarBinding;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.allDocument.SendFileQueue;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.MoreEntry;
import com.tordania.pdfview.document.model.item.NonPromptEntry;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.model.item.RadarEntry;
import com.tordania.pdfview.document.model.item.SeparatorEntry;

import editors.ads.crypto.FileCopier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * When true, file rows take their selected flag from SendFileQueue, and getSelectedPaths and
     * getSelectedCount read it; when false those return null and 0.
     */
    public final boolean labelsEnabled;

    /**
     * The key order here is the on-screen order of groups; getItemAt skips a key whose list is
     * null, and getGroupRange counts it as empty.
     */
    private LinkedHashMap<Integer, List<DocumentItem>> groups = new LinkedHashMap<Integer, List<DocumentItem>>();
    /**
     * Only stored and exposed through isSelectMode and setSelectMode; changing it sends no
     * notification.
     */
    private boolean selectMode = false;
    /**
     * Passed to every file row's binder when it is bound; setKeyword sends no notification, so a
     * new keyword shows only on rows bound after it is set.
     */
    private String keyword;

    /**
     * A single instance for the adapter's lifetime, handed by reference to every
     * DocumentItemBinder created in onCreateViewHolder.
     */
    protected final SelectionState selection = new SelectionState();

    public BaseDocumentAdapter(Activity activity) {
        this(activity, false);
    }

    public BaseDocumentAdapter(Activity activity, boolean supportLabels) {
        this.activity = activity;
        this.labelsEnabled = supportLabels;
    }

    /**
     * Picks the layout from the value getItemViewType returned. Types 98 and 99 share the file
     * layout, and any unlisted type goes to the unknown layout, including Integer.MIN_VALUE for a
     * missing item. Each holder gets its own DocumentItemBinder before any item is bound to it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        int layoutId;
        switch (viewType) {
            case 98:
            case 99:
                layoutId = R.layout.pdf_document_type_pdf_file;
                break;
            case 6:
                layoutId = R.layout.pdf_document_type_gray_separator;
                break;
            case 4:
                layoutId = R.layout.pdf_document_type_gray_non_prompt;
                break;
            case 3:
                layoutId = R.layout.pdf_document_type_gray_prompt;
                break;
            case 2:
                layoutId = R.layout.pdf_document_type_radar;
                break;
            case 1:
                layoutId = R.layout.pdf_document_type_directory;
                break;
            case 5:
                layoutId = R.layout.pdf_document_type_more;
                break;
            default:
                layoutId = R.layout.pdf_document_type_unknown;
        }
        // Inflated with attachToRoot false because RecyclerView attaches the view itself;
        // onBindViewHolder later recovers this binding through DataBindingUtil.getBinding on the
        // root view.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        DocumentItemBinder itemHolder = new DocumentItemBinder(this, labelsEnabled, selection);
        return new DocumentViewHolder(binding.getRoot(), viewType, itemHolder);
    }

    /**
     * Does nothing for a null item. The labelsEnabled check guards getSelectedPaths, which returns
     * null when labels are off. The selected flag is recomputed from the queue on every bind, so a
     * recycled holder never keeps the previous row's state. onHolderBound runs before setData, so
     * a subclass can adjust the binder before it gets the item and renders.
     */
    protected void bindFileItem(DocumentViewHolder holder, FavoriteItemBaseBinding binding, DocumentEntity item, List<Object> payloads) {
        if (item != null) {
            if (labelsEnabled && item instanceof SelectableDocument) {
                SelectableDocument selectable = (SelectableDocument) item;
                selectable.setSelected(getSelectedPaths().contains(item.getPath()));
            }

            onHolderBound(holder.itemHolder);
            holder.itemHolder.setData(item, binding, keyword);
            holder.itemHolder.render();
        }
    }

    /**
     * Switches on the view type stored in the holder at creation and casts the item at the
     * position to that type's entry class. payloads is null when this is reached through the
     * two-argument overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
        switch (holder.viewType) {
            case 98:
            case 99:
                FavoriteItemBaseBinding itemBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindFileItem(holder, itemBinding, (DocumentEntity) getItemAt(position), payloads);
                break;
            case 1:
                // Unlike the other cases, this one checks the class before casting, so an item of
                // this type that is not a DirectoryEntry leaves the row unbound.
                if (getItemAt(position) instanceof DirectoryEntry) {
                    RadarItemBinding radarBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                    bindDirectoryItem(radarBinding, (DirectoryEntry) getItemAt(position), payloads);
                }
                break;
            case 3:
                ThreeColumnItemBinding promptBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindPromptItem(promptBinding, (PromptEntry) getItemAt(position), payloads);
                break;
            case 4:
                LeftItemBinding leftBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindNonPromptItem(leftBinding, (NonPromptEntry) getItemAt(position));
                break;
            case 6:
                ViewBaseBinding viewBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindSeparatorItem(viewBinding, (SeparatorEntry) getItemAt(position));
                break;
            case 5:
                ImageTextBaseBinding textBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindMoreItem(textBinding, (MoreEntry) getItemAt(position));
                break;
            case 2:
                FolderHeaderBaseBinding radarHeaderBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindRadarItem(radarHeaderBinding, (RadarEntry) getItemAt(position), payloads);
                break;
            default:
                FileRadarBinding unknownBinding = DataBindingUtil.getBinding(viewHolder.itemView);
                bindUnknownItem(unknownBinding, getItemAt(position), payloads);
        }
    }

    /**
     * Final, so every bind goes through the payload overload, with null payloads standing for a
     * full rebind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder(viewHolder, position, null);
    }

    /**
     * Sums the sizes of all groups; for example, groups of 2 and 3 items give 5.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        for (Integer key : groups.keySet()) {
            List<DocumentItem> items = groups.get(key);
            count += items.size();
        }
        return count;
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications; null
     * for a type that was never added.
     */
    public List<DocumentItem> getGroup(int groupType) {
        return groups.get(groupType);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SelectionState getSelection() {
        return selection;
    }

    /**
     * A position that maps to no item gives Integer.MIN_VALUE, which sends both onCreateViewHolder
     * and onBindViewHolder to their default branches.
     */
    @Override
    public int getItemViewType(int position) {
        DocumentItem item = getItemAt(position);
        return item != null ? item.type() : Integer.MIN_VALUE;
    }

    /**
     * Returns the group's adapter positions as {start, end} with end exclusive, or null when the
     * type was never added. Example: group 1 added with 2 items, then group 99 with 3 items, gives
     * 99 the range {2, 5}. The result reflects the lists at the moment of the call, so callers
     * take it before or after a change on purpose.
     */
    private int[] getGroupRange(int groupType) {
        int start = 0;

        for (Integer key : groups.keySet()) {
            List<DocumentItem> itemList = groups.get(key);

            if (key == groupType) {
                return new int[]{start, start + itemList.size()};
            }
            start += itemList == null ? 0 : itemList.size();
        }
        return null;
    }

    /**
     * Walks the groups in order, moving start past each group until the position falls inside one.
     * Example: with sizes 2 and 3, position 3 fails the first group (3 < 2 is false, so start
     * becomes 2) and returns index 1 of the second group. A position past the end yields null.
     */
    private DocumentItem getItemAt(int pos) {
        int start = 0;

        for (Integer key : groups.keySet()) {
            List<DocumentItem> itemList = groups.get(key);

            if (itemList != null) {
                if (pos - start < itemList.size()) {
                    return itemList.get(pos - start);
                }
                start += itemList.size();
            }
        }
        return null;
    }

    /**
     * Final and empty, so rows of unknown type always stay as inflated.
     */
    protected final void bindUnknownItem(FileRadarBinding binding, DocumentItem item, List<Object> payloads) {
    }

    /**
     * This and the bind hooks below are empty defaults; a subclass overrides the ones for the row
     * types its groups contain.
     */
    protected void bindMoreItem(ImageTextBaseBinding textBinding, MoreEntry item) {
    }

    protected void bindSeparatorItem(ViewBaseBinding binding, SeparatorEntry item) {
    }

    protected void bindNonPromptItem(LeftItemBinding binding, NonPromptEntry item) {
    }

    protected void bindPromptItem(ThreeColumnItemBinding binding, PromptEntry item, List<Object> payloads) {
    }

    protected void bindRadarItem(FolderHeaderBaseBinding binding, RadarEntry item, List<Object> payloads) {

    }

    protected void bindDirectoryItem(RadarItemBinding binding, DirectoryEntry item, List<Object> payloads) {

    }

    /**
     * Groups must be added before items can be set or put into them. Re-adding an existing type
     * replaces its list with an empty one but keeps its place in the order, and sends no
     * notification.
     */
    public void addGroups(int... types) {
        for (int type : types) {
            groups.put(type, new ArrayList<DocumentItem>());
        }
    }

    /**
     * Paths that FileCopier.isReadable rejects are dropped, so the queue and the item's own
     * selected flag can differ until the next bind recomputes the flag.
     */
    public void addSelectedPath(String path) {
        if (!FileCopier.isReadable(path)) {
            return;
        }
        SendFileQueue.getInstance().addPath(path);
    }

    public void removeSelectedPath(String path) {
        if (!FileCopier.isReadable(path)) {
            return;
        }
        SendFileQueue.getInstance().removePath(path);
    }

    /**
     * Null when labels are disabled, so callers must check; getSelectedCount does.
     */
    public ArrayList<String> getSelectedPaths() {
        if (!labelsEnabled) {
            return null;
        }
        return SendFileQueue.getInstance().getPaths();
    }

    public int getSelectedCount() {
        if (!labelsEnabled) {
            return 0;
        }
        return getSelectedPaths().size();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * The range is taken before clearing so the removal covers the old item count; taken after,
     * its length would be zero.
     */
    public void clearGroup(int type) {
        List<DocumentItem> group = groups.get(type);
        int[] range = getGroupRange(type);

        if (group != null) {
            group.clear();
        }
        if (range != null) {
            notifyItemRangeRemoved(range[0], range[1] - range[0]);
        }
    }

    /**
     * Replaces a group's contents and picks the notification to send. The same size sends a range
     * change; a different size sends removal of the old rows, then insertion of the new ones.
     * Example: a group starting at 4 that goes from 2 to 3 items gets removal of 2 rows at 4, then
     * insertion of 3 rows at 4. newItems must not be null.
     */
    public void setGroupItems(int type, List<? extends DocumentItem> newItems) {
        List<DocumentItem> oldItems = groups.get(type);
        int oldSize;
        int newSize = newItems.size();
        int[] oldRange = getGroupRange(type);

        // When the type maps to no list, newItems itself becomes the group's storage, not a copy.
        // An insert is notified only if the key existed with a null value, because an absent key
        // gives no range.
        if (oldItems == null) {
            groups.put(type, (List<DocumentItem>) newItems);
            if (oldRange != null) {
                notifyItemRangeInserted(oldRange[0], newSize);
            }
        } else {
            oldSize = oldItems.size();
            // Clearing and refilling keeps the same List object, so lists obtained earlier from
            // getGroup stay current.
            oldItems.clear();
            if (oldSize == newSize) {
                oldItems.addAll(newItems);
                if (oldRange != null) {
                    notifyItemRangeChanged(oldRange[0], newSize);
                }
            } else {
                // The removal is notified after the clear and before the refill, so at each
                // notification the group's contents match what has been reported.
                if (oldRange != null) {
                    notifyItemRangeRemoved(oldRange[0], oldSize);
                }
                oldItems.addAll(newItems);
                int[] newRange = getGroupRange(type);
                if (newRange != null) {
                    notifyItemRangeInserted(newRange[0], newSize);
                }
            }
        }
    }

    /**
     * With a matcher, replaces the first item the matcher pairs with newItem and notifies a change
     * with the payload at its position; with no match it appends. Without a matcher, an item
     * already in the group by equals is ignored. Types never added are ignored.
     */
    public void putItem(int type, DocumentItem newItem, ItemMatcher<DocumentItem> matcher, Object payload) {
        List<DocumentItem> group = groups.get(type);
        if (group == null) {
            return;
        }
        int[] range = getGroupRange(type);

        if (matcher != null) {
            int size = group.size();
            int existIndex = -1;
            for (int i = 0; i < size; i++) {
                if (matcher.matches(group.get(i), newItem)) {
                    existIndex = i;
                    break;
                }
            }

            if (existIndex >= 0) {
                group.set(existIndex, newItem);
                if (range != null) {
                    notifyItemChanged(range[0] + existIndex, payload);
                }
            } else {
                group.add(newItem);
                if (range != null) {
                    // range was taken before the add, so its end is exactly the new item's
                    // position; for example, a group spanning {3, 5} gets its new item at 5.
                    notifyItemInserted(range[1]);
                }
            }
        } else {
            if (!group.contains(newItem)) {
                group.add(newItem);
                if (range != null) {
                    notifyItemInserted(range[1]);
                }
            }
        }
    }

    /**
     * index is relative to the group; the adapter position is the group's start plus index.
     */
    public void notifyGroupItemChanged(int type, int index, Object payload) {
        int[] range = getGroupRange(type);

        if (range != null) {
            notifyItemChanged(range[0] + index, payload);
        }
    }

    /**
     * The position comes from the range taken before removal, so it addresses the removed row.
     */
    public void removeGroupItem(int type, int index) {
        List<DocumentItem> group = groups.get(type);
        int[] range = getGroupRange(type);

        if (range != null) {
            int realIndex = range[0] + index;
            if (group != null) {
                if (group.size() > index) {
                    group.remove(index);
                }
            }
            notifyItemRemoved(realIndex);
        }
    }

    /**
     * Hook called with a file row's binder just before it receives its item; empty by default.
     */
    public void onHolderBound(DocumentItemBinder binder) {

    }

    /**
     * Wires a document list layout to the adapter with a vertical linear layout and no item
     * animator, so notifications swap rows without animation. It also tints the refresh spinner
     * with the search background color and sets a new DocumentViewModel on the binding, which it
     * returns.
     */
    public static <T extends BaseDocumentAdapter> DocumentViewModel bindViewModel(
            Application application,
            DocumentListBinding binding,
            T adapter) {
        DocumentViewModel viewModel = new DocumentViewModel<T>(application, adapter);
        Context context = binding.getRoot().getContext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.search_background));
        binding.setViewModel(viewModel);
        return viewModel;
    }

    /**
     * Carries the view type fixed at creation, which onBindViewHolder switches on, and the binder
     * that renders file rows.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        public DocumentItemBinder itemHolder;

        @SuppressWarnings("WeakerAccess")
        final int viewType;

        public DocumentViewHolder(View itemView, int viewType, DocumentItemBinder itemHolder) {
            super(itemView);
            this.viewType = viewType;
            this.itemHolder = itemHolder;
        }
    }

    /**
     * Used by putItem to decide whether an existing item is replaced by the new one instead of the
     * new one being appended.
     */
    public interface ItemMatcher<T> {
        boolean matches(T existItem, T newItem);
    }
}

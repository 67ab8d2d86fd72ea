/*
 * Keeps a working list of PictureData for the preview screen, separate from the pictures list
 * inherited from the base model. initDefaults copies pictures into the working list when it is
 * empty. replaceItem and removeItem change the working list and report to the listener.
 * commitChanges writes the working list back into pictures and hands it to ImageEditManager.
 * hasChanges compares the working list with the manager's images item by item.
 */
package com.tordania.pdfview.picture.data;

import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.data.base.BasePreviewModel;
import com.tordania.pdfview.picture.widgets.PictureMarker;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PreviewModel extends BasePreviewModel implements PictureMarker {

	private PreviewModelCache.PreviewListener listener;
	private ArrayList<PictureData> items = new ArrayList<>();
	/**
	 * Starts at -1 and is not changed in the code shown here.
	 */
	private int index = -1;
	private String title;
	private String key;

	private void loadDefaultsIfEmpty() {
		if (items.isEmpty()) {
			// pictures is the list held by the base model.
			items.addAll(pictures);
		}
	}

	@Override
	protected void onPicturesChanged(List<PictureData> data) {
		items.clear();
		// Replaces the whole working list, so uncommitted edits are lost.
		items.addAll(data);
	}

	public void replaceItem(int page, PictureData pictureData) {
		if (isValidIndex(page)) {
				items.set(page, pictureData);
				// Action 1 is reported through onImageAdded.
				notifyListener(1, pictureData);
		}
	}

	/** The cache key this model is kept under in PreviewModelCache. */
	public void setKey(String key) {
		this.key = key;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public PictureData getItem(int page) {
		if (isValidIndex(page)) {
			return items.get(page);
		}
		return null;
	}

	public void removeItem(int page) {
		if (isValidIndex(page)) {
			PictureData data = getItem(page);
			// Removal goes through List.remove(Object), which drops the first entry equal to data.
			items.remove(data);
			notifyListener(2, data);
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	@Override
	public void clear() {
		items.clear();
	}

	public void commitChanges() {
		pictures.clear();
		pictures.addAll(items);
		// The working list is emptied after commit, so initDefaults refills it from pictures on
		// the next use.
		items.clear();
		ImageEditManager.getInstance().setImages(pictures);
	}

	public ArrayList<PictureData> getItems() {
		return items;
	}

	public int getItemCount() {
		return (items == null ? 0 : items.size());
	}

	public void initDefaults() {
		loadDefaultsIfEmpty();
	}

	public boolean hasChanges() {
		ImageEditManager mgr = ImageEditManager.getInstance();
		// A size difference counts as a change without comparing any items.
		if (getItemCount() != mgr.getImageCount()) {
			return true;
		}
		for (int i = 0, n = mgr.getImageCount(); i < n; ++i) {
			PictureData data_ = mgr.getImages().get(i);
			PictureData data = getItem(i);
			// Uses PictureData.equals, so entries with the same display path and effective
			// rotation count as unchanged.
			if (!data_.equals(data))
				return true;
		}
		return false;
	}

	private boolean isValidIndex(int page) {
		// Valid pages run from 0 to the item count minus one.
		return page < getItemCount() && page >= 0;
	}

	public void notifyListener(int action, PictureData data) {
		PreviewModelCache.PreviewListener l = this.listener;
		if (l == null) {
			return;
		}
		// 1 maps to onImageAdded and 2 to onImageRemoved; any other value does nothing.
		switch (action) {
			case 2:
				l.onImageRemoved(data);
				break;
			case 1:
				l.onImageAdded(data);
				break;
		}
	}

	public void setListener(PreviewModelCache.PreviewListener listener) {
		this.listener = listener;
	}
}

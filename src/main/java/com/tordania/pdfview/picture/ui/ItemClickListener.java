/*
 * Forwards a tap on a picture cell to the adapter's item listener. It passes the picture, the
 * cell's root view and the list index captured when SavePictureAdatper bound the cell.
 */
package com.tordania.pdfview.picture.ui;

import android.view.View;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.databinding.ImageNumBinding;

class ItemClickListener implements android.view.View.OnClickListener
{


    @Override
    public void onClick(View view)
    {
        // The listener is read at tap time, so one set after binding still applies. With none set,
        // the tap is dropped.
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(item, binding.getRoot(), position);
        }
    }

    ItemClickListener(SavePictureAdatper savepictureadatper, PictureData picturedata,
                      ImageNumBinding imagenumbinding, int position)
    {
        adapter = savepictureadatper;
        item = picturedata;
        binding = imagenumbinding;
        this.position = position;
    }

    final SavePictureAdatper adapter;
    final PictureData item;
    final ImageNumBinding binding;
    final int position;
}

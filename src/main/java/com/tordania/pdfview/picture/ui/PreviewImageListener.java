package com.tordania.pdfview.picture.ui;

/**
 * Keeps the adapter it was made for; PreviewPageAdapter holds one in requestListener.
 */
class PreviewImageListener implements com.bumptech.glide.e.b.d_2
{

    PreviewImageListener(PreviewPageAdapter previewpageadapter)
    {
        adapter = previewpageadapter;
    }

    final PreviewPageAdapter adapter;

}

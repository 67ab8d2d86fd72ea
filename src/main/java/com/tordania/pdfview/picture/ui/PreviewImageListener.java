/*
 * Glide request listener that PreviewPageAdapter creates for its requestListener field. It only
 * observes load outcomes: both callbacks return false, so Glide itself applies the loaded image or
 * its error drawable to the target.
 */
package com.tordania.pdfview.picture.ui;

class PreviewImageListener implements com.bumptech.glide.request.RequestListener
{

    PreviewImageListener(PreviewPageAdapter previewpageadapter)
    {
        adapter = previewpageadapter;
    }

    final PreviewPageAdapter adapter;

    /** Lets Glide show its error drawable. */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                com.bumptech.glide.request.target.Target target, boolean isFirstResource)
    {
        return false;
    }

    /** Lets Glide set the loaded picture on the page. */
    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource)
    {
        return false;
    }

}

package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's OnLoadCompleteListener (not served here): the document is open
 * and has nbPages pages.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}

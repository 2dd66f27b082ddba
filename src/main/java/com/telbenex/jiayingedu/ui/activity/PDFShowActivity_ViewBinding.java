/*
 * Connects PDFShowActivity's PDF viewer and empty-state view to their layout ids, and releases
 * them on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.telbenex.jiayingedu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class PDFShowActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private PDFShowActivity target;

    @UiThread
    public PDFShowActivity_ViewBinding(PDFShowActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFShowActivity_ViewBinding(PDFShowActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
        // The empty view is bound as a plain View, so it needs no type check, only an existing id.
        target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    @Override
    public void unbind()
    {
        PDFShowActivity target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.view_empty = null;

        super.unbind();
    }
}

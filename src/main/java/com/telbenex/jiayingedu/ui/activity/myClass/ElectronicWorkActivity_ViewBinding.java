/*
 * Finds the pager and empty view by id in the given root view and assigns them to the activity's
 * fields, failing if a required view is missing. unbind clears both fields and then the base
 * bindings, and it throws if called a second time.
 */
package com.telbenex.jiayingedu.ui.activity.myClass;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class ElectronicWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ElectronicWorkActivity target;

	@UiThread
	public ElectronicWorkActivity_ViewBinding(ElectronicWorkActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ElectronicWorkActivity_ViewBinding(ElectronicWorkActivity target, View source) {
		super(target, source);
		this.target = target;

		target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
		target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
	}

	@Override
	public void unbind() {
		ElectronicWorkActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vp_page = null;
		target.view_empty = null;

		super.unbind();
	}
}

/*
 * Connects RegisterActivity's annotated view fields to the views with the matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one lets the caller choose the root. Each Utils.findRequiredViewAsType lookup fails
 * if the id is absent or the view has another type. unbind nulls the activity's fields, then the
 * base class's, and can succeed only once.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so every view in the inflated content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The base class binds its own fields before this class binds the subclass fields.
    super(target, source);
    this.target = target;

    target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", CustomButton.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.etvt_code = Utils.findRequiredViewAsType(source, R.id.etvt_code, "field 'etvt_code'", CustomEditText.class);
    target.btn_common_submit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btn_common_submit'", CustomButton.class);
    target.etvt_recommend_code = Utils.findRequiredViewAsType(source, R.id.etvt_recommend_code, "field 'etvt_recommend_code'", CustomEditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", CustomButton.class);
    target.etvt_nick_name = Utils.findRequiredViewAsType(source, R.id.etvt_nick_name, "field 'etvt_nick_name'", CustomEditText.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_lable_recommend = Utils.findRequiredViewAsType(source, R.id.tv_lable_recommend, "field 'tv_lable_recommend'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled next, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_code = null;
    target.etvt_phone = null;
    target.etvt_code = null;
    target.btn_common_submit = null;
    target.etvt_recommend_code = null;
    target.btn_submit = null;
    target.etvt_nick_name = null;
    target.ll_user = null;
    target.tv_lable_recommend = null;

    // The subclass fields are cleared first, then the base class clears its own.
    super.unbind();
  }
}

/*
 * Connects LoginActivity's @BindView fields to views in its layout: the constructor looks up each
 * id under the source view and casts it, and unbind clears them again. Each lookup uses
 * findRequiredViewAsType, which throws when the id is missing or has another type, so a layout
 * that drops a bound view fails at binding time.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;
import com.telbenex.jiayingedu.widget.CustomButton;
import com.telbenex.jiayingedu.widget.CustomEditText;
import com.telbenex.jiayingedu.widget.CustomImageView;
import com.telbenex.jiayingedu.widget.CustomTextView;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the error message if a lookup fails.
    target.iv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", CustomImageView.class);
    target.iv_weichat = Utils.findRequiredViewAsType(source, R.id.iv_weichat, "field 'iv_weichat'", CustomImageView.class);
    target.etvt_phone = Utils.findRequiredViewAsType(source, R.id.etvt_phone, "field 'etvt_phone'", CustomEditText.class);
    target.etvt_pwd = Utils.findRequiredViewAsType(source, R.id.etvt_pwd, "field 'etvt_pwd'", CustomEditText.class);
    target.btnCommonSubmit = Utils.findRequiredViewAsType(source, R.id.btn_common_submit, "field 'btnCommonSubmit'", CustomButton.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", CustomTextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", CustomTextView.class);
    target.cbx_remember = Utils.findRequiredViewAsType(source, R.id.cbx_remember, "field 'cbx_remember'", CheckBox.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", CustomImageView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", CustomImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CustomImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of clearing twice; target is nulled right after this
    // check so that it trips.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qq = null;
    target.iv_weichat = null;
    target.etvt_phone = null;
    target.etvt_pwd = null;
    target.btnCommonSubmit = null;
    target.tv_register = null;
    target.tv_forget_password = null;
    target.cbx_remember = null;
    target.iv_clear = null;
    target.iv_show = null;
    target.iv_avatar = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}

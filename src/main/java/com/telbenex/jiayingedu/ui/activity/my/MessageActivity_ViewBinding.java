/*
 * Binds the tab radio group of a MessageActivity to its rgr_nav field after the base binding,
 * using the window decor view when no root is given. unbind clears the field once and throws on a
 * repeat call.
 */
package com.telbenex.jiayingedu.ui.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.telbenex.jiayingedu.R;
import com.telbenex.jiayingedu.ui.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rgr_nav = Utils.findRequiredViewAsType(source, R.id.rgr_nav, "field 'rgr_nav'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind(), the reverse of the binding order.
    target.rgr_nav = null;

    super.unbind();
  }
}

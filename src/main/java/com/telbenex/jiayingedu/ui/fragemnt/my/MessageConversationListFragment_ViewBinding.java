/*
 * Connects the list fragment's rv_list and view_empty fields to views in its layout and clears
 * them again on unbind. Unbind may run once per binding; a second call throws because target has
 * already been nulled.
 */
package com.telbenex.jiayingedu.ui.fragemnt.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.jiayingedu.R;

public class MessageConversationListFragment_ViewBinding implements Unbinder {
  private MessageConversationListFragment target;

  @UiThread
  public MessageConversationListFragment_ViewBinding(MessageConversationListFragment target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", PullToRefreshRecyclerView.class);
    // view_empty is only looked up, not cast, because its field is a plain View.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.view_empty = null;
  }
}

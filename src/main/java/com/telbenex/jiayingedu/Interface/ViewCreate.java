/*
 * Interface returning two View objects, through getAnimaView and getPopupView.
 */
package com.telbenex.jiayingedu.Interface;

import android.view.View;

public interface ViewCreate {
  View getAnimaView();
  View getPopupView();
}

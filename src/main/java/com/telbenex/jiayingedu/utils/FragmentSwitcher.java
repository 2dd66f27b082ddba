/*
 * Shows one fragment per class in the activity's fragment_container, tagged with the class name,
 * and hides the other fragments in that container in the same transaction. The first call for a
 * class creates it through its no-arg constructor; later calls find it by tag and show the
 * existing instance.
 */
package com.telbenex.jiayingedu.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telbenex.jiayingedu.R;

/**
 * 主界面底部导航切换：每个页面只创建一次，切换时隐藏其他页面
 */
public class FragmentSwitcher {

    public static void toggleFragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment target = manager.findFragmentByTag(cls.getName());
        for (Fragment fragment : manager.getFragments()) {
            // Fragments in other containers are not touched.
            if (fragment != target && fragment.getId() == R.id.fragment_container) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            target = Fragment.instantiate(activity, cls.getName());
            transaction.add(R.id.fragment_container, target, cls.getName());
        } else {
            transaction.show(target);
        }
        // This commit is allowed after onSaveInstanceState, but the switch may then be lost if the
        // activity state is restored.
        transaction.commitAllowingStateLoss();
    }
}

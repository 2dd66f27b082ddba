/*
 * Array adapter for a spinner that reports one fewer item than its list holds, so the last list
 * element stays out of the dropdown, and draws that element in a separate colour when the spinner
 * shows it as the selected view.
 */
package com.telbenex.jiayingedu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbenex.jiayingedu.R;

import java.util.List;

public class HintSpinnerAdapter<T> extends ArrayAdapter<T> {
    public HintSpinnerAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);

    }

    @Override
    public int getCount() {
        // With a list of 4 items the count is 3, so positions 0 to 2 are offered; an empty list
        // stays at 0 instead of becoming -1.
        int count=super.getCount();
        return count>0?count-1:count;
    }


    @NonNull
    @Override
    public View getView(int position,@Nullable View convertView, @NonNull ViewGroup parent) {
        View v=super.getView(position, convertView, parent);
        // getCount() here is the index of the last list element, e.g. 3 of 4; this only happens
        // when the spinner's selection is set to that element. The cast relies on the row root
        // being a TextView, which ArrayAdapter with this constructor also needs.
        if (position == getCount()) {
            ((TextView)v).setTextColor(getContext().getResources().getColor(R.color.etvt_eedback_hit_color));
        }

        return v;
    }

}

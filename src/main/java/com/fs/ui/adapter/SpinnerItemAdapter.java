package com.fs.ui.adapter;

import android.content.Context;

import java.util.List;

/**ItemAdapter for spinners, using the simple_spinner_item layout for its items */
public class SpinnerItemAdapter extends ItemAdapter {

    /**
     * ArrayAdapter keeps this list as its backing store.
     */
    public SpinnerItemAdapter(Context context, List items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

}

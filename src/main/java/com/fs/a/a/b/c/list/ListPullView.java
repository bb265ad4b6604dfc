/*
 * Abstract list with no additions; subclasses still implement createItemView.
 */
package com.fs.a.a.b.c.list;

import android.content.Context;

public abstract class ListPullView extends ListPullBase {
    public ListPullView(Context context) {
        super(context);
    }
}

/*
 * Abstract grid with no additions; subclasses still implement createItemView.
 */
package com.fs.a.a.b.c.grid;

import android.content.Context;

public abstract class GridRefreshLayout extends GridPullBase {
    public GridRefreshLayout(Context context) {
        super(context);
    }
}

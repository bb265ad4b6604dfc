/*
 * Wraps an adapter host in a LoadingLayout. Once an empty message is set, it watches the host's
 * adapter, and AdapterChangeObserver then swaps between the message and the content. Tapping the
 * message asks the host to refresh through notifyChanged.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.ItemAdapter;

public class EmptyMessageAdapterView extends LoadingLayout {
    public EmptyMessageAdapterView(View itemView, AdapterHost itemAdapterView, ViewGroup.LayoutParams layoutParams) {
        super(itemView, layoutParams);
        this.itemAdapterView = itemAdapterView;
        // The adapter is read once and kept in a final field, so the host needs its adapter before
        // this wrapper is built.
        this.itemAdapter = itemAdapterView.getItemAdapter();
    }
    
    public EmptyMessageAdapterView(AdapterHost itemAdapterView, ViewGroup.LayoutParams layoutParams) {
        // This form wraps the host itself, so the host must be a View.
        super((View) itemAdapterView, layoutParams);
        this.itemAdapterView = itemAdapterView;
        this.itemAdapter = itemAdapterView.getItemAdapter();
    }
    
    protected String emptyMessage = null;
    protected DataSetObserver observer;
    protected final AdapterHost itemAdapterView;
    protected final ItemAdapter itemAdapter;

    protected void registerObserver() {
        // The null check registers at most one observer, so repeated setEmptyHtmlMessage calls
        // only change the stored text.
        if (observer == null) {
            observer = new AdapterChangeObserver(this);
            itemAdapter.registerDataSetObserver(observer);
        }
    }

    @Override
    protected TextView createMessageTextView(Context context) {
        TextView messageView = super.createMessageTextView(context);
        messageView.setOnClickListener(new EmptyMessageClickListener(this));
        return messageView;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }
    
    public ItemAdapter getItemAdapter() {
        return itemAdapter;
    }
    
    public AdapterHost getItemAdapterView() {
        return itemAdapterView;
    }
    
    public void setEmptyHtmlMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        registerObserver();
    }
}

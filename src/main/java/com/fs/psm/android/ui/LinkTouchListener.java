/*
 * Touch handler that finds the ClickableSpan under the finger and, when the finger is lifted,
 * passes it to the LinkTextView. Down and up events over a link are consumed. Every other event
 * returns false, so the view handles it normally.
 */
package com.fs.psm.android.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class LinkTouchListener implements View.OnTouchListener {
    final LinkTextView linkView;
    LinkTouchListener(LinkTextView linkView) {
        this.linkView = linkView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // A Spannable copy lets getSpans run even when the view's text is not itself spannable.
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            // Coordinates are moved into the text layout's space by removing padding and adding
            // scroll. For example, a touch at x=50 with 16 px of left padding and no scroll lands
            // at x=34.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at off returns the spans that cover that character offset.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    for (ClickableSpan span : link) {
                        // Every span found at the offset is handled, so overlapping links each get
                        // a click.
                        linkView.handleSpanClick(span);
                    }
                }
                return true;
            }
        }
        return false;
    }
}

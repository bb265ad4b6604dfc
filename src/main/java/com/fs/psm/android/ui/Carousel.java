/*
 * Horizontal carousel: a left arrow, a CarouselPager showing one adapter item at a time in a
 * getItemWidth by getItemHeight box, and a right arrow. Subclasses supply the item views and the
 * box size. The arrows call previous and next, and both of these move through setPosition.
 * setPosition ignores positions out of range; when it does move, it shows each arrow only if an
 * item exists on that side.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.ui.adapter.AdapterFlipper;
import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

public abstract class Carousel extends LinearLayout implements AdapterHost {
    public Carousel(Context context) {
        super(context);
        
        setOrientation(HORIZONTAL);
        
        int verticalPadding = dpToPx(25);
        int horizontalPadding = dpToPx(5);
        
        // Each arrow is a 48 dp image plus padding, so it is 58 dp wide and 98 dp tall.
        int imageSize = dpToPx(48);
        previousButton = new FitImageView(context);
        previousButton.setImageResource(com.fs.loyalty.android.R.drawable.ic_flecha_izq);
        previousButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams previousButtonLayoutParams = new LinearLayout.LayoutParams(imageSize + horizontalPadding * 2, imageSize + verticalPadding * 2);
        previousButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(previousButton, previousButtonLayoutParams);
        
        // Added between the two buttons, so the child order is left arrow, pager, right arrow.
        flipper = new CarouselPager(this, context);
        // getItemWidth and getItemHeight are abstract and called during construction, so subclass
        // overrides run before the subclass's own fields are set.
        LinearLayout.LayoutParams flipperLayoutParams = new LinearLayout.LayoutParams(getItemWidth(), getItemHeight());
        addView(flipper, flipperLayoutParams);
        
        nextButton = new FitImageView(context);
        nextButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        nextButton.setImageResource(com.fs.loyalty.android.R.drawable.ic_flecha_der);
        LinearLayout.LayoutParams nextButtonLayoutParams = new LinearLayout.LayoutParams(imageSize + horizontalPadding * 2, imageSize + verticalPadding * 2);
        nextButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(nextButton, nextButtonLayoutParams);
        
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        
        // Both arrows stay hidden until a valid position is set. Subclass overrides of updateArrows
        // are not called here, before their fields are set.
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
    }
    
    protected abstract AdapterItemView createItemView(int position, Object item, ViewGroup container);

    public abstract int getItemHeight();

    protected AdapterFlipper flipper;
    protected FitImageView previousButton;
    protected FitImageView nextButton;

    public abstract int getItemWidth();

    public int dpToPx(float dp) {
        return ViewFactory.dpToPx(getContext(), dp);
    }

    @Override
    public void notifyChanged() {
    }

    /**
     * A negative position hides both arrows. With 3 items, position 0 shows only next, 1 shows
     * both arrows, and 2 shows only previous.
     */
    protected void updateArrows(int position) {
        if (position < 0) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility((position > 0) ? View.VISIBLE : View.INVISIBLE);
            nextButton.setVisibility((position < getItemAdapter().getCount() - 1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
    
    /**
     * At position 0 the result is -1, so nothing happens.
     */
    public void previous() {
        int previousPosition = getPosition() - 1;
        if (previousPosition >= 0) {
            setPosition(previousPosition);
        }
    }
    
    public void next() {
        int nextPosition = getPosition() + 1;
        // At the last item the next index equals the count, so nothing happens.
        if (nextPosition < getItemAdapter().getCount()) {
            setPosition(nextPosition);
        }
    }
    
    @Override
    public ItemAdapter getItemAdapter() {
        return flipper.getItemAdapter();
    }

    public int getPosition() {
        return flipper.getDisplayedChild();
    }

    @Override
    public void setItemAdapter(ItemAdapter adapter) {
        flipper.setItemAdapter(adapter);
    }

    public void setPosition(int position) {
        // With an empty adapter no position passes this check, so the flipper and the arrows stay
        // as they were.
        if ((position >= 0) && (position < getItemAdapter().getCount())) {
            flipper.setDisplayedChild(position);
            updateArrows(position);
        }
    }
}

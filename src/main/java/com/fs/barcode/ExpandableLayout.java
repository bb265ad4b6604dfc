/*
 * Builds a vertical header-plus-content layout whose content is created lazily by getContentView
 * and inserted just after the header. setExpanded is the only path that changes the state: it
 * records the flag, builds the content if needed, starts a height animation and then calls
 * onExpandedChanged. createView runs from this constructor, so a subclass must not rely on its own
 * fields inside it.
 */
package com.fs.barcode;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout with a header (createView) that expands and collapses a content view
 * (createContentView) below it. A click on the header toggles; the content is built on first use.
 */
public abstract class ExpandableLayout extends LinearLayout {

	private final View headerView;
	private View contentView;
	private boolean expanded;

	public ExpandableLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		headerView = createView(context);
		addView(headerView);
		headerView.setOnClickListener(new HeaderClickListener(this));
	}

	protected abstract View createView(Context context);

	protected abstract View createContentView(Context context);

	public View getHeaderView() {
		return headerView;
	}

	/**
	 * Built only once, and its starting visibility follows the current flag, so content made while
	 * collapsed stays GONE.
	 */
	public View getContentView() {
		if (contentView == null) {
			contentView = createContentView(getContext());
			contentView.setVisibility(expanded ? VISIBLE : GONE);
			addView(contentView, indexOfChild(headerView) + 1);
		}
		return contentView;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		if (this.expanded == expanded) {
			return;
		}
		this.expanded = expanded;
		View content = getContentView();
		if (expanded) {
			// Measures at the current width with unbounded height to learn the content's full
			// height, then starts from height 0, so ExpandAnimation can grow the view to that
			// size.
			content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			content.getLayoutParams().height = 0;
			content.setVisibility(VISIBLE);
			startAnimation(content, new ExpandAnimation(content, content.getMeasuredHeight()));
		} else {
			startAnimation(content, new CollapseAnimation(content, content.getHeight()));
		}
		// Runs right after the animation starts, not when it ends.
		onExpandedChanged(expanded);
	}

	private void startAnimation(View content, android.view.animation.Animation animation) {
		animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
		content.startAnimation(animation);
	}

	protected void onExpandedChanged(boolean expanded) {
	}

	/**
	 * Refreshes the section's data; nothing by default.
	 */
	public void loadData() {
	}

	static class HeaderClickListener implements OnClickListener {
		final ExpandableLayout owner;

		HeaderClickListener(ExpandableLayout owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.setExpanded(!owner.isExpanded());
		}
	}
}

/*
 * Static helpers that build views in code and share the app's styling. Sizes go through dpToPx,
 * colours through the get...Color methods, and typefaces through static fields that initFonts must
 * fill first: until it runs, every font getter returns null. The text, row and button builders
 * combine these, and the validate methods share check, which sets or clears the field's error.
 */
package com.fs.psm.android.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fs.barcode.DimenUtil;
import com.fs.ui.adapter.AdapterSpinner;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds and styles the app's views in code: colours, fonts, sizes, texts, rows, inputs and
 * buttons, plus the simple field validations of the forms. Sizes are in pixels unless a name says
 * dp.
 */
public class ViewFactory {
	/** The one tab-style setting, read by SwitchableView and its subclasses. */
	public static final TabberStyle TABBER_STYLE = TabberStyle.BUTTONS;

	/**
	 * Two fixed HTML paragraphs, ready for any view that renders HTML.
	 */
	public static final String loremText = "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.</p>"
			+ "<p>Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.</p>";

	/**
	 * Filled by initFonts and read by the getters below; they stay null until initFonts has run.
	 */
	static Typeface robotoRegular, robotoBold, robotoLight, robotoThin, robotoCondensedRegular;
	static Typeface headlineRegular, headlineBold, textRegular;

	// ids and metrics

	public static int nextId(View view) {
		// The id comes from View.generateViewId, whose values do not collide with the ids aapt
		// generates for R.id.
		return View.generateViewId();
	}

	public static int dpToPx(Context context, float dp) {
		return DimenUtil.dpToPx(context, dp);
	}

	/**
	 * dpToSize, horizontalDp, verticalDp and getSpacing all reduce to the same dpToPx call.
	 */
	public static int dpToSize(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int horizontalDp(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int verticalDp(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int getSpacing(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		// Width of the current orientation, so the value changes when the device rotates.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getContentWidth(Context context) {
		// Screen width minus the 16 dp margin on each side: 1080 px at density 3.0 gives 1080 − 96
		// = 984.
		return getScreenWidth(context) - 2 * getHorizontalMargin(context);
	}

	/** Cards fill the content width, up to 400 dp. */
	public static int getCardWidth(Context context) {
		// Example: at density 3.0 the cap is 1200 px, so a 984 px content width wins, while 1400
		// px of content is cut to 1200.
		return Math.min(getContentWidth(context), dpToPx(context, 400));
	}

	/**
	 * The 16 dp side margin and 12 dp vertical margin below feed the padding, margin and
	 * content-width helpers alike.
	 */
	public static int getHorizontalMargin(Context context) {
		return dpToPx(context, 16);
	}

	public static int getVerticalMargin(Context context) {
		return dpToPx(context, 12);
	}

	public static int getLargeSpacing(Context context) {
		return dpToPx(context, 16);
	}

	public static int getSmallSpacing(Context context) {
		return dpToPx(context, 6);
	}

	public static int getDividerThickness(Context context) {
		// Math.max keeps the line at least 1 px where a low density would truncate 1 dp to 0, as
		// at 0.75.
		return Math.max(1, dpToPx(context, 1));
	}

	/** Narrower than 360 dp. */
	public static boolean isSmallScreen(Context context) {
		// Reads the configuration's width in dp, which follows the current orientation.
		return context.getResources().getConfiguration().screenWidthDp < 360;
	}

	// colours

	public static int getWhiteColor() { return Color.WHITE; }
	/**
	 * The builders below take their colours from these getters.
	 */
	public static int getBlackColor() { return Color.BLACK; }
	public static int getBlueColor() { return 0xFF019DF4; }
	public static int getDarkBlueColor() { return 0xFF0B2739; }
	public static int getLightBlueColor() { return 0xFFD9F1FD; }
	public static int getPaleBlueColor() { return 0xFFEEF7FC; }
	public static int getGreenColor() { return 0xFF5BC500; }
	public static int getGreyColor() { return 0xFF86888C; }
	public static int getLightGreyColor() { return 0xFFEEEEEE; }
	public static int getMutedGreyColor() { return 0xFFB0B2B5; }
	public static int getDarkTextColor() { return 0xFF313235; }
	public static int getSecondaryTextColor() { return 0xFF6E7074; }
	public static int getDividerColor() { return 0xFFDDDDDD; }

	// fonts

	/** No font files ship with the app, so the machine's own families are used. */
	public static void initFonts(Context context) {
		// Typeface.create resolves these family names on the device and falls back to the default
		// family for a name it lacks.
		robotoRegular = Typeface.create("sans-serif", Typeface.NORMAL);
		robotoBold = Typeface.create("sans-serif", Typeface.BOLD);
		robotoLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
		robotoThin = Typeface.create("sans-serif-thin", Typeface.NORMAL);
		robotoCondensedRegular = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
		headlineRegular = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
		headlineBold = Typeface.create("sans-serif-condensed", Typeface.BOLD);
		// textRegular shares the regular typeface, so body text and robotoRegular text look the
		// same.
		textRegular = robotoRegular;
	}

	public static Typeface getRobotoRegular() { return robotoRegular; }
	public static Typeface getRobotoBold() { return robotoBold; }
	public static Typeface getRobotoLight() { return robotoLight; }
	public static Typeface getRobotoThin() { return robotoThin; }
	public static Typeface getRobotoCondensedRegular() { return robotoCondensedRegular; }
	public static Typeface getHeadlineRegular() { return headlineRegular; }
	public static Typeface getHeadlineBold() { return headlineBold; }
	public static Typeface getTextRegular() { return textRegular; }

	// texts

	static TextView createText(Context context, float sp, int color, Typeface typeface) {
		TextView view = new TextView(context);
		// Sizes are in sp, so the user's font scale enlarges these texts.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setTextColor(color);
		view.setTypeface(typeface);
		return view;
	}

	/** Without multiLine the text keeps to one line and is ellipsized. */
	static TextView lines(TextView view, boolean multiLine) {
		if (!multiLine)
			setSingleLineEllipsis(view);
		return view;
	}

	public static TextView createTitleTextView(Context context, boolean multiLine) {
		// Titles are 18 sp in the bold headline face; captions and hints below are 13 sp and
		// secondary text is 14 sp.
		return lines(createText(context, 18, getDarkTextColor(), getHeadlineBold()), multiLine);
	}

	public static TextView createCaptionText(Context context, boolean multiLine) {
		return lines(createText(context, 13, getSecondaryTextColor(), getRobotoRegular()), multiLine);
	}

	public static TextView createHintText(Context context, boolean multiLine) {
		return lines(createText(context, 13, getGreyColor(), getRobotoLight()), multiLine);
	}

	public static TextView createSecondaryText(Context context, boolean multiLine) {
		return lines(createText(context, 14, getSecondaryTextColor(), getRobotoRegular()), multiLine);
	}

	public static TextView createBodyText(Context context) {
		return createText(context, 15, getDarkTextColor(), getTextRegular());
	}

	public static TextView createSubtitleText(Context context) {
		return createText(context, 16, getDarkTextColor(), getRobotoBold());
	}

	public static TextView createLargeText(Context context) {
		return createText(context, 22, getDarkTextColor(), getHeadlineRegular());
	}

	public static TextView createLeftAlignedText(Context context) {
		TextView view = createBodyText(context);
		// Gravity.LEFT ignores layout direction, so the text stays left even in right-to-left
		// locales.
		view.setGravity(Gravity.LEFT);
		return view;
	}

	public static TextView createAccentText(Context context) {
		return createText(context, 20, getGreenColor(), getHeadlineBold());
	}

	/** A padded, centred blue text that also serves as a clickable link. */
	public static TextView createSpacerText(Context context) {
		TextView view = createText(context, 15, getBlueColor(), getRobotoRegular());
		view.setGravity(Gravity.CENTER);
		// Padding is 16 dp left and right and 12 dp top and bottom, taken from the margin helpers.
		setHorizontalPadding(view);
		setVerticalPadding(view);
		return view;
	}

	// rows

	static LinearLayout createRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Children are centred vertically, so icons and texts of different heights line up.
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}

	static LinearLayout createColumn(Context context) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		return column;
	}

	static ImageView createIcon(Context context, int iconRes) {
		ImageView icon = new ImageView(context);
		// Every icon gets the same android.R.id.icon, so findViewById on a row returns its first
		// icon.
		icon.setId(android.R.id.icon);
		icon.setImageResource(iconRes);
		// CENTER_INSIDE scales a large image down to fit the box but never scales a small one up.
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return icon;
	}

	static LinearLayout.LayoutParams fill(float weight) {
		// Zero width with a weight makes the view take the space left in the row: with weight 1
		// and a 48 px icon in 984 px of row, the text gets 936 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.weight = weight;
		return lp;
	}

	/** A title with an icon of iconDp on its right. */
	public static View createTitleRow(Context context, String title, int iconRes, int iconDp) {
		LinearLayout row = createRow(context);
		setHorizontalPadding(row);
		setVerticalPadding(row);
		// Multi-line, so a long title wraps instead of pushing the icon out of the row.
		TextView titleView = createTitleTextView(context, true);
		// The fixed ids title and text1 let callers find and refill these texts later.
		titleView.setId(android.R.id.title);
		titleView.setText(title);
		row.addView(titleView, fill(1));
		int size = dpToPx(context, iconDp);
		row.addView(createIcon(context, iconRes), new LinearLayout.LayoutParams(size, size));
		return row;
	}

	/** A title over a subtitle, with an icon of iconDp on the right. */
	public static LinearLayout createTwoLineRow(Context context, String title, String text, int iconRes, int iconDp) {
		LinearLayout row = createRow(context);
		setHorizontalPadding(row);
		setVerticalPadding(row);
		LinearLayout texts = createColumn(context);
		TextView titleView = createTitleTextView(context, true);
		titleView.setId(android.R.id.title);
		titleView.setText(title);
		texts.addView(titleView);
		TextView textView = createSecondaryText(context, true);
		textView.setId(android.R.id.text1);
		textView.setText(text);
		texts.addView(textView);
		row.addView(texts, fill(1));
		int size = dpToPx(context, iconDp);
		row.addView(createIcon(context, iconRes), new LinearLayout.LayoutParams(size, size));
		return row;
	}

	/** An icon followed by a text. */
	public static LinearLayout createIconRow(Context context, int iconRes, String text) {
		LinearLayout row = createRow(context);
		int size = dpToPx(context, 32);
		row.addView(createIcon(context, iconRes), new LinearLayout.LayoutParams(size, size));
		TextView textView = createBodyText(context);
		textView.setText(text);
		// Left padding only, so the text sits a small spacing away from the icon.
		textView.setPadding(getSmallSpacing(context), 0, 0, 0);
		row.addView(textView, fill(1));
		return row;
	}

	/** The first direct child that is an instance of clazz, or null. */
	public static View findChildByClass(ViewGroup group, Class clazz) {
		for (int i = 0; i < group.getChildCount(); i++) {
			// isInstance also matches subclasses, so searching for TextView can return a Button.
			if (clazz.isInstance(group.getChildAt(i)))
				return group.getChildAt(i);
		}
		return null;
	}

	/** A label over an empty value text with id text2. */
	public static LinearLayout createStackedLabel(Context context, String label) {
		LinearLayout column = createColumn(context);
		TextView labelView = createCaptionText(context, true);
		labelView.setText(label);
		column.addView(labelView);
		TextView valueView = createBodyText(context);
		// Id text2 lets the caller find the value view later and fill it.
		valueView.setId(android.R.id.text2);
		column.addView(valueView);
		return column;
	}

	/** A label and, on its right, an empty value text with id text2. */
	public static LinearLayout createLabelValueRow(Context context, String label) {
		LinearLayout row = createRow(context);
		TextView labelView = createBodyText(context);
		labelView.setText(label);
		row.addView(labelView, fill(1));
		TextView valueView = createSubtitleText(context);
		valueView.setId(android.R.id.text2);
		valueView.setPadding(getSmallSpacing(context), 0, 0, 0);
		row.addView(valueView);
		return row;
	}

	/** A label over the field, which takes the full width. */
	public static View createLabeledField(Context context, String label, View field) {
		LinearLayout column = createColumn(context);
		column.addView(createLabel(context, label));
		// These params replace any the field already had, forcing full width.
		column.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return column;
	}

	/** A label, the check box, and the help text under them. */
	public static View createFieldWithHelp(Context context, String label, String help, CheckBox checkBox) {
		LinearLayout column = createColumn(context);
		column.addView(createLabel(context, label));
		column.addView(checkBox);
		TextView helpView = createHintText(context, true);
		helpView.setText(help);
		column.addView(helpView);
		return column;
	}

	public static View createLabel(Context context, String label) {
		TextView view = createSubtitleText(context);
		view.setText(label);
		view.setPadding(0, getSmallSpacing(context), 0, getSmallSpacing(context));
		return view;
	}

	public static LinearLayout createCenteredRow(Context context) {
		LinearLayout row = createRow(context);
		// CENTER replaces the row's CENTER_VERTICAL, centring the children on both axes.
		row.setGravity(Gravity.CENTER);
		return row;
	}

	// dividers

	/** A line of the given height; colour 0 leaves a blank spacer. */
	public static View createDivider(Context context, int heightPx, int color) {
		View view = new View(context);
		view.setBackgroundColor(color);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
		view.setMinimumHeight(heightPx);
		return view;
	}

	public static View createVerticalDivider(Context context, int widthPx, int color) {
		View view = new View(context);
		view.setBackgroundColor(color);
		view.setLayoutParams(new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setMinimumWidth(widthPx);
		return view;
	}

	public static View createDividerLine(Context context) {
		// A 1 dp line, at least 1 px, in the divider colour.
		return createDivider(context, getDividerThickness(context), getDividerColor());
	}

	// inputs

	public static EditText createEditText(Context context, int inputType) {
		EditText view = new EditText(context);
		// The input type decides the keyboard and any masking; a number type, for example, brings
		// up a numeric keypad.
		view.setInputType(inputType);
		view.setTextColor(getDarkTextColor());
		view.setTypeface(getTextRegular());
		return view;
	}

	public static CheckBox createCheckBox(Context context, String text) {
		CheckBox view = new CheckBox(context);
		view.setText(text);
		view.setTextColor(getDarkTextColor());
		return view;
	}

	public static RadioButton createRadioButton(Context context, String text) {
		RadioButton view = new RadioButton(context);
		view.setText(text);
		view.setTextColor(getDarkTextColor());
		return view;
	}

	public static DatePickerEditText createDatePicker(Context context) {
		DatePickerEditText view = new DatePickerEditText(context);
		view.setTextColor(getDarkTextColor());
		return view;
	}

	public static AdapterSpinner createSpinner(Context context, Object[] items) {
		// Copying into an ArrayList gives the spinner a list that can grow, which Arrays.asList
		// alone cannot; no header is passed.
		return createSpinner(context, new ArrayList(Arrays.asList(items)), null);
	}

	public static AdapterSpinner createSpinner(Context context, List items, Object header) {
		AdapterSpinner spinner = new AdapterSpinner(context);
		spinner.setItems(items, header);
		return spinner;
	}

	/** An empty spinner that fills the width; its items are set later. */
	public static AdapterSpinner createWideSpinner(Context context) {
		AdapterSpinner spinner = new AdapterSpinner(context);
		// Full-width LinearLayout params are set ahead, so the spinner stretches once it is added
		// to a LinearLayout.
		spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return spinner;
	}

	/** Sets the width in the view's layout params, making them if it has none. */
	public static void setWidth(View view, int px) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// A view not yet in a parent has no params, so new LinearLayout params with wrap-content
		// height are made.
		if (lp == null)
			lp = new LinearLayout.LayoutParams(px, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.width = px;
		view.setLayoutParams(lp);
	}

	// buttons

	static Button createButton(Context context, int textColor, int backgroundColor) {
		Button button = new Button(context);
		button.setTextColor(textColor);
		// Keeps the text as written, whatever case the button style would give it.
		button.setAllCaps(false);
		// A rounded 4 dp background is used only for a non-zero colour; 0 makes the background
		// transparent, as for link buttons.
		if (backgroundColor != 0)
			button.setBackgroundDrawable(createRoundedBackground(context, backgroundColor));
		else
			button.setBackgroundColor(0);
		return button;
	}

	public static Button createStyledButton(Context context) {
		// The button variants differ only in colours: white on blue, blue on light blue, dark on
		// light grey, blue on nothing, white on green.
		return createButton(context, getWhiteColor(), getBlueColor());
	}

	public static Button createPrimaryButton(Context context) {
		return createButton(context, getBlueColor(), getLightBlueColor());
	}

	public static Button createDefaultButton(Context context) {
		return createButton(context, getDarkTextColor(), getLightGreyColor());
	}

	/** A full-width bottom button. */
	public static Button createFixedButton(Context context) {
		Button button = createButton(context, getWhiteColor(), getBlueColor());
		prepareButton(button);
		return button;
	}

	public static Button createLinkButton(Context context) {
		return createButton(context, getBlueColor(), 0);
	}

	public static Button createSpecialButton(Context context) {
		return createButton(context, getWhiteColor(), getGreenColor());
	}

	/** Sets the button's text style and padding, and returns the height (px) to lay it out at. */
	public static int prepareButton(Button button) {
		Context context = button.getContext();
		// The text is 16 sp, bold and centred, with the horizontal margin as side padding and none
		// at top or bottom.
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTypeface(getRobotoBold());
		button.setGravity(Gravity.CENTER);
		button.setPadding(getHorizontalMargin(context), 0, getHorizontalMargin(context), 0);
		// Returns 48 dp for the caller to use as the height, which is 144 px at density 3.0.
		return dpToPx(context, 48);
	}

	public static RadioButton createTabRadioButton(RadioGroup group) {
		Context context = group.getContext();
		RadioButton button = new RadioButton(context);
		// No radio circle: the button looks like a tab.
		button.setButtonDrawable(new GradientDrawable());
		button.setGravity(Gravity.CENTER);
		button.setSingleLine(true);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button.setPadding(getSmallSpacing(context), getSmallSpacing(context), getSmallSpacing(context), getSmallSpacing(context));
		return button;
	}

	/** The checked tab is blue on white, the others white on blue. */
	public static void styleTabButton(RadioButton button) {
		// Call again after each change of checked state; nothing here updates the style by itself.
		boolean checked = button.isChecked();
		button.setTextColor(checked ? getBlueColor() : getWhiteColor());
		button.setBackgroundColor(checked ? getWhiteColor() : getBlueColor());
		button.setTypeface(checked ? getRobotoBold() : getRobotoRegular());
	}

	// progress

	public static ProgressBar createProgressBar(Context context, int styleAttr) {
		// The style attribute picks the look, for example progressBarStyleLarge for the round
		// spinner of createProgressSpinner.
		ProgressBar bar = new ProgressBar(context, null, styleAttr);
		// A horizontal bar has no fixed progress to show.
		bar.setIndeterminate(true);
		return bar;
	}

	public static ProgressBar createProgressSpinner(Activity activity) {
		return createProgressBar(activity, android.R.attr.progressBarStyleLarge);
	}

	// misc

	public static Drawable createRoundedBackground(Context context, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// The 4 dp radius is converted to pixels once, when the drawable is made.
		drawable.setCornerRadius(dpToPx(context, 4));
		return drawable;
	}

	/** A light theme for dialogs, so their text shows black on white. */
	public static Context getContextOf(Context context) {
		// Each call makes a new ContextThemeWrapper; views built with it take the dialog theme's
		// styles.
		return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
	}

	public static void setHorizontalPadding(View view) {
		int h = getHorizontalMargin(view.getContext());
		// Keeps the existing top and bottom padding, so this and setVerticalPadding can be applied
		// in either order.
		view.setPadding(h, view.getPaddingTop(), h, view.getPaddingBottom());
	}

	public static void setVerticalPadding(View view) {
		int v = getVerticalMargin(view.getContext());
		view.setPadding(view.getPaddingLeft(), v, view.getPaddingRight(), v);
	}

	public static void setBottomPadding(TextView view) {
		// Only the bottom padding changes, to the 12 dp vertical margin.
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), getVerticalMargin(view.getContext()));
	}

	public static void setHorizontalMargins(ViewGroup.MarginLayoutParams lp, Context context) {
		// These margin helpers only set fields; the params still have to be applied to a view, or
		// re-laid out if they already are.
		lp.leftMargin = lp.rightMargin = getHorizontalMargin(context);
	}

	public static void setVerticalMargins(ViewGroup.MarginLayoutParams lp, Context context) {
		lp.topMargin = lp.bottomMargin = getVerticalMargin(context);
	}

	public static void setTopMargin(ViewGroup.MarginLayoutParams lp, Context context) {
		lp.topMargin = getVerticalMargin(context);
	}

	public static void setMaxLinesEllipsis(TextView view, int lines) {
		view.setMaxLines(lines);
		// The ellipsis appears at the end of the last allowed line.
		view.setEllipsize(TextUtils.TruncateAt.END);
	}

	public static void setSingleLineEllipsis(TextView view) {
		view.setSingleLine(true);
		view.setEllipsize(TextUtils.TruncateAt.END);
	}

	// validation: each failure sets the field's error text and returns false

	static boolean check(EditText field, boolean valid, String message) {
		// A null error clears any earlier message, so a field that becomes valid loses it.
		field.setError(valid ? null : message);
		return valid;
	}

	/** Exactly the given number of digits. */
	public static boolean validatePhone(EditText field, int digits) {
		// Trims first, then requires exactly that many digits: with 9, "123456789" passes, while
		// "12345678" and "+123456789" fail.
		return check(field, field.getText().toString().trim().matches("\\d{" + digits + "}"), "Número de teléfono incorrecto");
	}

	public static boolean validateEmail(EditText field) {
		// Matches the trimmed text against Android's Patterns.EMAIL_ADDRESS, so an empty field
		// fails.
		return check(field, Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches(), "Correo electrónico incorrecto");
	}

	/** Exactly length characters. */
	public static boolean validateLength(EditText field, String message, int length) {
		// Counts after trimming: "  abc " has length 3.
		return check(field, field.getText().toString().trim().length() == length, message);
	}

	/** A number (point or comma) between min and max with at most the given decimals. */
	public static boolean validateDecimal(EditText field, String message, double min, double max, int decimals) {
		// The comma becomes a point before matching, so "12,5" is read as 12.5.
		String text = field.getText().toString().trim().replace(',', '.');
		// With decimals 2 the pattern is \d+(\.\d{0,2})?, so "12.50" and "12." pass while
		// "12.505", "-1" and ".5" fail; the value must then lie between min and max inclusive.
		boolean valid = text.matches(decimals > 0 ? "\\d+(\\.\\d{0," + decimals + "})?" : "\\d+");
		if (valid) {
			// Reached only when the pattern matched, so parseDouble does not throw on this text.
			double value = Double.parseDouble(text);
			valid = value >= min && value <= max;
		}
		return check(field, valid, message);
	}

	/** The date is set and the age today is between min and max years. */
	public static boolean validateAge(DatePickerEditText field, int min, int max) {
		// A picker with no calendar fails before any age is computed.
		boolean valid = field.getCalendar() != null;
		if (valid) {
			// Counts only completed years, so the day before a birthday still gives the lower age.
			int age = Years.yearsBetween(field.getLocalDate(), LocalDate.now()).getYears();
			valid = age >= min && age <= max;
		}
		// The message names both bounds; min 18 and max 99 give "Debes tener entre 18 y 99 años".
		return check(field, valid, "Debes tener entre " + min + " y " + max + " años");
	}
}

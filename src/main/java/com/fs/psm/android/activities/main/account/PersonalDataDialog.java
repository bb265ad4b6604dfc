/*
 * Builds a panel titled "Mis datos personales" whose body, top to bottom, is an intro text, six
 * label/value rows and a centered "Modificar datos" button. Each row comes from
 * ViewFactory.createStackedLabel, and only its text2 child is kept, so the callback can write
 * values later. loadData hands a PersonalDataCallback to the application's loadDefault. The owning
 * ProfileScreen is used only to reach that application.
 */
package com.fs.psm.android.activities.main.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.CollapsibleView;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Collapsible panel with the user's personal data. createContentView creates the six value views and
 * PersonalDataCallback fills them.
 */
class PersonalDataDialog extends CollapsibleView {

	/**
	 * Value views of the six rows; null until createContentView runs, then written by
	 * PersonalDataCallback.
	 */
	protected TextView sexoView;
	protected TextView provinciaView;
	protected TextView categoriasView;
	protected TextView nombreView;
	protected TextView fechaNacimientoView;
	protected TextView emailView;

	/**
	 * Used only in loadData to reach the application object.
	 */
	final ProfileScreen owner;

	public PersonalDataDialog(ProfileScreen owner, Context context) {
		super(context);
		this.owner = owner;
		setTitle("Mis datos personales");
	}

	@Override
	protected View createContentView(Context context) {
		// Padding is set on the outer container so the intro, rows and button share the same
		// insets.
		LinearLayout linearLayout = createContainer(context);
		ViewFactory.setHorizontalPadding(linearLayout);
		ViewFactory.setVerticalPadding(linearLayout);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView confirmationText = ViewFactory.createLeftAlignedText(context);
		confirmationText.setText("Cuéntanos algo más de ti y así podremos ofrecerte aún mejores ventajas.");
		linearLayout.addView(confirmationText, layoutParams);
		
		// This one LayoutParams instance, with its top margin, is shared by all six rows, so
		// editing it changes the spacing of every row.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ViewFactory.getVerticalMargin(context);
		
		LinearLayout container = ViewFactory.createStackedLabel(context, "Sexo");
		// The cast expects the stacked label's text2 child to be a TextView.
		sexoView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);
		
		container = ViewFactory.createStackedLabel(context, "Provincia");
		provinciaView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);

		container = ViewFactory.createStackedLabel(context, "Categorías preferidas:");
		categoriasView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);

		container = ViewFactory.createStackedLabel(context, "Nombre:");
		nombreView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);

		container = ViewFactory.createStackedLabel(context, "Fecha de nacimiento:");
		fechaNacimientoView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);

		container = ViewFactory.createStackedLabel(context, "Email:");
		emailView = (TextView) container.findViewById(android.R.id.text2);
		linearLayout.addView(container, layoutParams);

		LinearLayout horizontalLayout = ViewFactory.createCenteredRow(context);
		// Fresh params here so the button row's margin does not alias the rows' shared instance.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ViewFactory.getVerticalMargin(context);
		linearLayout.addView(horizontalLayout, layoutParams);
		
		Button button = ViewFactory.createStyledButton(context);
		button.setText("Modificar datos");
		
		// The value returned by prepareButton becomes the button's height, and weight 1 lets the
		// button take the row's spare width.
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewFactory.prepareButton(button));
		buttonLayoutParams.weight = 1;
		horizontalLayout.addView(button, buttonLayoutParams);
		button.setOnClickListener(new PersonalDataClickListener(this));

		return linearLayout;
	}

	@Override
	public void loadData() {
		// Loads only once the content is built, because the callback writes into views that exist
		// only after createContentView has run.
		if (getContentView() != null) {
			// The context must be an Activity, otherwise this cast throws ClassCastException.
			Activity context = (Activity) getContext();
			owner.getPsmApplication().loadDefault(context, new PersonalDataCallback(this));
		}
	}
}

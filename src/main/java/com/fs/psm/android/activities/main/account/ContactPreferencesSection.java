/*
 * Collapsible profile section showing how the user can be contacted. It has an intro line, three
 * label/value rows for push notifications, SMS/MMS and email, and a button that opens the contact
 * editor. createContentView keeps references to the three value TextViews. loadData asks the
 * application to load the profile and passes the result to a FlagsCallback built around this
 * section.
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

class ContactPreferencesSection extends CollapsibleView {

	final ProfileScreen owner;
	/**
	 * createContentView assigns these three, so they stay null until the content view is built.
	 */
	TextView panelNotificationText;
	TextView smsText;
	TextView emailText;
	
	public ContactPreferencesSection(ProfileScreen owner, Context context) {
		super(context);
		this.owner = owner;
		setTitle("Preferencias de contacto");
	}

	@Override
	protected View createContentView(Context ctx) {
		
		LinearLayout container = createContainer(ctx);
        ViewFactory.setHorizontalPadding(container);
        ViewFactory.setVerticalPadding(container);

        {
	    	{
	        	LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		TextView title = ViewFactory.createLeftAlignedText(ctx);
	    		title.setText(
	    			"Tú decides cómo quieres que nos comuniquemos contigo."
	    		);
	    		container.addView(title, olp);
	    	}
	    	
        
	    	//Preferencias de contacto
	    	{
	        	// One LayoutParams object is shared by all three rows, so each row gets the same
	        	// top margin.
	        	LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        	olp.topMargin = ViewFactory.getVerticalMargin(ctx);
	        	LinearLayout pushRow = ViewFactory.createLabelValueRow(ctx, "En el panel de notificaciones de tu móvil:");
	        	// The value view is looked up under android.R.id.text2, so createLabelValueRow has
	        	// to put it there; otherwise findViewById returns null.
	        	panelNotificationText = (TextView) pushRow.findViewById(android.R.id.text2);
	    		container.addView(pushRow, olp);

	        	LinearLayout smsRow = ViewFactory.createLabelValueRow(ctx, "Por SMS/MMS:");
	        	smsText = (TextView) smsRow.findViewById(android.R.id.text2);
	    		container.addView(smsRow, olp);

	        	LinearLayout emailRow = ViewFactory.createLabelValueRow(ctx, "Por correo electrónico:");
	        	emailText = (TextView) emailRow.findViewById(android.R.id.text2);
	    		container.addView(emailRow, olp);
	    	}
	            
        
            {

            	// The button sits in a centered row, and weight 1 gives it any spare space along
            	// that row even though its width is WRAP_CONTENT.
            	LinearLayout cr = ViewFactory.createCenteredRow(ctx);
            	LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            	dlp.topMargin = ViewFactory.getVerticalMargin(ctx);
            	container.addView(cr, dlp);
            	
                Button editButton = ViewFactory.createStyledButton(ctx);
                editButton.setText("Modificar datos");
                int ph = ViewFactory.prepareButton(editButton);
                LinearLayout.LayoutParams lbp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ph);
                lbp.weight = 1;                
                cr.addView(editButton, lbp);
                
	            editButton.setOnClickListener(new ContactPreferencesClickListener(this));
            }
    	}

    	return container;
	}

    @Override
    public void loadData() {
    	
    	// The load is skipped while getContentView() returns null, so the value TextViews are
    	// never filled before they exist.
    	if (getContentView() != null) {
			// This cast requires the section to have been built with an Activity context; any
			// other Context throws ClassCastException here.
			Activity activity = (Activity) getContext();
			
			owner.getPsmApplication().loadPerfil(
				activity, 
				new FlagsCallback(this)
			);
    		
    	}
    }

}

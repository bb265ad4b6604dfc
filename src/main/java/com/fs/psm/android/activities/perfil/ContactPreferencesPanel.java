/*
 * Pull-to-refresh form for choosing notification channels, made of three channel check boxes, an
 * opt-out box and a save button in the footer. loadPreferences disables saving and fetches the
 * profile; LoadUserDataCallback then fills the boxes through showPreferences and enables saving
 * again. save copies the boxes back into the stored profile and sends it with a
 * SetNotificationsRequest, whose result goes to SavePreferencesCallback. The widgets are fields
 * set by the layout callbacks, so they must exist before loading starts.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.SetNotificationsRequest;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseActivity;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.MessageUtils;

class ContactPreferencesPanel extends PullToRefreshLayout {
    CheckBox androidCheck;
    CheckBox emailCheck;
    CheckBox smsCheck;
    CheckBox noneCheck;
    Button saveButton;
    final ProfileFormView profileFormView;

    /**
     * Null until a load succeeds. saveButton stays disabled until then, which keeps save from
     * writing into a null profile.
     */
    UserProfile userProfile;

    public ContactPreferencesPanel(ProfileFormView profileFormView, Context context) {
        super(context);
        this.profileFormView = profileFormView;
    }

    @Override
    protected View createContentView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);

        ViewFactory.setHorizontalPadding(view);
        ViewFactory.setVerticalPadding(view);

        TextView title = ViewFactory.createLargeText(context);
        title.setText("Quiero recibir notificaciones por los siguientes medios");
        ViewFactory.setBottomPadding(title);
        view.addView(title);

        androidCheck = ViewFactory.createCheckBox(context, "Por notificaciones Android");
        view.addView(androidCheck);
        // Each channel box gets its own InterestCheckListener bound to this panel.
        androidCheck.setOnCheckedChangeListener(new InterestCheckListener(this));

        emailCheck = ViewFactory.createCheckBox(context, "Por correo electrónico");
        view.addView(emailCheck);
        emailCheck.setOnCheckedChangeListener(new InterestCheckListener(this));

        smsCheck = ViewFactory.createCheckBox(context, "Por SMS");
        view.addView(smsCheck);
        smsCheck.setOnCheckedChangeListener(new InterestCheckListener(this));

        view.addView(ViewFactory.createDivider(context,
                ViewFactory.getVerticalMargin(context), Color.TRANSPARENT));

        noneCheck = ViewFactory.createCheckBox(context, "No quiero recibir notificaciones");
        view.addView(noneCheck);
        // The opt-out box uses a different listener, which clears the three channel boxes when it
        // becomes checked.
        noneCheck.setOnCheckedChangeListener(new NoNotificationsCheckListener(this));

        return view;
    }

    protected void loadPreferences() {
        PsmApplication psm = profileFormView.getPsmApplication();

        // This reads saveButton, so createFooterView must have run before loadPreferences is
        // called.
        saveButton.setEnabled(false);
        psm.loadPerfil(getContext(), new LoadUserDataCallback(this));
    }

    protected void showPreferences(UserProfile profile) {
        userProfile = profile;

        androidCheck.setChecked(profile.isPushNotifications());
        emailCheck.setChecked(profile.isEmailNotifications());
        smsCheck.setChecked(profile.isSmsNotifications());

        // setChecked fires a box's listener only when its state actually changes. The listener is
        // therefore run once more here with a null button, so that it sees the loaded state.
        new InterestCheckListener(this).onCheckedChanged(null, false);
    }

    @Override
    protected View createFooterView(Context context) {
        saveButton = ViewFactory.createFixedButton(context);
        saveButton.setText("Guardar");
        saveButton.setOnClickListener(new SavePreferencesClickListener(this));

        return saveButton;
    }

    protected void collectPreferences() {
        // Only the three channel flags are written back; the opt-out box has no field of its own
        // in the profile.
        userProfile.setPushNotifications(androidCheck.isChecked());
        userProfile.setEmailNotifications(emailCheck.isChecked());
        userProfile.setSmsNotifications(smsCheck.isChecked());
    }

    protected void save() {
        BaseActivity activity = profileFormView.getActivity();
        PsmApplication psm = profileFormView.getPsmApplication();

        collectPreferences();

        MessageUtils.showMessage(activity, null, "Guardando...");

        SetNotificationsRequest request = new SetNotificationsRequest(psm, getContext(), userProfile);

        // The request runs through the default JSON cache with a generic ActionHandler. The save
        // callback receives the form's activity as its context.
        psm.getDefaultJsonCache().execute(request, new ActionHandler(getContext()), new SavePreferencesCallback(this, activity));
    }
}

/*
 * Builds the pull-to-refresh profile form (gender, province, interests, name, birth date, email
 * and a read-only phone) and moves data between it and a UserProfile. ProfileFormView2 calls
 * loadUserData, which disables saving and asks the application for the profile.
 * ProfileLoadCallback then calls fillForm, which stores that profile and builds the interest
 * boxes. The save button's listener calls save; save runs collectForm to validate the fields and
 * write them back into the same stored profile, then sends it in a SetProfileRequest, and
 * ProfileSaveCallback reports the result. saveButton is assigned only in createFooterView, so that
 * must have run before loadUserData.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.ui.adapter.AdapterSpinner;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.SetProfileRequest;
import com.fs.psm.android.offers.CheckedItem;
import com.fs.psm.android.offers.Gender;
import com.fs.psm.android.offers.Scope;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseActivity;
import com.fs.psm.android.ui.DatePickerEditText;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.util.ArrayList;
import java.util.List;

class ProfileForm extends PullToRefreshLayout
{
    /**
     * Owning view; it supplies the application, the activity and dp-to-pixel conversion.
     */
    final ProfileFormView2 profileView;
    EditText nameField;
    DatePickerEditText birthDateField;
    EditText emailField;
    EditText phoneField;
    AdapterSpinner provinceSpinner;
    AdapterSpinner sexSpinner;
    Button saveButton;
    LinearLayout interestsLayout;
    /**
     * Two vertical columns; fillForm deals the interest checkboxes into them alternately.
     */
    LinearLayout[] interestColumns;
    /**
     * Checkboxes created by fillForm, in interest order; collectForm matches them back to
     * interests by their text. Null until fillForm runs.
     */
    List interestBoxes;
    /**
     * Profile last passed to fillForm; collectForm edits and returns this same object rather than
     * a new one.
     */
    UserProfile userData;

    public ProfileForm(ProfileFormView2 profileView, Context context)
    {
        super(context);
        this.profileView = profileView;
    }

    @Override
    protected View createContentView(Context context)
    {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewFactory.setHorizontalPadding(layout);
        ViewFactory.setVerticalPadding(layout);

        TextView textView = ViewFactory.createLargeText(context);
        textView.setText("Cuéntanos un poquito de ti y así podremos sorprenderte:");
        ViewFactory.setBottomPadding(textView);
        layout.addView(textView);

        // Fields take two thirds of the content width, and the integer division happens first: a
        // content width of 1000 gives 1000/3 = 333, times 2 = 666.
        int width = ViewFactory.getContentWidth(context)/3*2;
        sexSpinner = ViewFactory.createSpinner(context, Gender.values());
        ViewFactory.setWidth(sexSpinner, width);
        layout.addView(ViewFactory.createLabeledField(context, "Sexo:", sexSpinner));

        provinceSpinner = ViewFactory.createWideSpinner(context);
        ViewFactory.setWidth(provinceSpinner, width);
        layout.addView(ViewFactory.createLabeledField(context, "Provincia:", provinceSpinner));
        // The extra Scope with a null code is the "Selecciona" placeholder; collectForm treats a
        // null code as no province.
        provinceSpinner.setItems(
            profileView.getPsmApplication().getAmbitos(), new Scope(null, "Selecciona"));

        interestsLayout = new LinearLayout(context);
        interestsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(
                ViewFactory.getContentWidth(context),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        interestsLayout.setLayoutParams(params);
        layout.addView(ViewFactory.createLabeledField(context, "Esto es lo que me gusta:", interestsLayout));
        // Two columns, each 125dp wide with weight 1, so they share the row's spare space equally.
        interestColumns = new LinearLayout[2];
        for (int i = 0; i < interestColumns.length; i++)
        {
            interestColumns[i] = new LinearLayout(context);
            interestColumns[i].setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnParams =
                new LinearLayout.LayoutParams(
                    profileView.dpToPx(125),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            columnParams.weight = 1;
            interestsLayout.addView(interestColumns[i], columnParams);
        }
        // The divider is added after both columns, so it sits at the end of the row.
        View verticalDivider = ViewFactory.createVerticalDivider(context, profileView.dpToPx(30), 0);
        interestsLayout.addView(verticalDivider);

        nameField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        ViewFactory.setWidth(nameField, width);
        layout.addView(ViewFactory.createLabeledField(context, "Mi nombre es:", nameField));

        birthDateField = ViewFactory.createDatePicker(context);
        ViewFactory.setWidth(birthDateField, width);
        layout.addView(ViewFactory.createLabeledField(context, "Mi fecha de nacimiento es:", birthDateField));

        emailField = ViewFactory.createEditText(context, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_CLASS_TEXT);
        ViewFactory.setWidth(emailField, width);
        layout.addView(ViewFactory.createLabeledField(context, "Mi email es:", emailField));

        phoneField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_PHONE);
        ViewFactory.setWidth(phoneField, width);
        phoneField.setHint("6xxxxxxxx");
        layout.addView(ViewFactory.createLabeledField(context, "Mi número de teléfono es:", phoneField));

        // The phone is shown but cannot be edited: the field takes no focus or long press, and its
        // labeled wrapper is disabled. The cast expects createLabeledField to wrap the field in a
        // LinearLayout.
        phoneField.setFocusable(false);
        phoneField.setLongClickable(false);
        ((LinearLayout)phoneField.getParent()).setEnabled(false);

        return layout;
    }

    protected void loadUserData()
    {
        PsmApplication psmApp = profileView.getPsmApplication();
        // Saving stays off until ProfileLoadCallback re-enables it after fillForm, so the button
        // cannot reach collectForm before userData and interestBoxes exist.
        saveButton.setEnabled(false);
        psmApp.loadPerfil(getContext(), new ProfileLoadCallback(this, psmApp));
    }

    protected void fillForm(UserProfile perfil, PsmApplication psmApp)
    {
        userData = perfil;

        // ambito
        Scope ambito = perfil.getProvinceScope(psmApp);
        provinceSpinner.setSelectedItem(ambito);

        // sexo
        Gender sexo = perfil.getGender();
        sexSpinner.setSelectedItem(sexo);

        // intereses
        interestBoxes = new ArrayList();
        int col = 0;
        for (Object item : perfil.getInterests())
        {
            // Each checkbox label is the interest's value string; collectForm later looks up the
            // interest again by this text.
            CheckBox box = ViewFactory.createCheckBox(getContext(), (String) ((CheckedItem)item).getValue());
            box.setChecked(((CheckedItem)item).isSelected());
            interestColumns[col].addView(box);
            interestBoxes.add(box);
            col = (col+1)%interestColumns.length;
        }

        // datos varios
        nameField.setText(perfil.getAlias());
        birthDateField.setCalendar(perfil.getBornDate());
        emailField.setText(perfil.getEmail());
        // The phone is displayed with its country code stripped.
        phoneField.setText(FormatUtils.stripCountryCode(perfil.getMsisdn()));
    }

    @Override
    protected View createFooterView(Context context)
    {
        saveButton = ViewFactory.createFixedButton(context);
        saveButton.setText("Guardar");
        saveButton.setOnClickListener(new ProfileSaveClickListener(this));
        return saveButton;
    }

    protected UserProfile collectForm()
    {
        // |= does not short-circuit, so all three validators run and each can flag its own field
        // even after an earlier one fails. Age must fall between 18 and 90, and the phone must be
        // 9 long.
        boolean invalid = false;
        invalid|= !ViewFactory.validateAge(birthDateField, 18, 90);
        invalid|= !ViewFactory.validateEmail(emailField);
        invalid|= !ViewFactory.validatePhone(phoneField, 9);
        // A null return tells save that validation failed, so nothing is sent.
        if (invalid) return null;

        // Intereses
        for (Object obj : interestBoxes)
        {
            CheckBox checkBox = (CheckBox)obj;
            // Matching by label text relies on each interest value being distinct, because
            // findByValue returns a single item.
            userData.getInterests().findByValue(checkBox.getText().toString()).
                setSelected(checkBox.isChecked());
        }

        // provincia
        Scope scope = (Scope)provinceSpinner.getSelectedItem();
        // With no selection, or with the placeholder (null code), an empty province is stored.
        // Otherwise the scope's display text is stored, not its code.
        if (scope == null || scope.getCode() == null)
        {
            userData.setProvince("");
        } else
        {
            userData.setProvince(scope.getText());
        }

        // sexo
        Gender sexo = (Gender)sexSpinner.getSelectedItem();
        userData.setGender(sexo.getCode());

        // datos varios
        userData.setAlias(nameField.getText().toString());
        userData.setBornDate(birthDateField.getCalendar());
        userData.setEmail(emailField.getText().toString());

        return userData;
    }

    protected void save()
    {
        BaseActivity activity = profileView.getActivity();
        PsmApplication psmApp = profileView.getPsmApplication();
        UserProfile perfil = collectForm();
        if (perfil != null)
        {
            // The "Guardando..." message shows before the request is queued; ProfileSaveCallback
            // reports the outcome.
            MessageUtils.showMessage(activity, null, "Guardando...");
            SetProfileRequest request = new SetProfileRequest(psmApp, getContext(), perfil);
            ActionHandler handler = new ActionHandler(getContext());
            // The request goes through the application's default JSON cache with an ActionHandler
            // for this context; the callback holds this form, the application and the activity.
            psmApp.getDefaultJsonCache().execute(request, handler, new ProfileSaveCallback(this, psmApp, activity));
        }
    }

}

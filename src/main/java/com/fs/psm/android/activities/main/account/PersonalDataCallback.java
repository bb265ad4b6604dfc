/*
 * Response handler that writes a UserProfile into PersonalDataDialog's six value views and puts
 * "-" wherever a value is missing. Sex, province, selected interests, alias, birth date and email
 * each fill one view.
 */
package com.fs.psm.android.activities.main.account;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.CheckedItem;
import com.fs.psm.android.offers.Gender;
import com.fs.psm.android.offers.UserProfile;

class PersonalDataCallback extends BaseResponseHandler {

	final PersonalDataDialog owner;

	PersonalDataCallback(PersonalDataDialog owner) {
		this.owner = owner;
	}

	public void bindPersonalData(UserProfile data) throws ParseException, JSONException {
		super.onData(data);

		Gender gender = data.getGender();
		// An undetermined gender counts as missing, just like null.
		if (gender == null || gender == Gender.INDETERMINADO) {
			owner.sexoView.setText("-");
		}
		else {
			owner.sexoView.setText(gender.getLabel());
		}

		String province = data.getProvince();
		if(StringUtils.isEmpty(province)) {
			owner.provinciaView.setText("-");
		}
		else {
			owner.provinciaView.setText(province);
		}

		List<CheckedItem> interests = data.getInterests();
		
		// Joins the values of selected interests with ", ": for selected A, unselected B and
		// selected C the result is "A, C". If none is selected, categories stays null. The loop
		// needs a non-null list.
		String categories = null;
		for(CheckedItem interest:interests) {
			if(interest.isSelected()) {
				String coma = "";
				if(categories!=null) {
					coma = categories + ", ";
				}
				categories = coma + interest.getValue();
			}
		}
		
		if(StringUtils.isEmpty(categories)) {
			owner.categoriasView.setText("-");
		}
		else {
			owner.categoriasView.setText(categories);
		}
		
		String alias = data.getAlias();
		if(StringUtils.isEmpty(alias)) {
			owner.nombreView.setText("-");
		}
		else {
			owner.nombreView.setText(alias);
		}
		
		// A null birth date shows "-"; otherwise the shared day-month-year format is used.
		if(data.getBornDate()!=null) {
			owner.fechaNacimientoView.setText(CalendarUtils.dayMonthYearFormat.format(data.getBornDate().getTime()));
		}
		else {
			owner.fechaNacimientoView.setText("-");
		}
		
		String email = data.getEmail();
		if(StringUtils.isEmpty(email)) {
			owner.emailView.setText("-");
		}
		else {
			owner.emailView.setText(email);
		}		
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindPersonalData((UserProfile) data);
	}
}

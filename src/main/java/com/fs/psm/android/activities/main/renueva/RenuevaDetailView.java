/*
 * Detail screen for one phone offer. It reads the canje and online flags from the hosting
 * activity's intent and starts loading the user profile, the offer query and, for exchange, a
 * gallery. It fills its views as those responses arrive. showProduct sets the name, price view,
 * promo and legal visibility and the button label from an Offer. showPromo builds the discount
 * message from the profile. The static ExpiryTimer is shared by every instance and wrapped in a
 * ThrottledHandler for each load, and its state decides whether onInit or onResume triggers the
 * loads; clearModel expires it for all instances.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers2.FeaturedOfferGallery;
import com.fs.psm.android.ui.offers2.OfferPriceView;
import com.fs.psm.android.ui.offers2.OfferSummaryGallery;

/**
 * Vista de detalle de un móvil para renovar.
 */
public class RenuevaDetailView extends BaseLayout {
	//Modelo de datos.
	protected static ExpiryTimer model = new ExpiryTimer();

	//Parametos.
	boolean canje;
	/**
	 * Both flags stay false until onInit reads them. canje decides whether the exchange gallery is
	 * shown and whether showPromo builds any text.
	 */
	boolean online;
	
	//Información.
	DetailLevel type = DetailLevel.LITE;
	/**
	 * Set from the offer's buy URL in showProduct; null before a product is shown.
	 */
	protected String productUrl = null;
	
	//Vistas de ui.
	protected EmptyMessageAdapterView loadingView;
	protected TextView nameText;
	protected FeaturedOfferGallery offerCarousel;
	protected OfferPriceView productView;
	protected TextView promoText;
	protected TextView legalConditionsText;
	protected Button actionButton;
	/**
	 * canjeLayout is shown and loaded only when canje is true, and hidden otherwise.
	 */
	protected EmptyMessageAdapterView canjeLayout;
	protected OfferSummaryGallery canjeGallery;

	//Vista de contenido.
	protected PullToRefreshLayout contentView;
	/**
	 * The last offer passed to showProduct.
	 */
	protected Offer product;
	
	/**
	 * Only contentView is assigned here. The other view fields are dereferenced by onInit,
	 * showProduct and showPromo, so they must be set before those run.
	 */
	public RenuevaDetailView(Context context) {
		super(context);
		
		//Vista principal.
		contentView = new RenuevaContentView2(this, context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
	}
	
	/**
	 * The timer is static, so expiring it affects every instance of this view.
	 */
	public static void clearModel() {
		model.expire();
	}
	
	/**
	 * Returns the shared timer's isExpired() result as is. onInit and onResume branch on it in
	 * opposite directions.
	 */
	public static boolean isModelLoaded() {
		return model.isExpired();
	}
	
	@Override
	protected void onInit() {
		super.onInit();
		
		//Cargar los datos.
		Bundle extras = getActivity().getIntent().getExtras();
		// Requires the intent to carry extras, as VentajasMovilActivity.createIntent always does.
		// Missing keys fall back to canje true and online false.
		canje = extras.getBoolean("canje", true);
		online = extras.getBoolean("online", false);
		// Loads run here only when isModelLoaded() is false; onResume runs the same loads when it
		// is true.
		if (!isModelLoaded()) {
			// The profile, offer query and exchange gallery load independently, so their responses
			// may arrive in any order.
			getPsmApplication().loadPerfil(getActivity(), new UserInfoCallback(this));
			loadData();
			
			if (canje) {
				canjeLayout.setVisibility(View.VISIBLE);
				loadCanje();
			} else {
				canjeLayout.setVisibility(View.GONE);
			}
		}
	}
	
	protected void showProduct(Offer product) {
		this.product = product;
		
		//El nombre de la oferta.
		nameText.setText(product.getTitle());
		
		//Código del producto.
		productUrl = product.getBuyUrl();
		
		//Forzar las imagenes.
		productView.bind(product);
		productView.setVisibility(View.VISIBLE);
		
		//Texto de precio.
		String altText = product.getPriceAlternativeText();
		// LIBRE and AGOTADO hide the promo and show the legal text only when a disclaimer exists.
		// Any other value shows the promo only for a positive modifiedPrice and always hides the
		// legal text. showPromo also sets the promo visibility, so whichever call runs last wins.
		if (("LIBRE".equals(altText)) || ("AGOTADO".equals(altText))) {
			promoText.setVisibility(View.GONE);
			if (StringUtils.isEmpty(product.getDisclaimer())) {
				legalConditionsText.setVisibility(View.GONE);
			} else {
				legalConditionsText.setVisibility(View.VISIBLE);
			}
		} else {
			//Checar si está en promoción.
			double modifiedPrice = product.getModifiedPrice();
			if (modifiedPrice > 0d) {
				promoText.setVisibility(View.VISIBLE);
			} else {
				promoText.setVisibility(View.GONE);
			}
			
			//Flags de descuento.
			legalConditionsText.setVisibility(View.GONE);
		}
		
		//Texto de botón.
		actionButton.setVisibility(View.VISIBLE);
		// AGOTADO disables the button. Otherwise a non-empty getTextButton wins. Failing that,
		// later checks overwrite earlier ones, so an offer in both groups is labelled Comprar
		// online.
		if ("AGOTADO".equals(altText)) {
			actionButton.setEnabled(false);
			actionButton.setText("Agotado temporalmente");
		} else {
			actionButton.setEnabled(true);
			if (StringUtils.isEmpty(product.getTextButton())) {
				actionButton.setText("Renueva tu móvil");
				if (product.isMovilMovistar()) {
					actionButton.setText("Canje Orbitel");
				}
				if (product.isMovilLibre()) {
					actionButton.setText("Comprar online");
				}
				
			} else {
				actionButton.setText(product.getTextButton());
			}
		}
	}
	
	/**
	 * Hides the promo for a non-exchange detail and once past the cutoff. Otherwise it builds HTML
	 * in three blocks: movis, discount balance, and the closing message.
	 */
	public void showPromo(UserProfile profile) {
		//Si no es canje, regresar mero.
		if (!canje) {
			promoText.setVisibility(View.GONE);
			return;
		}
		
		//Checar si se puede el canje.
		boolean renuevaEnabled = UserProfile.isPastCutoff();
		if (renuevaEnabled) {
			promoText.setVisibility(View.GONE);
			return;
		}
		
		//El texto de descuentos.
		StringBuilder message = new StringBuilder();
		// With 1200 points, the green span reads 1200 movis followed by the formatted euro amount
		// in parentheses. Zero or negative points give the generic sentence instead.
		if (profile.getMovisPoints() > 0) {
			String movisNumber = HtmlBuilder.colorText(ViewFactory.getGreenColor(), profile.getMovisPoints() + " movis (" + FormatUtils.formatAmount(profile.getMovisEuros()) + "€)");
			message.append("Y para ti, aún a mejor precio si utilizas tus " + movisNumber + " como descuento.");
		} else {
			message.append("Utiliza tus movis para pagar tu nuevo móvil.");
		}
		message.append(HtmlBuilder.lineBreak());
		
		//Texto de saldo descuento.
		if (profile.getMovisDiscount() > 0d) {
			message.append("Recuerda que puedes conseguir más movis convirtiendo tu saldo descuento.");
		} else {
			message.append("Obtén saldo descuento y consigue más movis para pagar tu nuevo móvil.");
		}
		message.append(HtmlBuilder.lineBreak());
		message.append(HtmlBuilder.lineBreak());
		
		//Texto inferior.
		message.append(UserProfile.CLOSING_MESSAGE);
		
		//Forzar la vista.
		promoText.setVisibility(View.VISIBLE);
		// The whole message, closing part included, is parsed as HTML here, once.
		promoText.setText(Html.fromHtml(message.toString()));
	}
	
	/**
	 * Two handlers receive the response: a ThrottledHandler over the shared timer, then
	 * OffersLoadCallback. loadingView shows the query's progress.
	 */
	public void loadData() {
		//Parametros de búsqueda.
		OfferFilter filter = new OfferFilter(this);

		//Cargar los datos.
		PsmApplication app = getPsmApplication();
		app.loadQuery(getContext(), type, filter, loadingView, new BaseResponseHandler[] {new ThrottledHandler(model), new OffersLoadCallback(this)});
	}
	
	public void loadCanje() {
		PsmApplication app = getPsmApplication();
		// The gallery load gets only the throttled handler, so no view-specific callback is
		// attached to it.
		app.loadPaginatedPage(getContext(), type, canjeLayout, new ThrottledHandler(model));	
	}
	
	/**
	 * Mirrors onInit's load block under the opposite condition, and uses UserInfoRefreshCallback
	 * for the profile.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		//Cargar info de la vista.
		if (isModelLoaded()) {
			getPsmApplication().loadPerfil(getActivity(), new UserInfoRefreshCallback(this));
			loadData();
			
			if (canje) {
				canjeLayout.setVisibility(View.VISIBLE);
				loadCanje();
			} else {
				canjeLayout.setVisibility(View.GONE);
			}
		}
	}
}

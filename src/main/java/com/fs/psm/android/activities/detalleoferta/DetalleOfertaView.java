/*
 * Shows the detail of an offer, an acquired coupon or a voucher, and carries out the actions
 * offered on it. onInit picks what to load from the launching intent's extras and gives the load
 * request a callback that holds loadingLayout. bindOffer and bindAcquisition turn an offer or
 * promotion into the visible fields and the action button's listener. The fields offer and
 * acquisition are shared state: offer backs the favorite, share and buy actions, and a non-null
 * acquisition takes the action button out of bindOffer's hands. openBuyWebView starts the buy page
 * with request code 1, and onActivityResult acts on that result.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.barcode.StringUtils;
import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.main.account.FavoritesView;
import com.fs.psm.android.activities.webview.BuyWebViewActivity;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.AdvantageType;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.TitledItemView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DetalleOfertaView extends BaseLayout {
  protected LinearLayout headerLayout;
  protected LinearLayout balanceLayout;
  protected LinearLayout payWithBalanceLayout;
  protected FitImageView landscapeImage;
  protected TextView titleText;
  protected TextView priceText;
  protected LinearLayout discountLayout;
  protected TextView discountPercentText;
  protected TextView oldPriceText;
  protected TextView newPriceText;
  protected LinearLayout alternatePriceLayout;
  protected TextView alternatePriceText;
  protected TextView shortDescriptionText;
  protected TextView endDateText;
  protected TextView moreInfoText;
  protected DescriptionSection detailsPanel;
  protected ConditionsSection infoPanel;
  protected TitledItemView mapButton;
  protected Button actionButton;
  protected Offer offer;
  /**
   * Read by bindOffer: when false, the details panel, conditions panel and map button are hidden
   * whatever the offer holds.
   */
  protected boolean showDetails = true;
  /**
   * Set only by bindAcquisition; while non-null, bindOffer leaves the action button alone instead
   * of deciding it from the offer's dates and coupons.
   */
  Promotion acquisition;
  PullToRefreshLayout refreshLayout;
  LoadingLayout loadingLayout;
  /**
   * Owner of the favorite and share menu items; either item may be null, so each use here checks
   * first.
   */
  OfertaDetailFragment menuHolder;
  /**
   * The builder receives this view, and the refresh layout it returns is wrapped in loadingLayout,
   * which is the only child added to this vertical layout.
   */
  public DetalleOfertaView(Context context, OfertaDetailFragment holder) {
    super(context);
    this.menuHolder = holder;
    setOrientation(VERTICAL);
    refreshLayout = new OfertaLayoutBuilder(this, context);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    // The same loadingLayout is handed to every load callback below.
    loadingLayout = new LoadingLayout(refreshLayout, lp);
    addView(loadingLayout);
  }
  
  @Override
  protected void onInit() {
    super.onInit();
    // getInt returns 0 for an absent key, so the ids are tried in the order acquireId, voucherId,
    // offerId and the first positive one wins. If none is positive the activity finishes, while a
    // null extras bundle loads nothing and leaves the activity open.
    Bundle extras = getActivity().getIntent().getExtras();
      Context context = getContext();
      if(extras!=null) {
        int acquireId = extras.getInt("acquireId");
        if (acquireId > 0) {
          if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
          }
          // Only the acquired-coupon branch hides the favorite and share items; the voucher branch
          // hides the header alone.
          if(menuHolder.favoriteItem!=null) {
            menuHolder.favoriteItem.setVisible(false);
          }
          if(menuHolder.shareItem!=null) {
            menuHolder.shareItem.setVisible(false);
          }

          getPsmApplication().loadAcquireById(context, acquireId, DetailLevel.FULL, new BaseResponseHandler[] { new OfertaLoadedCallback(this, loadingLayout, true) });
        } else {
          int voucherId = extras.getInt("voucherId");
          if (voucherId > 0) {
            if (headerLayout != null) {
              headerLayout.setVisibility(View.GONE);
            }
            getPsmApplication().loadVoucherById(context, voucherId, DetailLevel.FULL, new BaseResponseHandler[] { new ItemLoadedCallback(this, loadingLayout, true) });
          } else {
            int offerId = extras.getInt("offerId");
            if (offerId > 0) {
              getPsmApplication().loadOfertaById(context, offerId, DetailLevel.FULL, new OfferLoadedCallback(this, loadingLayout, true));
            } else {
              ((Activity)getContext()).finish();
            }
          }
        }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Activity context = (Activity)getContext();
    // Request code 1 is the one openBuyWebView uses for the buy page. On RESULT_OK both extras are
    // checked independently, so one result can switch to the advantages tab and finish this
    // activity and also open a coupon by its id.
    switch (requestCode) {
      case 1:
        switch (resultCode) {
          case Activity.RESULT_OK:
            boolean listaVentajas = data.getBooleanExtra("listadoVentajas", false);
            if (listaVentajas) {
              MainDrawerActivity.selectTabDelayed(MainDrawerActivity.advantagesTab, 0);
              context.finish();
            }
            int cuponId = data.getIntExtra("abrirCupon", 0);
            if (cuponId > 0) {
              CuponActivity.startById(context, cuponId);
            }
        }
    }
  }

  /**
   * Setting acquisition before calling bindOffer is what makes bindOffer skip its own
   * action-button logic, so the button text, listener and end date written below stay. Example:
   * for a coupon with a campaign, bindOffer fills in the offer fields, then the button becomes an
   * enabled "Ver cupón" that opens this coupon.
   */
  void bindAcquisition(Promotion acquisition) {
    this.acquisition = acquisition;
    if (acquisition != null) {
      if (acquisition.getCampaign() != null) {
        bindOffer(acquisition.getCampaign());
      }
      actionButton.setVisibility(View.VISIBLE);
      actionButton.setText("Ver cupón");
      actionButton.setEnabled(true);
      actionButton.setOnClickListener(new OpenCouponClickListener(this, acquisition));
      // This overwrites the end-date text that bindOffer just put in endDateText, so it must
      // run after bindOffer.
      endDateText.setText(acquisition.getExpirationText(true));
    }
  }

  /**
   * Fills every offer field from o and ends by refreshing the favorite icon, which reads the offer
   * field set on the first line. The DETCOM event is sent on every bind, including the nested bind
   * made through bindAcquisition.
   */
  public void bindOffer(Offer o) {
    this.offer = o;
    Context context = getContext();
    PsmApplication app = getPsmApplication();
    app.sendEvent(context, "DETCOM", "DetalleOferta", offer);
    android.support.v7.app.ActionBar ab = getActivity().getSupportActionBar();
    if(ab!=null) {
      ab.setTitle(o.getBrandName(app));
    }
    if (showDetails) {
      // moreInfoText is shown in both branches; showDetails only decides whether the panels and the
      // map button appear.
      moreInfoText.setVisibility(View.VISIBLE);
      // Each panel is shown and told to loadData only when the offer has the matching text: a long
      // description for the details panel, a disclaimer for the conditions panel.
      if (!StringUtils.isEmpty(o.getLongDescription())) {
        detailsPanel.setVisibility(View.VISIBLE);
        detailsPanel.loadData();
      } else {
        detailsPanel.setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(o.getDisclaimer())) {
        infoPanel.setVisibility(View.VISIBLE);
        infoPanel.loadData();
      } else {
        infoPanel.setVisibility(View.GONE);
      }
      // The map button needs a non-null, non-empty point list, and its listener gets the offer o
      // that is being bound.
      if (o.getPois() != null && !o.getPois().isEmpty()) {
        mapButton.setVisibility(View.VISIBLE);
        mapButton.setOnClickListener(new OpenMapClickListener(this, context, o));
      } else {
        mapButton.setVisibility(View.GONE);
      }
    } else {
      moreInfoText.setVisibility(View.VISIBLE);
      detailsPanel.setVisibility(View.GONE);
      infoPanel.setVisibility(View.GONE);
      mapButton.setVisibility(View.GONE);
    }
    // The landscape image is hidden for this one advantage type and also whenever loadImageInto
    // returns false; otherwise it is requested at the screen width from ImageSet.
    if (o.getAdvantageType() == AdvantageType.MOVISTAR) {
      landscapeImage.setVisibility(View.GONE);
    } else if (!app.loadImageInto(context, o.getImage(), Orientation.LANDSCAPE, ImageSet.getScreenWidth(context), landscapeImage)) {
      landscapeImage.setVisibility(View.GONE);
    } 
    titleText.setText(o.getTitle());
    // Worked case: a discount of 20 shows "20%", then the real price as the old price and the
    // modified price as the new one, each followed by the euro sign. A discount of 0 or below
    // hides the row.
    boolean hasDiscount = (o.getDiscount() > 0);
    if (hasDiscount) {
      discountLayout.setVisibility(View.VISIBLE);
      discountPercentText.setText(o.getDiscount() + "%");
      oldPriceText.setText(FormatUtils.formatAmount(o.getRealPrice()) + '€');
      newPriceText.setText(FormatUtils.formatAmount(o.getModifiedPrice()) + '€');
    } else {
      discountLayout.setVisibility(View.GONE);
    }
    // The alternate price text lands in at most one place: priceText when there is no discount,
    // alternatePriceLayout when there is. An empty text hides both.
    boolean hasPriceText = (!StringUtils.isEmpty(o.getPriceAltText()) && !hasDiscount);
    if (hasPriceText) {
      priceText.setVisibility(View.VISIBLE);
      priceText.setText(o.getPriceAltText());
    } else {
      priceText.setVisibility(View.GONE);
    }
    boolean hasModifiedPriceText = (!StringUtils.isEmpty(o.getPriceAltText()) && hasDiscount);
    if (hasModifiedPriceText) {
      alternatePriceLayout.setVisibility(View.VISIBLE);
      alternatePriceText.setText(o.getPriceAltText());
    } else {
      alternatePriceLayout.setVisibility(View.GONE);
    }
    boolean hasShortDescription = !StringUtils.isEmpty(o.getShortDescription());
    if (hasShortDescription) {
      shortDescriptionText.setVisibility(View.VISIBLE);
      shortDescriptionText.setText(o.getShortDescriptionHtml());
    } else {
      shortDescriptionText.setVisibility(View.GONE);
    }
    endDateText.setText(o.getEndDateText(true));
    // Both balance rows stay hidden while UserProfile.isPastCutoff() is true. An empty SD
    // text falls back to the default label.
    if (o.canGetSd() && !UserProfile.isPastCutoff()) {
      balanceLayout.setVisibility(View.VISIBLE);
      TextView balanceLabel = (TextView) ViewFactory.findChildByClass(balanceLayout, TextView.class);
      if (!StringUtils.isEmpty(o.getSdText())) {
        balanceLabel.setText(o.getSdText());
      } else {
        balanceLabel.setText("Obtén saldo descuento");
      }
    } else {
      balanceLayout.setVisibility(View.GONE);
    }
    if (o.canUseSd() && !UserProfile.isPastCutoff()) {
      payWithBalanceLayout.setVisibility(View.VISIBLE);
      TextView balanceLabel = (TextView) ViewFactory.findChildByClass(payWithBalanceLayout, TextView.class);
      balanceLabel.setText("Paga con saldo descuento");
    } else {
      payWithBalanceLayout.setVisibility(View.GONE);
    }
    // Reached only without an acquisition. A past end date disables the button as "Expirada"
    // before coupons are checked. Coupon offers then reuse the first unused coupon, report sold
    // out, or offer "Obtener". Any other offer gets a partner buy button labelled by getTextButton
    // or, when that is empty, "Comprar".
    if (acquisition == null) {
      if (CalendarUtils.isPast(o.getEndDate())) {
        actionButton.setText("Expirada");
        actionButton.setEnabled(false);
      } else if (o.hasCupon()) {
        CouponPromotion cupon = o.getFirstUnusedCoupon();
        if (cupon == null) {
          if (o.isCuponSoldOut()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("Promoción agotada");
            actionButton.setEnabled(false);
          } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("Obtener");
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new BuyClickListener(this, app, o));
          }

        } else {
          actionButton.setText("Cupón");
          actionButton.setEnabled(false);
          // bindAcquisition runs bindOffer again on the coupon's campaign. Because it sets
          // acquisition first, that nested call skips this block and cannot recurse again. It then
          // replaces the "Cupón" text with an enabled "Ver cupón".
          bindAcquisition(cupon);
        }
      } else {
        String btnText = o.getTextButton();
        if (StringUtils.isEmpty(btnText)) {
          btnText = "Comprar";
        }
        if (StringUtils.isEmpty(btnText)) {
          actionButton.setVisibility(View.GONE);
        } else {
          actionButton.setText(btnText);
          actionButton.setEnabled(true);
          actionButton.setVisibility(View.VISIBLE);
          actionButton.setOnClickListener(new PartnerBuyClickListener(this, app, o));
        }
      }
    }
    updateFavoriteIcon();
  }

  /**
   * Clears the favorites cache and shows a "Guardando..." message before sending the toggle
   * request for the bound offer. The result goes to FavoriteToggleCallback along with this view's
   * loadingLayout and the application.
   */
  void saveOffer() {
    FavoritesView.clearCache();
    MessageUtils.showMessage(getContext(), null, "Guardando...");
    PsmApplication app = getPsmApplication();
    app.toggleFavorite(getContext(), this.offer, new FavoriteToggleCallback(this, this.loadingLayout, false, app));
  }

  void shareOffer() {
    List<Intent> targetedShareIntents = new ArrayList<Intent>();
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    StringBuilder message = new StringBuilder();
    message.append("Te envío una oferta Por ser de Movistar que te puede interesar:");
    message.append("\n");
    message.append("\n");
    message.append(offer.getWidgetTitle(getPsmApplication()));
    message.append("\n");
    message.append(offer.getShareUrl());
    // shareText is captured here, before the download footer is appended, so it holds the intro,
    // the title and the share URL, while message goes on to include the footer.
    String shareText = message.toString();
    message.append("\n");
    message.append("\n");
    message.append("Descárgate la aplicación Por ser de Movistar para recibir las ofertas directamente en tu móvil.");
    PackageManager pm = getContext().getPackageManager();
    List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
    // One share intent per target app, with text tailored to Facebook and Twitter
    for (ResolveInfo resolveInfo : resInfo) {
      String packageName = resolveInfo.activityInfo.packageName;
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, "Por ser de Movistar");
      // The first checked package gets only the share URL, the second gets shareText without the
      // footer, and every other package gets the full message with the footer.
      if (TextUtils.equals(packageName, "com.facebook.katana")) {
        intent.putExtra(Intent.EXTRA_TEXT, offer.getShareUrl());
      } else if (TextUtils.equals(packageName, "com.twitter.android")) {
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
      } else {
        intent.putExtra(Intent.EXTRA_TEXT, message.toString());
      }
      intent.setPackage(packageName);
      targetedShareIntents.add(intent);
    }
    // The first targeted intent becomes the chooser's main intent, and the rest are passed as
    // initial intents. If no app handles text/plain, the plain share intent goes to the chooser.
    Intent chooserIntent = Intent.createChooser(targetedShareIntents.isEmpty() ? shareIntent : targetedShareIntents.remove(0), "Compartir");
    // Passing an empty Parcelable array gives toArray a correctly typed result. When only one app
    // matched, the list is empty after remove(0), so the chooser gets no extra initial intents.
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.<Parcelable>toArray(new Parcelable[0]));
    getContext().startActivity(chooserIntent);
  }

  /**
   * Reads offer.isFavorite, so it needs a bound offer, and it does nothing until the menu holder
   * has its favorite item.
   */
  void updateFavoriteIcon() {
    if(menuHolder.favoriteItem!=null) {
      menuHolder.favoriteItem.setIcon(offer.isFavorite() ? R.drawable.ic_ab_favorito_on : R.drawable.ic_ab_favorito_off);
    }
  }

  /**
   * The requirement strings come from the profile's untilActive array, and optString yields an
   * empty string for a missing entry.
   */
  void showRequirements() {
    boolean hasAlta = false;
    StringBuilder message = new StringBuilder();
    JSONArray requirements = PsmApplication.getProfile().getUntilActive();
    // Any entry containing "rellen" or "condiciones legales" switches to the profile dialog;
    // otherwise every entry is listed in a plain message.
    for (int j = 0; j < requirements.length(); j++) {
      String toCheck = requirements.optString(j);
      if (toCheck.contains("rellen"))
        hasAlta = true; 
      if (toCheck.contains("condiciones legales"))
        hasAlta = true; 
    } 
    if (hasAlta) {
      message.append("Antes de seguir, te vamos a pedir que nos des");
      message.append(" algún dato más sobre ti para poder ofrecerte");
      message.append(" las ventajas que más te interesen. Completa");
      message.append(" en Mi perfil los datos que te faltan y empieza");
      message.append(" a disfrutar de las ventajas.");
      message.append("\n");
      // Only entries containing "rellen" are listed, so an entry that matches only "condiciones
      // legales" brings up this dialog without appearing in it.
      for (int k = 0; k < requirements.length(); k++) {
        String toAdd = requirements.optString(k);
        if (toAdd.contains("rellen"))
          message.append(" - " + toAdd + "\n"); 
      } 
      message.append("\n").append("¿Quieres editar tu perfil ahora?");
      HtmlAlertDialog dialog = new HtmlAlertDialog(getContext());
      dialog.setTitleText("Por ser de Movistar");
      dialog.setMessage(message.toString());
      dialog.setCancelable(true);
      dialog.setListener(new OpenProfileDialogListener(this));
      dialog.show();
    } else {
      // Built as HTML: a line break, then each requirement as a list item followed by a br tag.
      message.append("Necesitas cumplir unos requisitos para poder continuar:");
      message.append(HtmlBuilder.lineBreak());
      for (int j = 0; j < requirements.length(); j++) {
        message.append("<li> - " + requirements.optString(j) + "</li>");
        message.append("<br>");
      } 
      MessageUtils.showMessage(getContext(), "Por ser de Movistar", message.toString());
    }
  }

  /**
   * Request code 1 ties the buy page's result to onActivityResult. The cookies the login holds for
   * the buy URL and the app domain are passed to the buy activity along with the title and URL.
   */
  void openBuyWebView() {
    Activity context = (Activity)getContext();
    String title = offer.getWidgetTitle(getPsmApplication());
    String url = offer.getBuyUrl();
    Intent intent = BuyWebViewActivity.createIntent(context, title, url, getPsmLogin().getCookiesFor(url), SessionManager.getAppDomain());
    context.startActivityForResult(intent, 1);
  }

  /**
   * The button turns into a disabled "Obteniendo" before the request, so it cannot be tapped again
   * while acquireCoupon runs. CouponRequestCallback takes over from there.
   */
  void requestOffer() {
    actionButton.setText("Obteniendo");
    actionButton.setEnabled(false);
    getPsmApplication().acquireCoupon(getContext(), this.offer, new CouponRequestCallback(this, loadingLayout, false));
  }
}

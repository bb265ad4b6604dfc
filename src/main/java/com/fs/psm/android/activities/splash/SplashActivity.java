/*
 * Shows a full-screen splash with a background image, a centred spinner and a title, then runs
 * start-up. loadApplication refreshes ServerConfig and calls PsmApplication.initialize with a
 * SplashLoginCallback, whose success path calls handleSession. handleSession logs a login event
 * and starts loading ambitos, categorias and marcas. It then either opens MainDrawerActivity
 * directly or first shows a terms dialog handled by SplashAcceptListener. onActivityResult can
 * restart the whole flow or schedule the process exit.
 */
package com.fs.psm.android.activities.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fs.barcode.DimenUtil;
import com.fs.barcode.HtmlBuilder;
import com.fs.barcode.cache.HttpTask;
import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.authentication.PsmAuthenticatorService;
import com.fs.psm.android.authentication.ServerConfig;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.tracking.PsmTracker;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

public class SplashActivity extends Activity
{
  /**
   * These views are built in onCreate. spinner is handed to PsmApplication.initialize, so it must
   * exist before startFlow runs.
   */
  protected RelativeLayout root;
  protected FitImageView background;
  protected ProgressBar spinner;
  protected TextView titleText;

  public int dpToPx(float dp)
  {
    return DimenUtil.dpToPx(this, dp);
  }

  /**
   * This is the single entry to start-up. It is called at the end of onCreate and again from
   * onActivityResult for request code 4097.
   */
  void startFlow()
  {
    loadApplication();
  }

  /**
   * SplashLoginCallback.onResult calls this with the profile from PsmApplication.getProfile.
   */
  void handleSession(UserProfile user)
  {
    PsmApplication app = PsmApplication.getInstance(this);
    app.sendEvent(this, "LOGLOY", "Login");
    // These loads start before the acceptance branch, so they run whether or not the dialog is
    // shown.
    app.loadAmbitos(this);
    app.loadCategorias(this);
    app.loadMarcas(this);
    // Users who already accepted skip the dialog. Everyone else must press OK in it to reach the
    // main screen.
    if (user.isLegalAcceptance())
    {
      openMainScreen(user);
    }
    else
    {
      HtmlAlertDialog dialog = new HtmlAlertDialog(this);
      dialog.setTitleText("Club Fidelidad");
      dialog.setHtmlMessage("Al acceder est\u00e1s aceptando las " + HtmlBuilder.link("http://loyalty.example/static_html_content/condiciones.html", "Condiciones legales"));
      dialog.setCancelable(true);
      // A tap on the dialog's HTML view opens the terms page through SplashTermsClickListener.
      dialog.getHtmlView().setOnClickListener(new SplashTermsClickListener(this));
      dialog.setListener(new SplashAcceptListener(this, user, app));
      dialog.show();
    }
  }

  void loadApplication()
  {
    ServerConfig.refresh(this);
    PsmApplication.initialize(this, this.spinner, new SplashLoginCallback(this, this));
  }

  /**
   * Stopping the authenticator service comes first. If it fails, the failure is only logged and
   * the main screen still opens. finish then closes the splash, so Back does not return to it.
   */
  void openMainScreen(UserProfile profile)
  {
    try
    {
      stopService(new Intent(this, PsmAuthenticatorService.class));
    }
    catch (Exception e)
    {
      Log.w(getLogTag(), "No se pudo detener el servicio");
    }
    MainDrawerActivity.start(this);
    finish();
  }

  /**
   * Uses the runtime class name, so a subclass logs under its own name.
   */
  public String getLogTag()
  {
    return getClass().getSimpleName();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    try
    {
      // Request codes other than these two fall through and do nothing.
      switch (requestCode)
      {
        case 4097:
          // The reauth flag in HttpTask is cleared before startFlow restarts the sequence from
          // loadApplication.
          HttpTask.setReauthInProgress(false);
          startFlow();
          break;
        case 1919112242:
          // new Handler() binds to the looper of the thread running this callback. The runnable
          // kills the process 1000 ms later.
          new Handler().postDelayed(new SplashExitRunnable(this), 1000L);
          break;
      }
    }
    catch (Exception e)
    {
      // failures here are ignored
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Android requires requestWindowFeature to be called before setContentView, which comes a few
    // steps later.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Together with no title bar, the splash covers the whole screen.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Fonts are set up before the title asks for getHeadlineBold.
    ViewFactory.initFonts(this);
    PsmTracker.init(this);
    this.root = new RelativeLayout(this);
    setContentView(this.root);

    this.background = new FitImageView(this);
    this.background.setScaleType(ImageView.ScaleType.FIT_XY);
    this.background.setImageResource(R.drawable.splash_background_movistar);
    RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    this.root.addView(this.background, backgroundParams);

    this.spinner = ViewFactory.createProgressSpinner(this);
    this.spinner.setId(ViewFactory.nextId(this.spinner));
    RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The spinner and the title are both centred in the parent. The title's 160 dp top padding
    // pushes its text below the spinner.
    spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.root.addView(this.spinner, spinnerParams);

    this.titleText = new TextView(this);
    this.titleText.setId(ViewFactory.nextId(this.titleText));
    this.titleText.setText("Club Fidelidad");
    this.titleText.setTextColor(Color.WHITE);
    // setTextSize with a plain number uses sp: 24 sp on small screens, 32 sp otherwise.
    this.titleText.setTextSize(ViewFactory.isSmallScreen(this) ? 24 : 32);
    this.titleText.setTypeface(ViewFactory.getHeadlineBold());
    this.titleText.setPadding(0, dpToPx(160.0F), 0, 0);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.root.addView(this.titleText, titleParams);

    // startFlow is called last, once the spinner it passes to initialize has been created.
    startFlow();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The views under root are passed to DimenUtil.recycleViews after the activity is destroyed.
    DimenUtil.recycleViews(this.root);
  }
}

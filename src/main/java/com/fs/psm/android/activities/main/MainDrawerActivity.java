/*
 * Hosts the main signed-in screen: a DrawerLayout whose left panel lists tab titles and whose
 * content frame shows one fragment per tab. Tabs live in two parallel lists, titles and fragments,
 * filled by addTab in onCreate, and the public static indices record where each tab landed.
 * showTab swaps a fragment into the content frame and rebuilds the options menu, which then
 * combines the current page's items, a notification item added when the profile loads, and help
 * and logout items. The static instance reference lets listeners and other screens switch tabs
 * through selectTab and selectTabDelayed while this activity is alive.
 */
package com.fs.psm.android.activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.activities.main.account.AccountInfoFragment;
import com.fs.psm.android.activities.main.coupons.CouponsFragment;
import com.fs.psm.android.activities.main.brands.BrandsFragment;
import com.fs.psm.android.activities.main.offers.OffersTabsFragment;
import com.fs.psm.android.activities.main.e.BalanceFragment;
import com.fs.psm.android.activities.main.renueva.RenuevaFragment;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;
import com.fs.psm.android.ui.GcmMessageActivity;
import com.fs.psm.android.ui.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class MainDrawerActivity extends GcmMessageActivity {

    /**
     * Tab positions are static so other classes can pass them to selectTab; -1 means the tab has
     * not been added. Example: before the cutoff advantagesTab=0, cardTab=1, couponsTab=2,
     * accountTab=3, renewTab=4, brandsTab=5; past it, cardTab stays -1 and the later ones are each
     * one lower.
     */
    public static int advantagesTab = -1;

    public static int cardTab = -1;

    public static int couponsTab = -1;

    public static int accountTab = -1;

    public static int renewTab = -1;

    public static int brandsTab = -1;

    /**
     * Set in onCreate and cleared in onDestroy; the static tab-switching helpers do nothing while
     * it is null.
     */
    static MainDrawerActivity instance = null;

    protected DrawerLayout drawerLayout;

    protected LinearLayout drawerContainer;

    protected ListView drawerList;

    protected ArrayAdapter adapter;

    protected FrameLayout contentFrame;

    protected ActionBarDrawerToggle drawerToggle;

    /**
     * tabTitles and tabFragments are parallel, the same index naming a tab's title and its
     * fragment, so they must always be added to and removed from together.
     */
    protected List tabTitles = new ArrayList();

    protected List tabFragments = new ArrayList();

    /**
     * Stays -1 until the first showTab, which onCreate runs with 0.
     */
    private int currentTab = -1;

    public MainDrawerActivity() {
        showsGcmMessages = true;
    }

    public static Intent createIntent(Context context, String gcmMessageText) {
        Intent intent = new Intent();
        intent.setClassName(context, MainDrawerActivity.class.getName());
        intent.putExtra("gcmMessageText", gcmMessageText);
        return intent;
    }

    /**
     * Shows the tab at once and checks its drawer row, then posts a SelectTabRunnable that passes
     * index to that tab's fragment 200 ms later. Must be called on a thread with a Looper, such as
     * the main thread, since new Handler() binds to it.
     */
    public static void selectTabDelayed(int tab, int index) {
        if (instance != null) {
            instance.drawerList.setItemChecked(tab, true);
            instance.showTab(tab);
            (new Handler()).postDelayed(new SelectTabRunnable(tab, index), 200L);
        }
    }

    public static void start(Context context) {
        context.startActivity(createStartIntent(context));
    }

    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, MainDrawerActivity.class.getName());
        return intent;
    }

    public static void selectTab(int tab) {
        if (instance != null) {
            instance.drawerList.setItemChecked(tab, true);
            instance.showTab(tab);
        }
    }

    /**
     * Returns the new tab's position, which is the list size before adding, so the first tab gets
     * 0.
     */
    protected int addTab(String title, Fragment fragment) {
        int index = tabTitles.size();
        tabTitles.add(title);
        tabFragments.add(fragment);
        return index;
    }

    /**
     * Does nothing when the tab is already shown, so re-selecting a tab leaves its fragment
     * untouched; commitNow makes the replace finish before this method returns.
     */
    protected void showTab(int tab) {
        if (tab != currentTab) {
            currentTab = tab;
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle((CharSequence) tabTitles.get(tab));
            Fragment fragment = (Fragment) tabFragments.get(tab);
            getSupportFragmentManager().beginTransaction().replace(contentFrame.getId(), fragment).commitNow();
            // The menu follows the page shown, once that page is attached.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void initActionBar(ActionBar actionBar, Context context) {
        super.initActionBar(actionBar, context);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    protected void clearTabs() {
        tabTitles.clear();
        tabFragments.clear();
    }

    /**
     * Indexes the fragment list with currentTab and casts, so a tab must have been shown and each
     * tab fragment is expected to be a BaseMenuFragment, or the cast throws ClassCastException.
     */
    public BaseMenuFragment getCurrentPage() {
        return (BaseMenuFragment) tabFragments.get(currentTab);
    }

    @Override
    protected void onInit() {
        super.onInit();
        getApp().loadPerfil(getParent(), new BaseResponseHandler[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back from any tab other than advantagesTab returns to it; only from advantagesTab does the
     * default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (currentTab != advantagesTab)
            selectTab(advantagesTab);
        else
            super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;

        drawerLayout = new DrawerLayout(this);
        setContentView(drawerLayout);

        clearTabs();
        // These addTab calls fix the drawer order and every tab index. The card tab is added only
        // when UserProfile.isPastCutoff() is false.
        advantagesTab = addTab("Ventajas", new OffersTabsFragment());
        if (!UserProfile.isPastCutoff()) {
            cardTab = addTab("Mi tarjeta", new BalanceFragment());
        } else {
            cardTab = -1;
        }
        couponsTab = addTab("Mis cupones", new CouponsFragment());
        accountTab = addTab("Mi cuenta", new AccountInfoFragment());
        renewTab = addTab("Renueva tu móvil", new RenuevaFragment());
        brandsTab = addTab("Marcas", new BrandsFragment());


        adapter = new DrawerAdapter(this, this, android.R.layout.simple_list_item_1, tabTitles);

        // Frame principal de contenido
        contentFrame = new FrameLayout(this);
        // A generated id is needed because the fragment transaction in showTab targets the
        // container by id.
        contentFrame.setId(ViewFactory.nextId(contentFrame));
        DrawerLayout.LayoutParams contentFrameParams = new DrawerLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerLayout.addView(contentFrame, contentFrameParams);

        // Contenedor del menú
        drawerContainer = new LinearLayout(this);
        drawerContainer.setBackgroundResource(R.color.drawer_background);
        // The panel is 240 dp wide, converted to pixels, and START gravity makes it the sliding
        // drawer rather than content.
        DrawerLayout.LayoutParams drawerContainerParams = new DrawerLayout.LayoutParams(dpToPx(240.0F), FrameLayout.LayoutParams.MATCH_PARENT);
        drawerContainerParams.gravity = GravityCompat.START;
        drawerLayout.addView(drawerContainer, drawerContainerParams);

        // Lista del menú
        drawerList = new ListView(this);
        drawerList.setId(ViewFactory.nextId(drawerList));
        drawerList.setBackgroundResource(R.color.drawer_background);
        drawerList.setAdapter(this.adapter);
        // Single choice mode lets setItemChecked highlight the row of the shown tab.
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        drawerList.setDivider(new ColorDrawable(ViewFactory.getDarkBlueColor()));
        drawerList.setDividerHeight(1);
        LinearLayout.LayoutParams drawerListParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        drawerContainer.addView(drawerList, drawerListParams);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        drawerToggle = new DrawerToggle(this, this, this.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as the drawer listener routes open and close events to
        // DrawerToggle.
        drawerLayout.setDrawerListener(drawerToggle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Starts on tab 0, which is advantagesTab since it is always added first.
        drawerList.setItemChecked(0, true);
        showTab(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items go in this order: the current page's own items, then help and logout in the
        // overflow; the notification item is added by NotificationMenuCallback when the profile
        // handler gets its data.
        boolean result = super.onCreateOptionsMenu(menu);
        getApp().loadPerfil(getParent(), new NotificationMenuCallback(this, menu));
        BaseMenuFragment currentPage = getCurrentPage();
        if (currentPage != null)
            currentPage.addMenuItems(menu, getMenuInflater());
        MenuItem item = menu.add("Preguntas frecuentes");
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_NEVER);
        item.setOnMenuItemClickListener(new HelpClickListener(this, this));
        item = menu.add("Salir (cierra sesión)");
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_NEVER);
        item.setOnMenuItemClickListener(new LogoutClickListener(this, this));
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The home button toggles the start drawer open or closed and consumes the event.
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Syncs the indicator with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the cutoff is reached while this screen lives, the card tab is removed from both
        // lists and cardTab goes back to -1. The tabs after it move up one place, and a shown card
        // tab gives way to advantagesTab.
        if ((cardTab >= 0) && UserProfile.isPastCutoff()) {
            // Example: cardTab=1, currentTab=3 (account): both lists drop index 1, couponsTab goes
            // 2 to 1, accountTab 3 to 2 and currentTab 3 to 2, so the same page stays shown.
            // advantagesTab is not shifted because it sits before the card tab.
            tabTitles.remove(cardTab);
            tabFragments.remove(cardTab);
            couponsTab--;
            accountTab--;
            renewTab--;
            brandsTab--;
            if (currentTab > cardTab)
                currentTab--;
            else if (currentTab == cardTab)
                showTab(advantagesTab);
            cardTab = -1;
            // Refreshes the drawer rows from the shortened title list and re-checks the row of the
            // shown tab.
            adapter.notifyDataSetChanged();
            drawerList.setItemChecked(currentTab, true);
        }
    }

}

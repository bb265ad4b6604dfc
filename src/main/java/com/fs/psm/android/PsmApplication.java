/*
 * Application subclass that holds the app's single shared instance and is the hub for loading
 * offers, vouchers, coupons, the profile and lookup lists. initialize calls startInitialization,
 * which runs initServices and then the login manager's login; getInstance instead posts a login
 * runnable to a background thread and blocks its caller on the instance's monitor until woken.
 * Each load method builds a request, picks one of the JSON caches and passes it to execute with an
 * ActionHandler, optional list binders for an EmptyMessageAdapterView and the caller's
 * BaseResponseHandler listeners. Offers are kept by id in ofertasById, which is handed to the
 * offer requests, while categories, brands and scopes are held in fields so later calls dispatch
 * the stored list without a request. The seed-specific caches returned by selectCache are set only
 * by initCaches, so it has to run before those loads.
 */
package com.fs.psm.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.fs.barcode.ResultCallback;
import com.fs.barcode.StringUtils;
import com.fs.barcode.cache.CompositeJobListener;
import com.fs.barcode.cache.HttpTask;
import com.fs.barcode.cache.JobListener;
import com.fs.net.request.bitmap.BitmapLoader;
import com.fs.net.request.text.StringLoader;
import com.fs.barcode.cache.json.JsonCache;
import com.fs.ui.adapter.ItemFilter;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.model.FilterField;
import com.fs.psm.android.model.request.AcquireCouponRequest;
import com.fs.psm.android.model.request.AddFavoriteRequest;
import com.fs.psm.android.model.request.DelFavoriteRequest;
import com.fs.psm.android.model.request.FilteredRequest;
import com.fs.psm.android.model.request.GetAmbitosRequest;
import com.fs.psm.android.model.request.GetBrandsRequest;
import com.fs.psm.android.model.request.GetCategoriesRequest;
import com.fs.psm.android.model.request.GetMyCouponRequest;
import com.fs.psm.android.model.request.GetMyCouponsRequest;
import com.fs.psm.android.model.request.NotificationsRequest;
import com.fs.psm.android.model.request.OfferRequest;
import com.fs.psm.android.model.request.OffersMovilRequest;
import com.fs.psm.android.model.request.OperatorOffersRequest;
import com.fs.psm.android.model.request.VoucherRequest;
import com.fs.psm.android.model.request.VouchersRequest;
import com.fs.psm.android.net.request.AdvantagesRequest;
import com.fs.psm.android.net.request.EventRequest;
import com.fs.psm.android.net.request.PromotionRequest;
import com.fs.psm.android.net.request.UserActivityRequest;
import com.fs.psm.android.net.request.UserCouponsRequest;
import com.fs.psm.android.net.request.UserRequest;
import com.fs.psm.android.authentication.ServerConfig;
import com.fs.psm.android.gcm.GcmRegistrar;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.Category;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.ImageSize;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.Scope;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses Lint's suggestion to replace the Integer-keyed HashMaps below with SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class PsmApplication extends Application
{
    /**
     * Set in onCreate; the static helpers getAppContext, getProfile, initialize and getInstance
     * all read it, and it is also the monitor that getInstance waits on and startInitialization
     * notifies.
     */
    static protected PsmApplication instance;
    /**
     * initializing stops a second startInitialization from repeating service setup and login;
     * initialized decides between starting that work and just waking waiters.
     */
    protected boolean initializing = false;
    protected boolean initialized  = false;
    
    /**
     * Null until setProfile is called; loadPerfil sends a request only while it is null.
     */
    private UserProfile profile;
    
    /**
     * Created by initServices, so null until initialization has started; startInitialization calls
     * login on it right after.
     */
    SessionManager loginManager;
    GcmRegistrar gcmManager;
    
    /**
     * cacheDir is the external cache directory when available and the internal one otherwise;
     * externalCacheDir keeps the raw external value, possibly null, which initCaches uses to
     * decide where full-detail responses go.
     */
    File cacheDir;
    File externalCacheDir;
    
    /**
     * These three caches sit directly under cacheDir with an environment prefix; jsonFileCache
     * lives in a per-seed subdirectory made by initCaches, and jsonFullCache either shares it or
     * is built without a directory.
     */
    BitmapLoader bitmapCache;
    StringLoader httpCache;
    
    JsonCache jsonCache;
    JsonCache jsonFileCache;
    JsonCache jsonFullCache;
    
    /**
     * Expiry age in milliseconds for every deleteExpired call: 3 × 24 × 60 × 60 × 1000 =
     * 259,200,000, which is three days and still fits the int arithmetic done before widening to
     * long.
     */
    long cacheDuration    = 3 * 24 * 60 * 60 * 1000;
    boolean refreshPending = false;
        
    Map    valuesCache    = new HashMap();
    Map    mapCache       = new HashMap();
    Map    listCache      = new HashMap();
    /**
     * Offer objects by Integer id; the map itself is passed to the offer requests, and
     * loadOfertaById puts stub offers in it so repeated lookups for one id share one object.
     */
    Map    ofertasById    = new HashMap();
    /**
     * These lists stay null until loaded; loadAmbitos, loadMarcas and loadCategorias treat null as
     * not loaded and otherwise dispatch the stored list.
     */
    List   ambitos        = null;
    List   marcas         = null;
    /**
     * Brand filters by Integer id; the same map object is handed to GetBrandsRequest and read by
     * getFiltroById.
     */
    Map    filtrosById    = new HashMap<Integer, Brand>();
    /**
     * getBitmap reads this map while holding the map's own lock.
     */
    Map    bitmapsById    = new HashMap();
    List   categorias     = null;
    
    /**
     * Read without locking here; getInstance calls it inside synchronized(instance), while
     * initialize calls it outside any lock.
     */
    public boolean isInitialized()
    {
        return initialized;
    }
    
    /**
     * Sets up process-wide services: fonts, cookie syncing on older platforms, the login and push
     * managers, and the three shared disk caches, each purged of entries older than cacheDuration
     * as soon as it is built.
     */
    protected void initServices()
    {
        ViewFactory.initFonts(this);
        
        // Before Lollipop, CookieSyncManager has to be created before web cookies can be synced;
        // from Lollipop on this step is skipped.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.createInstance(this);
        
        loginManager = new SessionManager();
        gcmManager   = new GcmRegistrar();
        
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead; mkdirs makes sure the directory exists before the
        // caches write into it.
        cacheDir = getExternalCacheDir();
        if(cacheDir == null) cacheDir = getCacheDir();
        cacheDir.mkdirs();

        // Read again instead of copied from cacheDir, so it stays null when external storage is
        // missing even though cacheDir fell back to internal storage.
        externalCacheDir = getExternalCacheDir();
        
        // The prefix keeps cache names for different server environments apart in the same
        // directory. Development is checked last, so if both checks were true the names would be
        // "dvpmnt-bitmap", "dvpmnt-json" and "dvpmnt-http".
        String prefix = "";
        
        if(ServerConfig.isPreProduction())
            prefix = "prepro-";
            
        if(ServerConfig.isDevelopment()) 
            prefix = "dvpmnt-";
        
        bitmapCache = new BitmapLoader(prefix + "bitmap", cacheDir);
        // Each cache is purged right after it is built, so entries older than three days are gone
        // before any request can read them.
        bitmapCache.deleteExpired(cacheDuration);

        jsonCache = new JsonCache(prefix + "json", cacheDir);
        jsonCache.deleteExpired(cacheDuration);

        httpCache = new StringLoader(prefix + "http", cacheDir);
        httpCache.deleteExpired(cacheDuration);
    }
    
    /**
     * Builds the two caches that selectCache returns inside a subdirectory of cacheDir named after
     * seed, so each seed keeps its own JSON files. It reads cacheDir and externalCacheDir, so
     * initServices must have run first.
     */
    protected void initCaches(String seed)
    {
        File cacheDir = new File(this.cacheDir, seed);
        cacheDir.mkdirs();

        // Inside the seed folder the name carries no environment prefix; the folder alone keeps
        // these files apart.
        jsonFileCache = new JsonCache("json", cacheDir);
        jsonFileCache.deleteExpired(cacheDuration);

        // With no external cache directory, full-detail responses get their own JsonCache built
        // without a directory; otherwise FULL requests reuse jsonFileCache and both fields point
        // to the same object.
        jsonFullCache = externalCacheDir == null ?
            new JsonCache("jsonFull") :
            jsonFileCache;
    }
    
    /**
     * Synchronized on the instance, the same monitor getInstance waits on. The first call while
     * not initialized sets initializing, runs initServices and starts login with a
     * ProfileInitCallback that carries the listener; calls made while initializing is already true
     * do nothing. Once initialized, a call only wakes the threads waiting in getInstance.
     */
    protected synchronized void startInitialization(Activity context, ProgressBar progressBar, ResultCallback listener)
    {        
        if(!initialized)
        {
            if (!initializing)
            {
                initializing = true; 
                Log.v(getTag(), "Inicializando PsmApplication...");
                
                // Must come before login because initServices is what creates loginManager.
                initServices();
                
                Log.v(getTag(), "Inicializando PsmLogin...");
                loginManager.login(this, context, progressBar, new ProfileInitCallback(this, context, progressBar, listener));
            }
        }
        else
            this.notifyAll();
    }
    
    /**
     * Returns the shared instance, blocking the calling thread while it is not yet initialized;
     * returns null if onCreate has not yet set instance.
     */
    public static PsmApplication getInstance(Activity context)
    {
    	if (instance != null)
    	{
	        // Bloquea hasta que la inicialización en segundo plano notifique
    		synchronized(instance) 
            {
    			// A new HandlerThread is started and the login runnable is posted to its looper,
    			// so initialization runs off the calling thread while this one waits.
    			if(!instance.isInitialized()) 
    			{
    		        HandlerThread thread = 
    		                new HandlerThread("PsmApplication - Initialization");
    		        
    		        ActivityLoginRunnable runnable = new ActivityLoginRunnable(context, instance);
    		        
    		        thread.start();
    		        
    		        new Handler(thread.getLooper()).post(runnable);
    		        
    		        try
    				{
    		        	Log.v(getTag(), "Esperando a la inicialización de PsmApplication...");
    					// wait releases the lock on instance, which lets the synchronized
    					// startInitialization run on another thread and call notifyAll. An
    					// interrupt ends the wait silently, so the instance can be returned before
    					// initialization has finished.
    					instance.wait();
    					Log.v(getTag(), "PsmApplication inicializado!!");
    				}
    				catch (InterruptedException e)
    				{ }

    			}
    		}
        }

        return instance;
    }
    
    /**
     * Entry point that does not block: it does nothing when instance is null, reports the instance
     * to callback at once when already initialized, and otherwise starts initialization with the
     * callback wrapped in an InitCallback so it later receives the instance.
     */
    public static void initialize(Activity context, 
                                  ProgressBar progress, 
                                  ResultCallback callback)
    {
		if(instance != null) 
		{
			if(instance.isInitialized())
			{
			    // A null callback is allowed; an exception thrown by the callback is logged and
			    // not passed on to the caller.
			    if(callback != null)
			        try { callback.onResult(instance); }
			        catch(Exception exception) 
			        {
                        Log.e(getTag(), "initialize", exception);
                    }
			}
			else
			    instance.startInitialization(context, progress, 
                                             new InitCallback(callback));
		}  
    }
    
    /**
     * Ends this app's own process at once through its process id; nothing after the call runs.
     */
    public static void killProcess()
    {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    public static String getTag()
    {
    	return "PsmApplication";
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext()
    {
    	return instance.getApplicationContext();
    }
    
    /**
     * Returns null when no profile has been set; only a failed access, such as instance still
     * being null, reaches the catch and yields a new empty UserProfile.
     */
    public static UserProfile getProfile() 
    {
        try { return instance.profile; }
    	catch(Exception exception) 
    	{
    	    return new UserProfile();
        }
    }
    
    /**
     * Gives the profile's msisdn, or an empty string when instance or profile is null, because the
     * NullPointerException is caught.
     */
    public static String getProfileId() 
    {
    	String result = "";
    	
        try { result = instance.profile.getMsisdn(); }
    	catch(Exception exception) { }
    	
    	return result;
    }
    
    /**
     * Keys are boxed with Integer.valueOf to match the Integer keys that loadOfertaById stores; an
     * unknown id returns null.
     */
    public Offer getOferta(int ofertaId)
    {
        return ofertasById != null ? 
            (Offer)ofertasById.get(Integer.valueOf(ofertaId)) :
            null;
    }
    
    /**
     * The result has one slot per requested id, in the same order; ids with no stored offer give
     * null entries, and an empty id array gives an empty list.
     */
    public List getOfertas(int[] ofertaIds)
    {
        if(ofertasById != null)
        {
            List result = new ArrayList();
            
            for(int ofertaId : ofertaIds)
                result.add((Offer)ofertasById.get(Integer.valueOf(ofertaId)));
            
            return result;
        }    
        else return new ArrayList();
    }
    
    /**
     * The int id is autoboxed to Integer for the lookup, and the lock taken is the map itself.
     */
    public Bitmap getBitmap(int id)
    {
        synchronized(bitmapsById)
        {
            return (Bitmap)bitmapsById.get(id);
        }
    }
    
    public JsonCache getJsonCache() 
    {
        return jsonCache;
    }
    
    public StringLoader getHttpCache() 
    {
        return httpCache;
    }
    
    /**
     * Chooses the image variant of imageSet that suits orientation and size and passes its URL and
     * dimensions to bitmapCache.load with callback. Returns false and never calls callback when
     * imageSet is null or the chosen URL is empty; true only means a load was requested.
     */
    public boolean tryLoadImage(Context context, 
                                ImageSet imageSet, 
                                Orientation orientation, int size, 
                                final JobListener callback)
    {
        String     url       = null;
        com.fs.net.request.bitmap.ImageSize imageSize = null;
        
        if(imageSet != null) 
        {
            ImageSize imageSizeInfo = 
                imageSet.getImageFor(orientation, size);
            
            url       = imageSet.getImage(imageSizeInfo);
            imageSize = imageSizeInfo.getDimensions();
        }
        
        // url stays null when imageSet is null, so this one check covers both a missing set and an
        // empty URL.
        if(!StringUtils.isEmpty(url))
        {
            bitmapCache.load(context, url, 
                    imageSize, 
                    callback);
            
            return true;
        }
        else return false;
    }
    
    /**
     * Shows a placeholder first and then starts the real load, with BitmapLoadCallback delivering
     * the bitmap into view.
     */
    public boolean loadImageInto(Context context, 
                                 ImageSet imageSet, 
                                 Orientation orientation, int size, 
                                 final FitImageView view)
    {
        // The placeholder goes only into an empty view, so an image already shown is not replaced
        // while a new one loads; a result of 0 is not a valid resource id and leaves the view as
        // it is.
        if(view.getDrawable() == null) 
        {
            int placeholder = 
                ImageSize.getPlaceholderDrawable(orientation, size);
            
            if(placeholder > 0)
                view.setImageResource(placeholder);
        }
        
        // The result comes from tryLoadImage: false means no load started and the view shows at
        // most the placeholder.
        return tryLoadImage(context, 
                            imageSet, orientation, size, 
                            new BitmapLoadCallback(this, view));
    }
    
    public boolean loadImageFromMeta(Context context, 
    		                         ImageSet imageSet, 
    		                         ImageSize meta,
    		                         FitImageView view)
    {
    	// The meta's width is passed as the size, so variant choice goes by orientation and width
    	// alone.
    	return loadImageInto(context, imageSet, meta.getOrientation(), meta.getWidth(), view);
    }
    
    /**
     * Linear scan that returns the first scope whose text equals name; null when the list is not
     * loaded or nothing matches, including when name is null.
     */
    public Scope getAmbitoByName(String name)
    {
        if(ambitos != null)
            for(Object ambito : ambitos)
                if(((Scope)ambito).getText().equals(name))
                    return (Scope)ambito;
        
        return null;
    }
    
    /**
     * Same scan comparing the numeric code; with duplicate codes the earliest entry wins.
     */
    public Scope getAmbitoById(int id)
    {
    	if(ambitos != null)
            for(Object ambito : ambitos)
                if(((Scope)ambito).getCodeAsInt() == id)
                    return (Scope)ambito;
        
        return null;
    }
    
    public Brand getFiltroById(int id)
    {
    	return filtrosById != null ? 
            (Brand)filtrosById.get(Integer.valueOf(id)) :
            null;
    }
    
    /**
     * Same first-match scan over categorias by numeric code, null when categories are not loaded.
     */
    public Category getCategoria(int id)
    {
    	if(categorias != null)
            for(Object categoria: categorias)
                if(((Category)categoria).getCodeAsInt() == id)
                    return (Category)categoria;
        
        return null;
    }
    
    /**
     * While scopes are not loaded a new empty list is returned, so callers can iterate without a
     * null check; anything added to it is not kept.
     */
    public List getAmbitos()
    {
        return ambitos == null ? new ArrayList() : ambitos;
    }
    
    /**
     * Returns the stored map itself, not a copy, so GetBrandsRequest and getFiltroById see the
     * same entries.
     */
    public Map getFiltros()
    {
        return filtrosById;
    }
    
    /****************** Promociones ******************/

    protected void loadOfertaDetails(Context context, Offer offer,
                                     BaseResponseHandler... listeners)
    {
        // The request receives ofertasById along with the offer and runs on the default
        // seed-specific cache.
        PromotionRequest request = 
            new PromotionRequest(this, context, offer, ofertasById);

        getDefaultJsonCache().execute(request, 
            new ActionHandler(getAppContext()),
            listeners);
    }

    public void loadOferta(Context context, Offer offer, 
                                  DetailLevel depth,
                                  BaseResponseHandler... listeners)
    {
        // The constant selector always takes case 1, so offer loads go through loadOfertaWithLevel
        // and pick their cache from depth.
        switch(1)
        {
            case 1:
                loadOfertaWithLevel(context, offer, depth, listeners);
                
                break;

            case 2:    
                loadOfertaDetails(context, offer, listeners);
                
                break;

            default:
                break;
        }
    }

    /**
     * Sends a removal when the offer is currently a favorite and an addition otherwise; a null
     * offer sends nothing and calls no listener.
     */
    public void toggleFavorite(Context context, Offer offer,
                                      BaseResponseHandler... listeners)
    {
        if(offer != null)
        {
            BaseRequest request = offer.isFavorite() ?
                new DelFavoriteRequest(this, context, offer) :
                new AddFavoriteRequest(this, context, offer);

                getDefaultJsonCache().execute(request, 
                    new ActionHandler(getAppContext()),
                    listeners);
        }
    }

    /**
     * A null offer sends nothing; otherwise the coupon request runs on the default cache with an
     * ActionHandler ahead of the caller's listeners.
     */
    public void acquireCoupon(Context context, Offer offer,
                                           BaseResponseHandler... listeners)
    {
        if(offer != null)
        {
            AcquireCouponRequest request =
                new AcquireCouponRequest(this, context, offer);

            getDefaultJsonCache().execute(request, 
                new ActionHandler(getAppContext()),
                listeners);
        }
    }

    /**
     * Serves the offer from memory when it already holds at least the requested detail level,
     * calling every listener at once on the current thread; otherwise the offer is loaded. A
     * listener that throws is logged, not rethrown, and a null offer calls no listener.
     */
    public void loadOfertaIfAvailable(Context context, Offer offer, DetailLevel depth,
            BaseResponseHandler... listeners)
    {
        if(offer != null)
        {
            if(offer.isAtLeast(depth))
            {
                try
                {
                    BaseResponseHandler.dispatchAll(listeners, offer);
                }
                catch(Exception exception) 
                {
                    Log.e(getTag(), "withOferta", exception);
                }
            }
            else loadOferta(context, offer, 
                    depth, listeners);
        }
    }

    /**
     * FULL depth sends the request to jsonFullCache; any other depth sends it to jsonFileCache.
     */
    protected void loadOfertaWithLevel(Context context, Offer offer, DetailLevel depth,
            BaseResponseHandler... listeners)
    {
        OfferRequest request =
            new OfferRequest(this, context, offer, ofertasById, depth);

        selectCache(depth).execute(request, 
            new ActionHandler(getAppContext()),
            listeners);
    }

    /**
     * ofertaId is autoboxed, matching the Integer keys that getOferta uses.
     */
    public void loadOfertaById(Context context, int ofertaId,
            DetailLevel depth, BaseResponseHandler... listeners)
    {
        Offer offer = (Offer)ofertasById.get(ofertaId);

        // A stub carrying only the id is stored first, so later calls for the same id reuse this
        // object. Example: for id 42 with nothing stored, an Offer with id "42" is put under key
        // 42 and passed on, where its detail level decides whether a request is sent.
        if(offer == null)
        {
            offer = new Offer();
            offer.setOfferId(Integer.toString(ofertaId));

            ofertasById.put(ofertaId, offer);
        }

        loadOfertaIfAvailable(context, offer, depth, listeners);
    }

    public void loadNotifications(Context context, DetailLevel depth, 
                                       EmptyMessageAdapterView view, 
                                       BaseResponseHandler... listeners)
    {
        // Clearing the adapter first keeps items from an earlier load off screen while the request
        // runs.
        view.getItemAdapter().clear();

        NotificationsRequest request                       = new NotificationsRequest(this, context);
        ActionHandler        actionHandler                 = new ActionHandler(getAppContext());
        // PsmPanelController binds the results to view and is passed ahead of the caller's
        // listeners.
        PsmPanelController   panelBinder                   = new PsmPanelController(this, view);

        getDefaultJsonCache().execute(request, actionHandler, panelBinder, listeners);
    }

    public void loadUserActivity(Context context, 
                                          EmptyMessageAdapterView view, 
                                          BaseResponseHandler... listeners)
    {
        view.getItemAdapter().clear();

        // The constant selector always takes case 2, so the user-activity request is always sent.
        switch(2)
        {
        case 2:
            // Same shape as loadNotifications, but with PsmPanelBinder as the view binder.
            UserActivityRequest request   = new UserActivityRequest(this, context);
            ActionHandler             actionHandler =
                new ActionHandler(getAppContext());

            PsmPanelBinder      panelBinder   =
                new PsmPanelBinder(this, view);

            getDefaultJsonCache().execute(request, actionHandler, panelBinder, listeners);

            break;

        default:
            break;
        }
    }

    public void loadDestacadas(Context context,
            DetailLevel depth, OfertaFilter filter, 
            EmptyMessageAdapterView view, 
            BaseResponseHandler... listeners)
    {
        // Always takes case 2; the request uses the caller's filter, shares ofertasById and
        // targets the "destacadas" endpoint.
        switch(2)
        {
        case 2:
            AdvantagesRequest request =
                new AdvantagesRequest(this, context, filter, ofertasById);

            request.setEndpoint("destacadas");
            
            executeSearchRequest(request, view, listeners);
            break;

        default:
            break;
        }
    }

    public void loadUserFavorites(Context context, 
            DetailLevel depth, 
            EmptyMessageAdapterView view, 
            BaseResponseHandler... listeners)
    {
        switch(2)
        {
            case 2:
                
                // Unlike loadDestacadas, no OfertaFilter is passed; only the endpoint shapes this
                // search.
                AdvantagesRequest request =
                    new AdvantagesRequest(this, context, null, ofertasById);

                request.setEndpoint("user/favoritas");
                
                executeSearchRequest(request, view, listeners);
                
                break;

            default:
                break;
        }
    }
    
    public void loadNearbyOfertas(Context context, DetailLevel depth, 
            OfertaFilter filter,
            EmptyMessageAdapterView view, 
            LatLng location, int distance,
            BaseResponseHandler... listeners)
    {
        switch(2)
        {
        case 2:
            
            AdvantagesRequest gpRequest =
                new AdvantagesRequest(this, context, 
                    filter, ofertasById);

            // Adds a coordinate filter built from location and distance on top of the caller's
            // filter.
            gpRequest.addFilter(FilterField.V2_COORD, 
                        location, distance);

            // NearbyOfertasCallback is added to the caller's listeners for this search only.
            executeSearchRequest(gpRequest, view, BaseResponseHandler.prepend(new NearbyOfertasCallback(this),
                listeners));

            break;

        default:
            break;
        }
    }

    public void loadFilteredOfertas(Context context, 
                                    DetailLevel depth, OfertaFilter filter, 
                                    EmptyMessageAdapterView view, 
                                    BaseResponseHandler... listeners)
    {
        switch(2)
        {
        case 2:
            
            // No endpoint is set and no field is added, so only the caller's filter shapes this
            // search.
            AdvantagesRequest request =
                new AdvantagesRequest(this, context, 
                    filter, ofertasById);

            executeSearchRequest(request, view, listeners);
            
            break;

        default:
            break;
        }
    }

    public void loadOfertasByMarca(Context context, 
                                     DetailLevel depth, int marcaId, 
                                     EmptyMessageAdapterView view, 
                                     BaseResponseHandler... listeners)
    {
        switch(2)
        {
            case 2:
                // No OfertaFilter here; the only restriction is the brand field set to marcaId.
                AdvantagesRequest gpRequest =
                    new AdvantagesRequest(this, context, 
                        null, ofertasById);

                gpRequest.addFilter(FilterField.V2_MARCA,
                                    marcaId);

                executeSearchRequest(gpRequest, view, listeners);
    
                break;

            default:
                break;
        }
    }

    public void loadPaginatedPage(Context context,
                                         DetailLevel depth,
                                         EmptyMessageAdapterView view,
                                         BaseResponseHandler... listeners)
    {
        // Unlike the search methods, this path clears the view first and picks the cache from the
        // request's depth.
        executeWithProgress(new OperatorOffersRequest(this, context, ofertasById, depth),
                            view, listeners);
    }

    /**
     * Only DetailLevel.FULL goes to jsonFullCache; null and every other level go to jsonFileCache,
     * and both fields are set by initCaches.
     */
    private JsonCache selectCache(DetailLevel depth)
    {
        if(depth != null && depth == DetailLevel.FULL)
            return jsonFullCache;
        else return jsonFileCache;
    }

    /**
     * Passing null always yields jsonFileCache, whatever detail level a request asks for.
     */
    public JsonCache getDefaultJsonCache()
    {
        return selectCache(null);
    }

    /**
     * Every search runs on jsonFileCache. The caller's listeners are grouped in one
     * CompositeJobListener and a ListScreenHandler binds results to view; the adapter is not
     * cleared here, unlike in executeWithProgress.
     */
    protected void executeSearchRequest(AdvantagesRequest request,
                                               final EmptyMessageAdapterView view, 
                                               BaseResponseHandler[] listeners)
    {
        getDefaultJsonCache().execute(request, new ActionHandler(getAppContext()),
                                      new CompositeJobListener(listeners), 
                                      new ListScreenHandler(view));
    }

    /**
     * The request's own depth picks the cache, so a FULL request goes to jsonFullCache.
     */
    protected void executeRequest(FilteredRequest request,
                                         BaseResponseHandler... listeners)
    {
        selectCache(request.getDepth()).
            execute(request, new ActionHandler(getAppContext()), listeners); 
    }

    protected void executeWithProgress(FilteredRequest request, 
                                              EmptyMessageAdapterView view, 
                                              BaseResponseHandler... listeners)
    {
        // Clearing before the request keeps old rows off screen while the new page loads.
        view.getItemAdapter().clear();

        selectCache(request.getDepth()).
            execute(request, new ActionHandler(getAppContext()),
                    new CompositeJobListener(listeners), 
                    new ListScreenHandler(view));
    }

    /*** Otros Requests ***/

    public void sendEvent(Context context, String type, String value)
    {
        // Runs on the shared jsonCache with no handler or listener, so no caller receives the
        // response.
        EventRequest request = new EventRequest(this, context, type, value);

        jsonCache.execute(request);
    }

    /**
     * Same as the three-argument form, with the offer also handed to the event request.
     */
    public void sendEvent(Context context, String type, String value, Offer offer)
    {
        EventRequest request = new EventRequest(this, context, type, value, offer);

        jsonCache.execute(request);
    }

    public void loadResultsPage(Context context, 
                                       DetailLevel depth, 
                                       BaseResponseHandler... listeners)
    {
        // No view is involved, so results reach only the listeners, and executeRequest picks the
        // cache from depth.
        OffersMovilRequest request =
            new OffersMovilRequest(this, context, 
                                   ofertasById,
                                   depth);

        executeRequest(request, listeners);
    }

    public void loadVoucher(Context context, 
                                   VoucherPromotion voucher, 
                                   DetailLevel depth, 
                                   BaseResponseHandler... listeners)
    {
        // Mirrors loadOfertaIfAvailable: a voucher already at the requested level is dispatched at
        // once, otherwise a VoucherRequest runs on the cache picked from depth; null does nothing.
        if(voucher != null)
        {
            if(voucher.isAtLeast(depth))
            {
                try
                {
                    BaseResponseHandler.dispatchAll(listeners, voucher);
                }
                catch(Exception exception) 
                {
                    Log.e(getTag(), "withVoucher", exception);
                }
            }
            else
            {
                VoucherRequest request = 
                    new VoucherRequest(this, context, voucher, depth); 

                selectCache(depth).execute(
                    request, new ActionHandler(getAppContext()), listeners);
            }
        }
    }
    
    public void loadVoucherById(Context context, 
                                       int promotionId,
                                       DetailLevel depth, 
                                       BaseResponseHandler... listeners)
    {
        // The stub is not stored anywhere, so each call starts from a voucher carrying only its id
        // and the detail check in loadVoucher decides whether a request is sent.
        VoucherPromotion voucher = new VoucherPromotion();
        voucher.setPromotionId(Integer.toString(promotionId));
        
        loadVoucher(context, voucher, depth, listeners);
    }

    public void loadAcquire(Context context, 
                                   CouponPromotion coupon, 
                                   DetailLevel depth, 
                                   BaseResponseHandler... listeners)
    {
        // Same pattern for coupons, using GetMyCouponRequest when the coupon lacks the requested
        // level.
        if(coupon != null)
        {
            if(coupon.isAtLeast(depth))
            {
                try
                {
                    BaseResponseHandler.dispatchAll(listeners, coupon);
                }
                catch(Exception exception) 
                {
                    Log.e(getTag(), "withAcquire", exception);
                }
            }
            else
            {
                GetMyCouponRequest request = 
                    new GetMyCouponRequest(this, context, coupon, depth); 

                selectCache(depth).execute(
                    request, new ActionHandler(getAppContext()), listeners);
            }
        }
    }

    public void loadAcquireById(Context context, 
                                       int promotionId,
                                       DetailLevel depth, 
                                       BaseResponseHandler... listeners)
    {
        // As in loadVoucherById, a new unstored stub with only the id is built on each call.
        CouponPromotion coupon = new CouponPromotion();
        coupon.setPromotionId(Integer.toString(promotionId));
        
        loadAcquire(context, coupon, depth, listeners);
    }

    public void loadQuery(Context context, 
                                 DetailLevel depth, 
                                 ItemFilter itemFilter,
                                 EmptyMessageAdapterView view, 
                                 BaseResponseHandler... listeners)
    {
        OffersMovilRequest movistarRequest =
            new OffersMovilRequest(this, context, 
                                   ofertasById,
                                   depth);

        // The item filter goes into the request's cache control before executeWithProgress clears
        // the view and picks the cache from depth.
        movistarRequest.setCacheControl(itemFilter);
        executeWithProgress(movistarRequest, view, listeners);
    }
    
    public void loadVouchers(Context context, 
                                         DetailLevel depth, 
                                         EmptyMessageAdapterView view, 
                                         boolean retained,
                                         BaseResponseHandler... listeners)
    {
        VouchersRequest request =
            new VouchersRequest(this, context, depth);

        // Always uses jsonFileCache, whatever depth is; the ListScreenHandler receives retained
        // and is passed before the ActionHandler.
        jsonFileCache.execute(request, 
                              new ListScreenHandler(view, retained),
                              new ActionHandler(getAppContext()), 
                              listeners);
    }

    public void loadPageWithRefresh(Context context, 
                                           DetailLevel depth, 
                                           EmptyMessageAdapterView view, 
                                           boolean retained,
                                           BaseResponseHandler... listeners)
    {
        GetMyCouponsRequest request =
            new GetMyCouponsRequest(this, context, depth);

        // Here the cache follows depth, unlike in loadVouchers; the view handler also takes
        // retained.
        selectCache(depth).execute(request, 
                                   new ActionHandler(getAppContext()),
                                   new ListScreenHandler(view, retained),
                                   listeners);
    }

    public void loadPanel(Context context, EmptyMessageAdapterView view,
                                 BaseResponseHandler... listeners)
    {
        // The user-coupons request goes to the default cache with the view binder placed ahead of
        // the ActionHandler.
        UserCouponsRequest   request  = new UserCouponsRequest(this, context);
        ListScreenHandler panelBinder    = new ListScreenHandler(view);
        ActionHandler  actionHandler  = new ActionHandler(getAppContext());

        getDefaultJsonCache().execute(request, panelBinder, actionHandler, listeners);
    }

    /**
     * A stored profile is dispatched to every listener at once; without one, loadDefault fetches
     * the user instead.
     */
    public void loadPerfil(Context context, BaseResponseHandler... listeners)
    {
        if(profile != null)
        {
            try { BaseResponseHandler.dispatchAll(listeners, profile); }
            catch(Exception exception)
            {
                Log.e(getTag(), "withPerfil", exception);
            }
        }
        else loadDefault(context, listeners);
    }

    public void loadDefault(Context context, 
                                   BaseResponseHandler... listeners)
    {
        // Always takes case 2; the user request runs on the shared jsonCache, not the
        // seed-specific caches, with only the caller's listeners attached.
        switch(2)
        {
            case 2:
                UserRequest request =
                    new UserRequest(this, context);

                jsonCache.execute(request, listeners);
                break;

            default:
                break;
        }
    }
    
    /**
     * Once categorias is set, listeners get the stored list without a request. Otherwise the
     * response also goes to CategoriasCallback, which stores it in categorias, so later calls are
     * served from memory.
     */
    public void loadCategorias(Context context, 
                                      BaseResponseHandler... listeners)
    {
        if(categorias != null)
        {
            try
            {
                BaseResponseHandler.dispatchAll(listeners, categorias);
            }
            catch(Exception exception) 
            {
                Log.e(getTag(), "withCategorias", exception);
            }
        }
        else
        {
            GetCategoriesRequest request = 
                new GetCategoriesRequest(this, context); 

            jsonCache.execute(request, 
                new ActionHandler(getAppContext()),
                new CategoriasCallback(this), listeners);
        }
    }

    public void loadMarcas(Context context, 
                                  BaseResponseHandler... listeners)
    {
        if(marcas != null)
        {
            try
            {
                BaseResponseHandler.dispatchAll(listeners, marcas);
            }
            catch(Exception exception) 
            {
                Log.e(getTag(), "withMarcas", exception);
            }
        }
        else
        {
            // The shared filtrosById map is passed to the brand request, and MarcasCallback
            // handles the response along with the caller's listeners.
            GetBrandsRequest request = 
                new GetBrandsRequest(this, context, instance.getFiltros()); 

            jsonCache.execute(request, 
                new ActionHandler(getAppContext()),
                new MarcasCallback(this), listeners);
        }
    }

    /**
     * Same cache-or-fetch pattern for scopes, with AmbitosCallback handling the response.
     */
    public void loadAmbitos(Context context, 
                                   BaseResponseHandler... listeners)
    {
        if(ambitos != null)
        {
            try
            {
                BaseResponseHandler.dispatchAll(listeners, ambitos);
            }
            catch(Exception exception) 
            {
                Log.e(getTag(), "withAmbitos", exception);
            }
        }
        else
        {
            GetAmbitosRequest request = 
                new GetAmbitosRequest(this, context); 

            jsonCache.execute(request, 
                new ActionHandler(getAppContext()),
                new AmbitosCallback(this), listeners);
        }
    }

    /**
     * Always sends a new brand request after clearing the view, whether or not marcas is already
     * loaded; ApplicationCallback binds the result to view.
     */
    public void loadRefresh(Context context, 
                                   EmptyMessageAdapterView view,
                                   BaseResponseHandler... listeners)
    {
        view.getItemAdapter().clear();

        GetBrandsRequest request = 
            new GetBrandsRequest(this, context, instance.getFiltros()); 

        jsonCache.execute(request, 
            new ActionHandler(getAppContext()),
            new ApplicationCallback(this, 
                view), listeners);
    }
    
    /**
     * Replacing the profile changes what getProfile, getProfileId and loadPerfil return from then
     * on.
     */
    public void setProfile(UserProfile profile) 
    {
    	this.profile = profile;
	}
    
    public SessionManager getLoginManager() 
    {
    	return loginManager;
    }
    
    public GcmRegistrar getGcmManager() 
    {
    	return gcmManager;
    }

	/**
	 * Android creates the Application before any activity, so setting instance here makes the
	 * static helpers usable from the first screen; the reauth handler is registered through
	 * HttpTask's static setter.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		instance = this;
		  
		HttpTask.setReauthHandler(new NetworkErrorHandler(this));
	}
	
	/**
	 * Only logs; no cache or map is released here.
	 */
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		
		Log.i(getTag(), "onLowMemory");
	}
	
	/**
	 * Also only logs the trim level; the caches stay as they are.
	 */
	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		
		Log.i(getTag(), "onTrimMemory(" + level + ")");
	}
}

package com.fs.psm.android.authentication;

import android.util.Log;

import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

/**
 * Picks the first reachable server from the list of servers.
 *
 */
class ServerConnectionChecker implements Runnable {

	/**
	 * serverUrls must be non-null. serverUrl is set before each attempt, so if every server fails
	 * the last URL stays selected. Only the 1 s connect timeout is set, and the read has no
	 * timeout.
	 */
	@Override
	public void run() {		
		Iterator it = ServerConfig.serverUrls.iterator();
		String url;
	    while(it.hasNext()) {
	    	url = (String) it.next(); 

			ServerConfig.serverUrl = url;
			URLConnection cnx;
			try {
				cnx = new URL(url).openConnection();
				cnx.setConnectTimeout(1000);
				cnx.getInputStream().close();

				// If it works, keep this as server
				ServerConfig.serverUrl = url;
				break;

			} catch (Exception e) {
				Log.e(ServerConfig.getAccountType(), "No se puede conectar a "+url);
			}
	    }
		Log.i(ServerConfig.getAccountType(), "Conectado a "+ ServerConfig.serverUrl);
	}
}

/*
 * Receives the token returned by gcmManager registration. When it differs from the token stored in
 * the user profile, it sends a handshake request carrying the new token through the application's
 * JSON cache, using only an ActionHandler on the application context.
 */
package com.fs.psm.android;

import com.fs.barcode.DelegatingCallback;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.HandshakeRequest;
import com.fs.psm.android.offers.UserProfile;

class SessionTokenCallback extends DelegatingCallback {
  final ProfileLoadCallback parent;
  private final UserProfile profile;

  SessionTokenCallback(final ProfileLoadCallback parent, final UserProfile profile) {
    this.parent = parent;
    this.profile = profile;
  }

  @Override
  public void onResult(Object result) {
    // The registration result must be a String.
    onSessionToken((String)result);
  }

  public void onSessionToken(final String sessionToken) {
    super.onResult(sessionToken);
    // The comparison calls equals on the new token, so it must be non-null; a matching token sends
    // no request.
    if (!sessionToken.equals(profile.getSmartphoneToken())) {
      final HandshakeRequest handshake = new HandshakeRequest(parent.parent.application,
        PsmApplication.getAppContext(), sessionToken);
      parent.parent.application.getJsonCache().execute(handshake,
        new ActionHandler(PsmApplication.getAppContext()));
    }
  }
}

/*
 * List screen handler bound to an empty-message view; it only adds a reference to the application.
 */
package com.fs.psm.android;

import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.ui.EmptyMessageAdapterView;

class PsmPanelController extends ListScreenHandler {
  final PsmApplication application;

  PsmPanelController(final PsmApplication application, final EmptyMessageAdapterView emptyListView) {
    super(emptyListView);
    this.application = application;
  }
}

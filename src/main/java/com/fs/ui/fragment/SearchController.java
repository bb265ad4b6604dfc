package com.fs.ui.fragment;

/**Implement this to make the fragment work with a search widget. */
public interface SearchController {

    /**Returns hint text to set to the search widget */
    public String getSearchHint();

    /**Called with the submitted search query */
    public boolean submitQuery(String query);

    /**Called when the search widget collapses */
    public boolean collapseSearch();

}

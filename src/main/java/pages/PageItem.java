package pages;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed pager (MessageTabAdapter); each page is a fragment.
 */
public abstract class PageItem extends Fragment {
}

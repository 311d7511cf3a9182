/*
 * Supplies two login pages to a ViewPager host: the short form at position 0 and the extended form
 * at position 1, each titled from an upper-cased string resource.
 */
package app.setup.exchange;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravinor.R;
import com.dravinor.app.MLApp;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new ExchangeSimpleLoginFragment();
            case 1:
                return new ExchangeAdvancedLoginFragment();
            default:
                // Not reached while getCount returns 2, since the pager asks only for positions 0
                // and 1.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Every position other than 1 gets the simple title.
        if (position == 1) {
            return MLApp.getInstance().getString(R.string.pager_title_advanced).toUpperCase();
        } else {
            return MLApp.getInstance().getString(R.string.pager_title_simple).toUpperCase();
        }

    }
}

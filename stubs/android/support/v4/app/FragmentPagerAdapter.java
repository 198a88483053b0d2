/*
 * Stand-in for the support library's fragment pager adapter: page i is fragment getItem(i), titled
 * getPageTitle(i); notifyDataSetChanged() tells the pager and its tabs that the pages changed.
 */
package android.support.v4.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;
    private final DataSetObservable observable = new DataSetObservable();

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /** The title of a page. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The pages changed. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public FragmentManager getFragmentManager() {
        return manager;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

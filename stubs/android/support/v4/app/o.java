/*
 * Stand-in for the support library's fragment pager adapter: page i is fragment a(i), titled b(i);
 * c() tells the pager and its tabs that the pages changed.
 */
package android.support.v4.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class o {
    private final l manager;
    private final DataSetObservable observable = new DataSetObservable();

    public o(l fm) {
        manager = fm;
    }

    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();

    /** The title of a page. */
    public CharSequence b(int position) {
        return null;
    }

    /** The pages changed. */
    public void c() {
        observable.notifyChanged();
    }

    public l getFragmentManager() {
        return manager;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

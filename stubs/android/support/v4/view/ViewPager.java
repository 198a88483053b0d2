/*
 * Stand-in for the support library's ViewPager: a frame that holds the adapter's fragments and
 * shows the current one. A new adapter, or a change that the adapter reports, puts the adapter's
 * fragments in place of the ones shown before; setting an adapter shows its first page. The
 * current page is kept with the view's saved state. Fragments that the framework brought back after
 * the activity was recreated take the place of the new ones of the same class at their position,
 * so that they show their saved state again.
 */
package android.support.v4.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final DataSetObservable listeners = new DataSetObservable();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private final List<Fragment> pages = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int current;
    private boolean populated;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        if (adapter != null)
            adapter.unregisterDataSetObserver(adapterObserver);
        adapter = newAdapter;
        current = 0;
        if (adapter != null)
            adapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        showCurrent();
        listeners.notifyChanged();
    }

    /** Told when the pages or the current page change. */
    public void addObserver(DataSetObserver observer) {
        listeners.registerObserver(observer);
    }

    private FragmentManager manager() {
        return adapter.getFragmentManager().getManager();
    }

    private void populate() {
        if (adapter == null)
            return;
        FragmentManager fm = manager();
        String prefix = "android:switcher:" + getId() + ":";
        int count = adapter.getCount();
        List<Fragment> wanted = new ArrayList<>();
        for (int i = 0; i < count; i++)
            wanted.add(adapter.getItem(i));
        FragmentTransaction transaction = fm.beginTransaction();
        for (android.app.Fragment old : fm.getFragments()) {
            String tag = old.getTag();
            if (tag == null || !tag.startsWith(prefix) || wanted.contains(old))
                continue;
            int position = Integer.parseInt(tag.substring(prefix.length()));
            if (!populated && position < count && old.getClass() == wanted.get(position).getClass())
                wanted.set(position, (Fragment) old);
            else
                transaction.remove(old);
        }
        pages.clear();
        pages.addAll(wanted);
        for (int i = 0; i < count; i++)
            if (!pages.get(i).isAdded())
                transaction.add(getId(), pages.get(i), prefix + i);
        if (current >= count)
            current = 0;
        transaction.commitNowAllowingStateLoss();
        populated = true;
        showCurrent();
        listeners.notifyChanged();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentItem(bundle.getInt("current"));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    /** Only the current page's view is shown. */
    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++)
            if (pages.get(i).getView() != null)
                pages.get(i).getView().setVisibility(i == current ? VISIBLE : GONE);
    }
}

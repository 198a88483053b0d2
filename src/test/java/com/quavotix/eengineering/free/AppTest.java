package com.quavotix.eengineering.free;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the app does and uses it as a person would: the drawer, the tabs and
 * the fields of the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer with the toolbar's button and taps the item with this title. */
    protected void openCategory(String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        navigationButton(toolbar).performClick();
        idle();
        clickText(activity.findViewById(R.id.nav_view), title);
    }

    protected static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i).getContentDescription() != null && toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    /** Detaches and attaches again the fragment that shows the page, and returns its new view. */
    protected View remade(View page) {
        android.app.FragmentManager fm = activity.getFragmentManager();
        for (android.app.Fragment f : fm.getFragments())
            if (f.getView() == page) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
                idle();
                return f.getView();
            }
        throw new AssertionError("no fragment shows the page");
    }

    /** The titles of the tabs shown. */
    protected String[] tabTitles() {
        ViewGroup strip = (ViewGroup) ((TabLayout) activity.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = new String[strip.getChildCount()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = ((TextView) strip.getChildAt(i)).getText().toString();
        return titles;
    }

    /** Taps the tab at this position and returns the page it shows. */
    protected View openTab(int position) {
        ViewGroup strip = (ViewGroup) ((TabLayout) activity.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle();
        return page();
    }

    /** The page shown. */
    protected View page() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE)
                return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    protected static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
        idle();
    }

    /** Picks the spinner's entry with this text. */
    protected static void pick(View page, int id, String entry) {
        Spinner spinner = page.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++)
            if (entry.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        throw new AssertionError("no entry " + entry);
    }

    protected static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    protected static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The view shows this text on screen. */
    protected static void shows(View page, int id, String expected) {
        assertEquals(expected, text(page, id));
        assertTrue(page.findViewById(id).isShown());
    }

    /** The field's error, or null. */
    protected static String error(View page, int id) {
        CharSequence error = ((EditText) page.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Taps the first view under root that shows this text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null)
            throw new AssertionError("nothing shows " + text);
        view.performClick();
        idle();
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}

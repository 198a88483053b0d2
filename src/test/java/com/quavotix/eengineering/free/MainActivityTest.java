/*
 * Drives MainActivity through the AppTest helpers and checks the start-up tabs, drawer navigation,
 * store links, back handling, the rating dialog's launch counter, the settings item and the state
 * kept across recreation. Analytics hits are read from Robolectric's log under the "Analytics"
 * tag, and the launch counter is read from the "EEsettingsFree" preferences. Each test begins with
 * the activity that startApp has already set up, which counts as the first launch.
 */
package com.quavotix.eengineering.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * The drawer counts as open while the navigation view is on screen.
     */
    private boolean drawerOpen() {
        return activity.findViewById(R.id.nav_view).isShown();
    }

    /**
     * The trailing space stops a screen name from matching a longer one: "screen=Resistor " does
     * not match a hit for "screen=Resistors ".
     */
    private boolean hitSent(String screen) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
            if (item.msg.contains("screen=" + screen + " "))
                return true;
        return false;
    }

    /**
     * Returns -1 when the counter was never written.
     */
    private int savedCount() {
        return activity.getSharedPreferences("EEsettingsFree", Context.MODE_PRIVATE).getInt("count", -1);
    }

    /**
     * Sets up a new MainActivity, which counts as one more launch; the preferences carry over, so
     * the counter keeps growing from launch to launch.
     */
    private void relaunch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheResistorPagesAndTheAd() {
        assertArrayEquals(new String[]{"Resistor color code", "Resistor value to color bands", "Parallel resistors",
                "Resistors in series", "Decode from alphanumeric", "Encode in alphanumeric", "Resistive divider",
                "Resistor for the LED"}, tabTitles());
        assertNotNull(page().findViewById(R.id.card_view_OneBand));
        assertNotNull(findText(activity.findViewById(R.id.adView), "Ad"));
        assertTrue(hitSent("Resistor"));
        assertFalse(drawerOpen());
    }

    @Test
    public void drawerItemsOpenTheirCategories() {
        String[] items = {"Capacitors", "Resistors", "Electromotors", "Unit converters", "Integrated circuits",
                "Calculators", "Conductors", "Connectors"};
        String[] screens = {"Capacitors", "Resistor", "Electromotor", "Unit Converter", "Integrated circuits",
                "Calculators", "Conductors", "Connectors"};
        // Expected tab counts, position by position with items. The screens array holds the names
        // sent to analytics, which differ from the drawer titles for several entries.
        int[] tabs = {6, 8, 4, 5, 8, 7, 1, 4};
        for (int i = 0; i < items.length; i++) {
            openCategory(items[i]);
            assertEquals(items[i], tabs[i], tabTitles().length);
            assertFalse(drawerOpen());
            assertTrue(hitSent(screens[i]));
        }
        // After leaving Calculators on page 5, opening Capacitors must show its first page, not
        // keep position 5.
        openCategory("Calculators");
        openTab(5);
        openCategory("Capacitors");
        assertNotNull(page().findViewById(R.id.edtpCapacitor1Ser));
    }

    @Test
    public void fullVersionItemOpensTheStoreAndShowsTheResistorPages() {
        openCategory("Calculators");
        // The item starts the store intent for the paid package and falls back to the resistor
        // category's eight tabs.
        openCategory("Get full version");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.quavotix.eengineering", store.getDataString());
        assertEquals(8, tabTitles().length);
        assertNotNull(openTab(2).findViewById(R.id.edtpResistor1));
        // After recreation no store intent is started again, so the store link fires only on the
        // tap, and the resistor tabs stay.
        controller.recreate();
        activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(8, tabTitles().length);
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        navigationButton(toolbar).performClick();
        assertTrue(drawerOpen());
        // The first back press only closes the drawer; only the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(drawerOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogComesOnTheSecondLaunch() {
        // The launch in setup stores count 1 and shows no dialog; the second launch shows it.
        assertEquals(1, savedCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        relaunch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the free app's store page and stores 2; after that, no launch
        // shows the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.quavotix.eengineering.free",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(2, savedCount());
        ShadowAlertDialog.reset();
        relaunch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterBringsTheDialogBackTwoLaunchesOnAndNoStopsIt() {
        relaunch();
        // The neutral button resets the count to 0, so the next launch shows nothing and the one
        // after shows the dialog again. The negative button then stores 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(0, savedCount());
        ShadowAlertDialog.reset();
        relaunch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        relaunch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, savedCount());
    }

    @Test
    public void settingsIsHandledAndChangesNothing() {
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, page()).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(settings));
        assertEquals(8, tabTitles().length);
    }

    @Test
    public void recreationKeepsTheCategoryAndThePageResult() {
        // Capacitors tab 1 holds the parallel calculator. After controller.recreate, both the
        // category's six tabs and the result it shows must come back.
        openCategory("Capacitors");
        View page = openTab(1);
        ((EditText) page.findViewById(R.id.edtpCapacitor1)).setText("1");
        ((EditText) page.findViewById(R.id.edtpCapacitor2)).setText("2");
        click(page, R.id.btnCalculateCapacitor);
        String result = text(page, R.id.txtViewResultCapacitor);
        // A result other than "0" shows that the calculation ran.
        assertNotEquals("0", result);
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(6, tabTitles().length);
        assertEquals(result, text(page(), R.id.txtViewResultCapacitor));
    }
}

/*
 * Stand-in for the design library's NavigationView: lists the items of the menu named by its
 * app:menu attribute; a tap on an item hands the real MenuItem to the listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {

    /** Told which item was selected. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuRes = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++)
            if ("menu".equals(attrs.getAttributeName(i)))
                menuRes = attrs.getAttributeResourceValue(i, 0);
        PopupMenu popup = new PopupMenu(context, this);
        if (menuRes != 0)
            popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                // The listener's boolean result is ignored in this stub and no item becomes
                // checked; the design library's NavigationView marks a checkable item checked when
                // the listener returns true.
                if (listener != null)
                    listener.onNavigationItemSelected(item);
            });
            list.addView(row);
        }
        addView(list);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener itemListener) {
        listener = itemListener;
    }
}

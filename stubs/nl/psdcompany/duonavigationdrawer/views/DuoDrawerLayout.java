// Stand-in for the DuoNavigationDrawer library (in no registry): content, with the menu (last child) over it.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DuoDrawerLayout extends FrameLayout {
    private DuoDrawerToggle listener;

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DuoDrawerToggle listener) {
        this.listener = listener;
    }

    public void openDrawer() {
        setDrawer(true);
    }

    public void closeDrawer() {
        setDrawer(false);
    }

    /**
     * Just hides or shows the last child; the library slides the content aside to reveal it.
     */
    private void setDrawer(boolean open) {
        View menu = getChildAt(getChildCount() - 1);
        menu.setVisibility(open ? VISIBLE : GONE);
        if (listener != null && open)
            listener.onDrawerOpened(menu);
        else if (listener != null)
            listener.onDrawerClosed(menu);
    }
}

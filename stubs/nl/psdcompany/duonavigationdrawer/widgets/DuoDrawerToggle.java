// Stand-in for the DuoNavigationDrawer library (no registry serves it): the toolbar's menu icon,
// which opens and closes the drawer.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle {
    private final DuoDrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final DrawerArrowDrawable icon;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        icon = new DrawerArrowDrawable(toolbar.getContext());
    }

    public void syncState() {
        icon.setProgress(drawerLayout.isDrawerOpen() ? 1 : 0);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen())
                drawerLayout.closeDrawer();
            else
                drawerLayout.openDrawer();
        });
    }

    public void onDrawerOpened(View drawerView) {
        icon.setProgress(1);
    }

    public void onDrawerClosed(View drawerView) {
        icon.setProgress(0);
    }
}

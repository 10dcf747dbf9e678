/*
 * Drawer menu view that inflates the menu_header layout while it is constructed and hands it to
 * setHeaderView as the menu's header.
 */
package com.miralio.views;

import android.content.Context;
import android.util.AttributeSet;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

public class DuoMenuViewMBR extends DuoMenuView {
    public DuoMenuViewMBR(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderView(inflate(context, com.deep.web00.R.layout.menu_header, null));
    }
}

package com.miralio.views;

import android.content.Context;
import android.util.AttributeSet;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

/** The app's menu view: the user header above the menu rows. */
public class DuoMenuViewMBR extends DuoMenuView {
    public DuoMenuViewMBR(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderView(inflate(context, com.deep.web00.R.layout.menu_header, null));
    }
}

/*
 * Makes a bottom navigation bar lay out its items without shifting: it sets the menu view's
 * private shifting flag to false by reflection, then turns shifting off on each item view. If the
 * field is missing, the exception is caught and the bar is left unchanged.
 */
package com.tordania.pdfview.share.ui.widgets.bottomnavigation.helper;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class ShiftModeDisabler {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView navigation) {
        // The first child of the navigation view is cast to the menu view, which holds one item
        // view per menu entry.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        try {
            // The menu view has no public setter for its shifting mode, so it is switched off via reflection
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            // Access is opened only for this one write and closed again right after it.
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}

/*
 * Keeps the checked item of a bottom navigation bar in step with a ViewPager's current page.
 * setViewPager registers this view as the pager's page-change listener. onPageSelected then
 * unchecks the last checked item and checks the menu item at the page's index, remembering it in
 * selectedItem.
 */
package com.tordania.pdfview.share.ui.widgets.bottomnavigation;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.tordania.pdfview.share.ui.widgets.bottomnavigation.helper.ShiftModeDisabler;

public class PDFBottomNavigationView extends BottomNavigationView implements ViewPager.OnPageChangeListener{
    protected ViewPager viewPager;
    /**
     * Null until a page is selected or setMenuItem seeds it.
     */
    private MenuItem selectedItem;
    public PDFBottomNavigationView(Context context) {
        super(context);
    }

    /**
     * Pages and menu items must line up by index: selecting page 2 checks getMenu().getItem(2).
     * With nothing remembered yet, item 0 is taken as the checked one and cleared.
     */
    @Override
    public void onPageSelected(int i) {
        if(null!=selectedItem){
            selectedItem.setChecked(false);
        }else {
            getMenu().getItem(0).setChecked(false);
        }
        selectedItem = getMenu().getItem(i);
        selectedItem.setChecked(true);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setMenuItem(MenuItem menuItem){
        selectedItem = menuItem;
    }

    public void setViewPager(ViewPager viewPager){
        if(viewPager==null){
            return;
        }
        // Runs on every non-null call before the same-pager check, so repeating the call with the
        // current pager still reapplies it.
        ShiftModeDisabler.disableShiftMode(this);
        if(viewPager.equals(this.viewPager)){
            return;
        }
        if(null!=this.viewPager){
            this.viewPager.setOnPageChangeListener(null);
        }
        if(viewPager.getAdapter()==null ){
            throw new IllegalStateException("ViewPager does not provide adapter instance.");
        }
        this.viewPager = viewPager;
        // Removing first keeps this view from being registered twice on the same pager.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    public PDFBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

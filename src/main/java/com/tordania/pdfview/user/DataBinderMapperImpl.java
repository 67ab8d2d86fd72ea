/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * A layout resource id is first translated through layoutKeys into a small local index.
 * getDataBinder then switches on that index, checks the root view's tag against the expected
 * string and constructs the matching binding. getLayoutId goes the other way, from a tag string to
 * a layout resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids through InnerBrLookup. collectDependencies returns the mappers of the share module
 * and the base adapters library.
 */
package com.tordania.pdfview.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.user.databinding.FeedbackProblemBindingImpl;
import com.tordania.pdfview.user.databinding.FragmentMineBinding;
import com.tordania.pdfview.user.databinding.HomeAboutBindingImpl;
import com.tordania.pdfview.user.databinding.RegisterBindingImpl;
import com.tordania.pdfview.user.databinding.ReSignBindingImpl;
import com.tordania.pdfview.user.databinding.ToolbarLayoutBinding;
import com.tordania.pdfview.user.databinding.UserInfoBindingImpl;
import com.tordania.pdfview.user.databinding.SingleSelectionItemBinding;
import com.tordania.pdfview.user.databinding.WpsCloudLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent
     * key, and getDataBinder treats 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_ACTIVITYCLEARUSERINFOLAYOUT = 1;

    private static final int LAYOUT_ACTIVITYHOMEABOUT = 2;

    private static final int LAYOUT_ACTIVITYHOMEABOUTBACKPROBLEM = 3;

    private static final int LAYOUT_ACTIVITYREGISTERLAYOUT = 4;

    private static final int LAYOUT_ACTIVITYUSERINFOLAYOUT = 5;

    private static final int LAYOUT_ACTIVITYUSERRESIGNLAYOUT = 6;

    private static final int LAYOUT_ACTIVITYWPSPDFLOGINLAYOUT = 7;

    private static final int LAYOUT_FRAGMENTMINELAYOUT = 8;

    private static final int LAYOUT_USERSINGLESELECTIONITEM = 9;

    /**
     * Keyed by layout resource id and valued by local index; the static block below fills it once
     * with nine entries, one per constant.
     */
    private static final SparseIntArray layoutKeys = new SparseIntArray(9);

    static {
        // Each layout listed here has a case in getDataBinder and a tag entry in
        // InnerLayoutIdLookup. A layout added to only one of these tables resolves in one
        // direction while the other direction yields null or 0.
        layoutKeys.put(R.layout.activity_clear_user_info_layout, LAYOUT_ACTIVITYCLEARUSERINFOLAYOUT);
        layoutKeys.put(R.layout.activity_home_about, LAYOUT_ACTIVITYHOMEABOUT);
        layoutKeys.put(R.layout.activity_home_about_back_problem, LAYOUT_ACTIVITYHOMEABOUTBACKPROBLEM);
        layoutKeys.put(R.layout.activity_register_layout, LAYOUT_ACTIVITYREGISTERLAYOUT);
        layoutKeys.put(R.layout.activity_user_info_layout, LAYOUT_ACTIVITYUSERINFOLAYOUT);
        layoutKeys.put(R.layout.activity_user_re_sign_layout, LAYOUT_ACTIVITYUSERRESIGNLAYOUT);
        layoutKeys.put(R.layout.activity_wps_pdf_login_layout, LAYOUT_ACTIVITYWPSPDFLOGINLAYOUT);
        layoutKeys.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
        layoutKeys.put(R.layout.user_single_selection_item, LAYOUT_USERSINGLESELECTIONITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added: the share module's mapper and the base
        // adapters library's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // SparseArray.get yields null for an id with no entry, so any id outside 0 to 4 comes back
        // as null.
        return InnerBrLookup.sKeys.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId maps to 0 here, which skips the tag check and the switch and falls
        // through to return null.
        int localizedLayoutId = layoutKeys.get(layoutId);
        if(localizedLayoutId > 0) {
            // A layout handled here must carry a root tag, so a missing tag is thrown as an error
            // rather than returned as a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCLEARUSERINFOLAYOUT: {
                    // Every case compares the tag by string equality, so the match must be exact.
                    // For example, activity_home_about with tag "layout/activity_home_about_0"
                    // yields HomeAboutBindingImpl, and any other tag for that layout throws
                    // IllegalArgumentException with the received tag.
                    if("layout/activity_clear_user_info_layout_0".equals(tag)) {
                        return new ToolbarLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clear_user_info_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEABOUT: {
                    if("layout/activity_home_about_0".equals(tag)) {
                        return new HomeAboutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_about is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMEABOUTBACKPROBLEM: {
                    if("layout/activity_home_about_back_problem_0".equals(tag)) {
                        return new FeedbackProblemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_about_back_problem is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTERLAYOUT: {
                    if("layout/activity_register_layout_0".equals(tag)) {
                        return new RegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERINFOLAYOUT: {
                    if("layout/activity_user_info_layout_0".equals(tag)) {
                        return new UserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERRESIGNLAYOUT: {
                    if("layout/activity_user_re_sign_layout_0".equals(tag)) {
                        return new ReSignBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_re_sign_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWPSPDFLOGINLAYOUT: {
                    if("layout/activity_wps_pdf_login_layout_0".equals(tag)) {
                        return new WpsCloudLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wps_pdf_login_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINELAYOUT: {
                    if("layout/fragment_mine_layout_0".equals(tag)) {
                        return new FragmentMineBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_USERSINGLESELECTIONITEM: {
                    if("layout/user_single_selection_item_0".equals(tag)) {
                        return new SingleSelectionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_single_selection_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutKeys, since all nine local indexes have a
        // case above.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same result as an unknown tag, so callers need to test only for
        // 0.
        if (tag == null) {
            return 0;
        }
        // The map returns null for an unknown tag, and unboxing that directly would throw
        // NullPointerException; the conditional turns it into 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // In the multi-view variant, a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutKeys.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a known layout a missing tag throws; once
            // the check passes, this method builds no binding and returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps binding variable ids to their names, with id 0 as "_all"; it holds five entries.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(6);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "share");
            sKeys.put(2, "selectionItem");
            sKeys.put(3, "userInfo");
            sKeys.put(4, "viewModel");
        }
    }

    /**
     * The reverse of layoutKeys, keyed by tag string: nine entries, one per layout, each tag
     * matching the string getDataBinder expects.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);
        static {
            sKeys.put("layout/activity_clear_user_info_layout_0", R.layout.activity_clear_user_info_layout);
            sKeys.put("layout/activity_home_about_0", R.layout.activity_home_about);
            sKeys.put("layout/activity_home_about_back_problem_0", R.layout.activity_home_about_back_problem);
            sKeys.put("layout/activity_register_layout_0", R.layout.activity_register_layout);
            sKeys.put("layout/activity_user_info_layout_0", R.layout.activity_user_info_layout);
            sKeys.put("layout/activity_user_re_sign_layout_0", R.layout.activity_user_re_sign_layout);
            sKeys.put("layout/activity_wps_pdf_login_layout_0", R.layout.activity_wps_pdf_login_layout);
            sKeys.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
            sKeys.put("layout/user_single_selection_item_0", R.layout.user_single_selection_item);
        }
    }
}

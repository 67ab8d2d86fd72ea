/*
 * Screen with two swipeable tabs, favourite documents first and the label list second, reached
 * through an ARouter route. setBindLayout inflates the binding before initView uses it; initView
 * builds the pager from the fragment list, styles the tab strip and ties it to the pager. The
 * fragment list is kept so activity results can be handed to both pages.
 */
package com.tordania.pdfview.document.label;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ToolbarTabPagerBinding;
import com.tordania.pdfview.document.label.favorite.FavoriteDocumentFragment;
import com.tordania.pdfview.document.label.labelMainView.LabelListFragment;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.widgets.bottomnavigation.adpter.ViewPagerAdapter;
import com.tordania.pdfview.share.util.DensityUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This route string must match the one built in open, or navigation finds no target.
 */
@Route(path = "/label/main/activity")
public class FavoriteAndLabelsActivity extends BaseActivity {
    private ToolbarTabPagerBinding binding;
    /**
     * Order here sets tab order and must line up with the title array read in initView: favourites
     * at index 0, labels at index 1.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    public static void open(Context context) {
        ARouter.getInstance()
                .build("/label/main/activity")
                .navigation(context);
    }

    private void setupTabs() {
        // Sizes are given in dp and converted to pixels for this device: a 28 dp wide, 2 dp thick
        // underline.
        binding.favoriteLabelTabLayout.setBottomLineWidth(DensityUtils.dp2px(this, 28));
        binding.favoriteLabelTabLayout.setBottomLineHeight(DensityUtils.dp2px(this, 2));
        binding.favoriteLabelTabLayout.setTextSize(16.0F);
        binding.favoriteLabelTabLayout.setmTextColorUnSelect(getResources().getColor(R.color.reader_theme_night));
        binding.favoriteLabelTabLayout.setBottomLineHeightBgResId(R.color.tool_document_tab_color);
        binding.favoriteLabelTabLayout.setmTextColorSelect(getResources().getColor(R.color.tool_document_tab_color));
        binding.favoriteLabelTabLayout.setTabsFillWidth(true, DensityUtils.getScreenWidth((Context) this));
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_and_labels_layout);
    }

    @Override
    protected void initView() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mFragments.add(FavoriteDocumentFragment.newInstance());
        mFragments.add(LabelListFragment.newInstance());
        viewPagerAdapter.setFragments(mFragments);
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.viewPager.setScanScroll(true);
        viewPagerAdapter.setTitles(Arrays.asList(getResources().getStringArray(R.array.favorite_label_document_title_array)));
        setupTabs();
        binding.favoriteLabelTabLayout.setupWithViewPager(binding.viewPager);
        binding.toolbar.setOnLeftButtonClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page receives every result whatever the request code, so a fragment has to ignore
        // codes it did not start.
        for (Fragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

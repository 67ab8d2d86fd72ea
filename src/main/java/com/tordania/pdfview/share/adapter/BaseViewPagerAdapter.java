/*
 * Supplies ViewPager pages by inflating one layout per page, binding it to that page's list entry
 * through bindItem, and adding the root view to the container. The inflated view is also the page
 * key: instantiateItem returns it, isViewFromObject compares by identity, and destroyItem removes
 * it. The list is kept as given, so later changes to it appear only after the pager is told to
 * refresh.
 */
package com.tordania.pdfview.share.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseViewPagerAdapter<Data, B extends ViewDataBinding> extends PagerAdapter {

    private Context context;
    private List<Data> data;
    private int layoutId;
    protected LayoutInflater inflater;

    public BaseViewPagerAdapter(Context context, List<Data> dataList, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, and getItem then returns null instead of failing.
        return data  != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public Data getItem(int  position) {
        return  data != null ? data.get(position) : null;
    }

    protected View createItemView(int position, ViewGroup parent) {
        Data data = getItem(position);
        View view = inflater.inflate(layoutId, parent, false);
        // bind attaches a binding to the view already inflated, so the binding root is the same
        // view that serves as the page key.
        B binding = DataBindingUtil.bind(view);
        bindItem(binding, data, position);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 汎用なので仕様に合わせてbindItem()メソッドを実装します
     */
    protected abstract void bindItem(B binding, Data data, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(position, container);
        container.addView(view);
        return view;
    }

}

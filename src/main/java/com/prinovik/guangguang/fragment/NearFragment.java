/*
 * Fragment that inflates the fragment_near layout and binds its search view; its setup and
 * data-loading hooks are empty, so it shows only that layout.
 */
package com.prinovik.guangguang.fragment;

import butterknife.BindView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.SearchFindLayoutByNear;

public class NearFragment extends BaseFragment {

    @BindView(R.id.search_find)
    SearchFindLayoutByNear searchFind;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }



}

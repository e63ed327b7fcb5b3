/*
 * Keyword search. keywords stays null until the first search, so the adapter reports no pages. A
 * search stores the trimmed word and calls notifyDataSetChanged. getItemPosition then drops every
 * old page, and getItem builds the three new ones with the new keyword. The TabLayout takes its
 * tab titles from the pager.
 */
package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.fragment.SearchResultFragment;
import com.prinovik.guangguang.release.fragment.SearchResultUserFragment;
import com.prinovik.guangguang.release.fragment.SearchResultVideoFragment;
import com.prinovik.guangguang.utils.ToastUtil;

/**
 * Keyword search. The results show in three tabs: all (search type 0, with matching users on
 * top), videos (1) and users (2). Each search builds the three pages again with the new keyword.
 */
public class SearchWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles by page position, in the same order as the cases in getItem.
     */
    private static final String[] TITLES = {"综合", "视频", "用户"};
    private EditText input;
    /**
     * Null until the first search; getCount returns 0 while it is null.
     */
    private String keywords;
    private PagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_word;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        input = findViewById(R.id.search_word_input);
        findViewById(R.id.search_word_back).setOnClickListener(this);
        findViewById(R.id.search_word_btn).setOnClickListener(this);
        ViewPager pager = findViewById(R.id.search_word_pager);
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // The first argument is the search type passed to each fragment; it
                        // matches the page position.
                        return SearchResultFragment.newInstance(0, keywords);
                    case 1:
                        return SearchResultVideoFragment.newInstance(1, keywords);
                    default:
                        return SearchResultUserFragment.newInstance(2, keywords);
                }
            }

            @Override
            public int getCount() {
                return keywords == null ? 0 : TITLES.length;
            }

            @Override
            public int getItemPosition(Object object) {
                // Drops the pages of the last keyword, so getItem makes them anew.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        };
        // With a limit of 2 all three pages stay alive, so a search loads every tab at once.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.search_word_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_word_back:
                finish();
                break;
            case R.id.search_word_btn:
                String word = input.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    ToastUtil.showToast("请输入搜索内容!");
                    return;
                }
                // Empty input returned above, so keywords is never set to an empty string.
                keywords = word;
                // Triggers getCount and getItemPosition, which rebuild the pages with the new
                // keyword.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}

/*
 * Shows the official system messages, fetched in pages of 20 by HttpRequest.getSystemMessage and
 * turned into ConvertBean rows in mList, which InfoAdapter displays. Pull-to-refresh clears the
 * list and reloads from offset 0, while pulling up appends the next page, using the current row
 * count as the offset. Tapping a row reports it as read, remembers its position in index and opens
 * its url in StatementActivity. When this activity resumes, that row's read value is bumped so its
 * unread marker disappears.
 */
package com.prinovik.guangguang.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.activity.StatementActivity;
import com.prinovik.guangguang.aliyunvideo.adapter.OnItemClickListener;
import com.prinovik.guangguang.comment.adapter.InfoAdapter;
import com.prinovik.guangguang.comment.bean.ConvertBean;
import com.prinovik.guangguang.comment.bean.SysInfoBean;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SysinfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefresh;
    InfoAdapter adapter;
    private ArrayList<ConvertBean> mList = new ArrayList<>();
    /**
     * Position of the message last opened, or -1 when none is pending. It is set on tap, then
     * consumed and reset in onResume.
     */
    private int index = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText("官方");
        adapter = new InfoAdapter(recyclerView,mList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The read report's response is ignored on success and on failure. The row's
                // displayed state is changed locally in onResume instead.
                HttpRequest.postSysRead(mList.get(position).getSysinfoId(), new HttpCallback() {
                    @Override
                    public void onNetSucceed(String message, Object result) {

                    }

                    @Override
                    public void onNetFailed(String message, Object result) {

                    }
                });

                String sysinfourl = mList.get(position).getSysinfourl();
                index = position;
                Intent intent = new Intent(SysinfoActivity.this,StatementActivity.class);
                intent.putExtra("url",sysinfourl);
                launchAct(intent);

            }
        });
        configrefresh();
        // The list is still empty here, so the first page is requested from offset 0.
        getData(mList.size(),20);

    }

    //如果从查看界面返回,设置该msg已读
    @Override
    public void onResume() {
        super.onResume();
        if(index!=-1) {
            ConvertBean bean = mList.get(index);
            // Incrementing moves an unread value of 0 to 1, which InfoAdapter shows as read.
            bean.setIsread(bean.getIsread()+1);
            adapter.notifyItemChanged(index);
            index = -1;
        }
    }

    /**
     * Requests count messages starting at offset start and appends each converted row to mList.
     * Nothing is removed here, so a caller wanting a fresh list must clear it first. A null or
     * empty data list leaves mList unchanged, and a failed request does nothing at all.
     */
    public void getData(int start, int count)
    {
        HttpRequest.getSystemMessage(start,count, new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object result) {
                SysInfoBean sysInfoBean = (SysInfoBean) result;
                if(sysInfoBean.getData()!=null && sysInfoBean.getData().size()>0)
                {
                    for(SysInfoBean.DataBean bean:sysInfoBean.getData())
                    {
                        ConvertBean convertBean = new ConvertBean();
                        // Each row takes its avatar, nickname, read value, text, url and id from
                        // the nested message, and its time from the outer item.
                        convertBean.setAvatarurl(bean.getMessage().getUserAvatar());
                        convertBean.setNickname(bean.getMessage().getUserNick());
                        convertBean.setIsread(bean.getMessage().getIsread());
                        convertBean.setInfo(bean.getMessage().getContent());
                        convertBean.setTimestamp(bean.getDateTime());
                        convertBean.setSysinfourl(bean.getMessage().getUrl());
                        convertBean.setSysinfoId(bean.getMessage().getId());
                        mList.add(convertBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetFailed(String message, Object result) {

            }
        });
    }


    private void configrefresh()
    {
        //不自动加载更多,需手动上拉
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is dismissed after 300 ms, without waiting for the reload to return.
                smartRefresh.finishRefresh(300);
                // Cleared before computing the offset, so a refresh always requests from 0; the
                // rows go with it.
                mList.clear();
                adapter.notifyDataSetChanged();
                getData(mList.size(),20);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               smartRefresh.finishLoadMore(300);
                // The offset is the number of rows already held: with 40 rows loaded, this asks
                // for 20 more starting at offset 40.
                getData(mList.size(),20);
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.back_img)
        {
            finish();
        }
    }
}

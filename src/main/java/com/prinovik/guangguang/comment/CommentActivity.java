/*
 * Shows a paged list of the user's comments, fetched with HttpRequest.getMyConmment and turned
 * into ConvertBean rows in mList, which InfoAdapter draws. afterCreate wires the adapter, the row
 * click and pull-to-refresh, then loads the first 20 rows. Load-more asks for the next page with
 * the current list size as offset, and refresh empties the list before asking again. Tapping a row
 * rebuilds it as a CommentDeteailBean.DataBean, sends it as JSON to CommentDetailActivity, and
 * remembers the position so onResume can raise that row's read count when the user comes back.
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

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyunvideo.adapter.OnItemClickListener;
import com.prinovik.guangguang.comment.adapter.InfoAdapter;
import com.prinovik.guangguang.comment.bean.CommentDeteailBean;
import com.prinovik.guangguang.comment.bean.ConvertBean;
import com.prinovik.guangguang.comment.bean.MyCommentData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Rows shared by the adapter and the request callbacks; every add or clear here is followed by
     * a notify call so the list redraws.
     */
    private ArrayList<ConvertBean> mList = new ArrayList<>();

    InfoAdapter adapter;
    /**
     * Position of the row last opened in the detail screen, or -1 when none is pending; set on
     * click, used and reset in onResume.
     */
    private int index = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText("评论");
        adapter = new InfoAdapter(recyclerView, mList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is copied field by field into the detail screen's bean; its timestamp
                // goes into createtime as text and into dateTime as a number.
                ConvertBean convertBean = mList.get(position);
                CommentDeteailBean.DataBean dataBean = new CommentDeteailBean.DataBean();
                CommentDeteailBean.DataBean.CommentBean commentBean = new CommentDeteailBean.DataBean.CommentBean();
                commentBean.setContent(convertBean.getInfo());
                commentBean.setCreatetime(String.valueOf(convertBean.getTimestamp()));
                commentBean.setCuserId(convertBean.getCuserid());
                commentBean.setId(convertBean.getCommentid());
                commentBean.setIsread(convertBean.getIsread());
                commentBean.setParentId(convertBean.getParentid());
                commentBean.setUserAvatar(convertBean.getAvatarurl());
                commentBean.setUserNick(convertBean.getNickname());
                dataBean.setComment(commentBean);
                dataBean.setDateTime(convertBean.getTimestamp());
                Intent intent = new Intent(CommentActivity.this, CommentDetailActivity.class);
                // Sent as a JSON string under the "data" key; CommentDetailActivity reads that key
                // and parses it back into this same class, so both sides must agree.
                intent.putExtra("data", new Gson().toJson(dataBean));
                // Recorded before launching so onResume can update this row once the detail screen
                // closes.
                index = position;
                launchAct(intent);
            }
        });

        configrefresh();
        getData(0, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from a tapped row: that row's read count goes up by one, only
        // it is redrawn, and the marker resets so later resumes add nothing. Example: a row opened
        // with isread 0 shows isread 1 afterwards.
        if (index != -1) {
            ConvertBean bean = mList.get(index);
            bean.setIsread(bean.getIsread() + 1);
            adapter.notifyItemChanged(index);
            index = -1;
        }
    }

    private void configrefresh() {
        // Loading more needs an explicit pull-up; reaching the end of the list does not trigger
        // it.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is told to finish after 1000 ms, whatever the request's outcome.
                smartRefresh.finishLoadMore(1000);
                // The row count is the offset, so with 20 rows loaded the next request is offset
                // 20, limit 20.
                getData(mList.size(), 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh(1000);
                // Cleared before the call so the request starts at offset 0; the rows go with it.
                mList.clear();
                adapter.notifyDataSetChanged();
                getData(mList.size(), 20);
            }
        });
    }

    /**
     * Appends to mList and never replaces it, so a caller wanting a fresh list clears mList first.
     */
    public void getData(int offset, int limit) {
        //获取评论列表
        HttpRequest.getMyConmment(offset, limit, new HttpCallback() {

            @Override
            public void onNetSucceed(String msg, Object result) {
                MyCommentData myCommentData = (MyCommentData) result;
                List<MyCommentData.DataBean> data = myCommentData.getData();
                // A null data list adds nothing and skips the redraw; a failed request also leaves
                // the list as it was.
                if (data != null) {
                    for (MyCommentData.DataBean bean : data) {
                        ConvertBean convertBean = new ConvertBean();
                        convertBean.setAvatarurl(bean.getComment().getUserAvatar());
                        convertBean.setNickname(bean.getComment().getUserNick());
                        convertBean.setIsread(bean.getComment().getIsread());
                        convertBean.setInfo(bean.getComment().getContent());
                        convertBean.setTimestamp(bean.getComment().getDateTime());
                        // Uses the video's origin cover and falls back to the dynamic cover when
                        // that is null.
                        convertBean.setCover(bean.getVideo().getOriginCover() != null ? bean.getVideo().getOriginCover() : bean.getVideo().getDynamicCover());
                        convertBean.setCommentid(bean.getComment().getId());
                        convertBean.setParentid(bean.getComment().getParentId());
                        convertBean.setCuserid(bean.getComment().getCuserId());
                        mList.add(convertBean);
                    }

                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNetFailed(String msg, Object result) {
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}

package com.brivitor.user.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.user.R;
import com.brivitor.user.bean.GrowthRecordBean;
import com.brivitor.user.bean.UserLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级：第0行为等级信息，其后为成长值记录
 */
public class LevelGrowthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_RECORD = 1;

    private UserLevelBean levelBean;
    private List<GrowthRecordBean> records = new ArrayList<>();

    public void setLevel(UserLevelBean levelBean) {
        this.levelBean = levelBean;
        notifyDataSetChanged();
    }

    public void setRecords(List<GrowthRecordBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_RECORD;
    }

    @Override
    public int getItemCount() {
        return records.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            return new LevelHeadHolder(inflater.inflate(R.layout.user_item_level_head, parent, false));
        }
        return new MyLevelHolder(inflater.inflate(R.layout.user_item_level_growth, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LevelHeadHolder) {
            ((LevelHeadHolder) holder).bind(levelBean);
        } else {
            GrowthRecordBean bean = records.get(position - 1);
            MyLevelHolder levelHolder = (MyLevelHolder) holder;
            levelHolder.GrowthContent.setText(bean.getName() + " +" + bean.getAddPoint());
            levelHolder.GrowthTime.setText(bean.getTime());
        }
    }

    static class LevelHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.need_integral)
        TextView mNeedIntegral;
        @BindView(R.id.now_level)
        TextView mNowLevel;
        @BindView(R.id.now_integral)
        TextView mNowIntegral;
        @BindView(R.id.integral_progressBar)
        ProgressBar mIntegralProgressBar;
        @BindView(R.id.next_level)
        TextView mNextLevel;
        @BindView(R.id.next_integral)
        TextView mNext_integral;
        @BindView(R.id.next_level_1)
        TextView mNextLevel_1;
        @BindView(R.id.next_level_reward_1)
        TextView mNextLevelReward_1;
        @BindView(R.id.next_level_2)
        TextView mNextLevel_2;
        @BindView(R.id.next_level_reward_2)
        TextView mNextLevelReward_2;
        @BindView(R.id.reward_2)
        RelativeLayout reward_2;
        @BindView(R.id.next_level_3)
        TextView mNextLevel_3;
        @BindView(R.id.next_level_reward_3)
        TextView mNextLevelReward_3;
        @BindView(R.id.reward_3)
        RelativeLayout reward_3;
        @BindView(R.id.next_layout)
        LinearLayout mNextLayout;

        LevelHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(UserLevelBean bean) {
            if (bean == null) {
                mNextLayout.setVisibility(View.GONE);
                return;
            }
            int grade = bean.getCurrentGrade() == null ? 0 : bean.getCurrentGrade();
            int score = bean.getCurrentScoreMount() == null ? 0 : bean.getCurrentScoreMount();
            mNowLevel.setText("LV" + grade);
            mNowIntegral.setText(String.valueOf(score));
            mNeedIntegral.setText("还需" + bean.getScore2NextName() + "成长值升级");
            if (bean.getNext1Score() == null) {
                mNextLayout.setVisibility(View.GONE);
                return;
            }
            mNextLayout.setVisibility(View.VISIBLE);
            mIntegralProgressBar.setMax(bean.getNext1Score());
            mIntegralProgressBar.setProgress(score);
            mNextLevel.setText("LV" + (grade + 1));
            mNext_integral.setText(String.valueOf(bean.getNext1Score()));
            mNextLevel_1.setText("LV" + (grade + 1));
            mNextLevelReward_1.setText(String.valueOf(bean.getNext1Reward()));
            mNextLevel_2.setText("LV" + (grade + 2));
            mNextLevelReward_2.setText(String.valueOf(bean.getNext2Reward()));
            reward_2.setVisibility(bean.getNext2Reward() == null ? View.GONE : View.VISIBLE);
            mNextLevel_3.setText("LV" + (grade + 3));
            mNextLevelReward_3.setText(String.valueOf(bean.getNext3Reward()));
            reward_3.setVisibility(bean.getNext3Reward() == null ? View.GONE : View.VISIBLE);
        }
    }

    static class MyLevelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dot)
        RelativeLayout dot;
        @BindView(R.id.growth_content)
        TextView GrowthContent;
        @BindView(R.id.growth_time)
        TextView GrowthTime;

        MyLevelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

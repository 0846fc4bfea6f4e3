/*
 * Fills the third-party login list with saved accounts plus two extra rows whose placement depends
 * on mode. In mode 0 the accounts come first, followed by the WeChat and QQ login rows; in modes 1
 * and 2 row 0 is the current WeChat or QQ account, the saved accounts follow, and the last row
 * offers the other platform. Clicks report only a position, so the receiver must apply the same
 * layout to know what was tapped.
 */
package com.brivitor.user.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.basic.data.db.room.entity.UserEntity;
import com.brivitor.user.R;

import java.util.List;

/**
 * 第三方授权登录弹出的下拉列表适配
 */

public class AuthLoginAccountAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UserEntity> accounts;
    private String currentUsername; //当前第三方账号的用户名
    private String currentIconUrl;//当前第三方的头像地址

    private int mode;//0:账号密码和微信QQ登录都有的模式;1:微信登录模式,2:QQ登录模式

    private ItemClickListener listener;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is this adapter's only holder factory.
        bindViewHolder((ViewHolder2) holder, position);
    }

    @NonNull
    public ViewHolder2 createHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_layout_thirdlogin_account_pop_item, null);
        return new ViewHolder2(root);
    }

    public void bindViewHolder(@NonNull final ViewHolder2 holder, final int position) {
        if (mode == 1) {//微信登录模式
            bindWeixinMode(holder, position);
        } else if (mode == 2) {//QQ登录模式
            bindQqMode(holder, position);
        } else {
            bindLoginButtons(holder, position);
        }
        // Reports the holder's position at click time rather than at bind time; with no listener
        // set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Mode 0: with n accounts, positions 0 to n-1 are accounts, n is WeChat and n+1 is QQ; n = 3
     * gives WeChat at 3 and QQ at 4, and null accounts leave just the two login rows.
     */
    private void bindLoginButtons(@NonNull ViewHolder2 holder, int position) {
        int start = accounts == null ? 0 : accounts.size();
        if (position == start + 1) {
            holder.icon.setImageResource(R.drawable.user_qq);
            holder.nameText.setText("QQ登录");
            holder.tipIcon.setVisibility(View.GONE);
        } else if (position == start) {
            holder.icon.setImageResource(R.drawable.user_weixin);
            holder.nameText.setText("微信登录");
            holder.tipIcon.setVisibility(View.GONE);
        } else {
            bindAccountItem(holder, position);
        }
    }

    /**
     * Mode 1: position 0 is the current WeChat account, 1 to n are saved accounts, n+1 is QQ; n =
     * 3 puts QQ at 4.
     */
    private void bindWeixinMode(@NonNull ViewHolder2 holder, int position) {
        int start = accounts == null ? 0 : accounts.size();
        if (position == 0) {
            // A null icon url is parsed as an empty string.
            holder.icon.setImageURI(Uri.parse(currentIconUrl == null ? "" : currentIconUrl));
            holder.nameText.setText(currentUsername);
            holder.tipIcon.setImageResource(R.drawable.user_icon_tip_wx);
            holder.tipIcon.setVisibility(View.VISIBLE);
        } else if (position == start + 1) {
            holder.icon.setImageResource(R.drawable.user_qq);
            holder.nameText.setText("QQ登录");
            holder.tipIcon.setVisibility(View.GONE);
        } else {
            bindAccountItem(holder, position);
        }
    }

    /**
     * Mode 2 swaps the platforms: the current QQ account at 0 and the WeChat row last.
     */
    private void bindQqMode(@NonNull ViewHolder2 holder, int position) {
        int start = accounts == null ? 0 : accounts.size();
        if (position == 0) {
            holder.icon.setImageURI(Uri.parse(currentIconUrl == null ? "" : currentIconUrl));
            holder.nameText.setText(currentUsername);
            holder.tipIcon.setVisibility(View.VISIBLE);
            holder.tipIcon.setImageResource(R.drawable.user_icon_tip_qq);
        } else if (position == start + 1) {
            holder.icon.setImageResource(R.drawable.user_weixin);
            holder.nameText.setText("微信登录");
            holder.tipIcon.setVisibility(View.GONE);
        } else {
            bindAccountItem(holder, position);
        }
    }

    private void bindAccountItem(@NonNull ViewHolder2 holder, int position) {
        // Outside mode 0 row 0 holds the current account, so position p reads account p - 1.
        UserEntity entity = accounts.get(mode != 0 ? position - 1 : position);
        // A null entry leaves the holder showing what it was last bound to.
        if (entity == null) {
            return;
        }
        String iconUrl = entity.getIconurl();
        String username = entity.getUsername();
        // Accounts without an icon url get the default avatar.
        if (TextUtils.isEmpty(iconUrl)) {
            holder.icon.setImageResource(R.drawable.basic_icon_avatar_unlogin);
        } else {
            holder.icon.setImageURI(Uri.parse(iconUrl));
        }
        holder.nameText.setText(username == null ? "" : username);
        holder.tipIcon.setImageResource(R.drawable.user_icon_tip_brivitor);
        holder.tipIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Two rows more than the account count: the two platform rows in mode 0, or the
        // current-account and other-platform rows otherwise.
        return accounts == null ? 2 : 2 + accounts.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        ImageView tipIcon;

        ViewHolder2(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgview_user_icon);
            nameText = (TextView) itemView.findViewById(R.id.tvUserName);
            tipIcon = (ImageView) itemView.findViewById(R.id.imgvIconTip);
        }
    }
}

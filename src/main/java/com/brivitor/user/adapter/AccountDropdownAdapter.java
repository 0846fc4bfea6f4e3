/*
 * Supplies the login screen's username dropdown from saved UserEntity rows, keeping usernames and
 * passwords as parallel lists rebuilt from the entity list in the same order. showSelectedUsername
 * moves the entity whose name equals the typed text to the front, refills both lists and opens the
 * dropdown. Each row's delete icon removes that index from both lists, deletes the matching user
 * from the database through DbFetcher, reloads the entities, calls the abstract onAccountsChanged,
 * and hands the new first account to the LoginFragment.
 */
package com.brivitor.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UserEntity;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.user.R;
import com.brivitor.user.view.impl.LoginFragment;

import java.util.List;

/**
 * 登录界面用户名下拉重复列表适配，每一个item代表一个已经登录过的user
 */

public abstract class AccountDropdownAdapter extends ArrayAdapter {

    /**
     * Taken once from DataManager and used only by the delete handler.
     */
    private DbFetcher dbFetcher;
    private ClearListener listener;//删除最后一个用户名时触发该回调

    private Context context;
    /**
     * The same list given to the ArrayAdapter superclass; it is cleared and refilled in place,
     * never replaced.
     */
    private List<String> usernames;
    /**
     * Index-aligned with usernames: every fill and remove touches both lists at the same index, so
     * position i pairs the name and password of one account.
     */
    private List<String> passwords;

    /**
     * Starts as the caller's list, reordered in place by showSelectedUsername and replaced by a
     * fresh database query after each delete.
     */
    private List<UserEntity> entities;

    private int layoutRes;

    private AutoCompleteTextView accountInput;//账号输入框

    private AutoCompleteTextView passwordInput;//密码输入框

    private LoginFragment loginFragment;

    public AccountDropdownAdapter(Context context, int resource, List<String> usernames, List<String> passwords, AutoCompleteTextView accountInput, AutoCompleteTextView passwordInput, LoginFragment loginFragment, List<UserEntity> allUserList) {
        super(context, resource, usernames);
        this.context = context;
        this.layoutRes = resource;
        this.usernames = usernames;
        this.passwords = passwords;
        entities = allUserList;
        this.accountInput = accountInput;
        this.loginFragment = loginFragment;
        this.passwordInput = passwordInput;
        dbFetcher = DataManager.instance().dbFetcher();
    }

    /**
     * 根据用户名输入框的内容调整usernames和passwords，让匹配的帐户排在第一个位置，然后显示下拉框
     */
    public void showSelectedUsername() {
        // With no saved accounts both lists keep their contents and no dropdown opens.
        if (entities == null || entities.size() == 0) {
            return;
        }

        if (accountInput == null) {
            return;
        }
        currentText = accountInput.getText().toString();
        UserEntity currentUser = null;
        int currentIndex = -1;
        // Only the first exact match moves: entities [a, b, c] with input "c" become [c, a, b];
        // with input "x" the order stays.
        for (int i = 0; i < entities.size(); i++) {
            UserEntity userDbBean = entities.get(i);
            if (currentText.equals(userDbBean.getUsername())) {
                currentUser = userDbBean;
                currentIndex = i;
                break;
            }
        }
        if (currentIndex != -1) {
            if (currentUser != null) {
                entities.remove(currentIndex);
                entities.add(0, currentUser);
            }
        }
        // Both lists are rebuilt from the reordered entities, putting the match at index 0, the
        // only row getView may highlight.
        fillUsernames();
        fillPasswords();
        accountInput.showDropDown();
    }

    private void fillUsernames() {
        if (usernames == null || entities == null || entities.size() == 0) {
            return;
        }
        usernames.clear();
        for (UserEntity userDbBean : entities) {
            usernames.add(userDbBean.getUsername());
        }
    }

    private void fillPasswords() {
        if (passwords == null || entities == null || entities.size() == 0) {
            return;
        }
        passwords.clear();
        for (UserEntity userDbBean : entities) {
            passwords.add(userDbBean.getPassword());
        }
    }


    @Override
    public int getCount() {
        return usernames.size();
    }

    @Override
    public Object getItem(int position) {
        return usernames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Last-read input text; showSelectedUsername and getView each reread the input box before
     * comparing.
     */
    private String currentText = "";

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ItemHolder holder;
        View view;
        // A new row is inflated and its ItemHolder stored as the tag; a recycled row gets its
        // holder back from the tag, so the view lookups run once per row view.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ItemHolder();
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_user_select);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.delete_img);
            holder.nameView = (CheckedTextView) view.findViewById(R.id.checkedTv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }

        holder.nameView.setText(usernames.get(position));
        if (position == 0 && accountInput != null) {//如果当前登录界面用户名输入框的内容与列表中第一个相同，则高亮并显示选中图标
            currentText = accountInput.getText().toString();
            if (currentText.equals(usernames.get(position))) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.base_text_common_color));
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.user_login_username_hint_text));
                holder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.user_login_username_hint_text));
            holder.selectIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so the captured position is the latest one;
        // notifyDataSetChanged after a delete rebinds rows with their new positions.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // With one row left the inputs are emptied and the clear callback fires, which
                // requires setListener to have been called; the removal below still runs, leaving
                // both lists empty.
                if (usernames.size() == 0) {
                    return;
                } else if (usernames.size() == 1) {
                    passwordInput.setText("");
                    accountInput.setText("");
                    Rlog.d("BugAccount", "user name cleared by clicking auto-complete-list-item");
                    Rlog.d("BugAccount", "user password cleared by clicking auto-complete-list-item");
                    listener.onCleared();
                }
                // The removed name is kept to find the matching database row.
                final String removedName = usernames.remove(position);
                passwords.remove(position);
                notifyDataSetChanged();
                accountInput.showDropDown();

                // The database row deleted is the one in a fresh query whose username matches the
                // removed row.
                entities = dbFetcher.queryUserInfoFromDatabase(context);
                if (entities != null && entities.size() > 0) {
                    for (UserEntity entity : entities) {
                        if (entity != null && removedName.equals(entity.getUsername()) && entity.getUserid() != null) {
                            dbFetcher.deleteUserInfoFromDatabase(context, entity.getUserid());
                            break;
                        }
                    }
                }
                // Re-queried so entities reflects the database after the delete before
                // onAccountsChanged runs.
                entities = dbFetcher.queryUserInfoFromDatabase(context);
                onAccountsChanged();
                // The new first account is filled into the login form; with none left the inputs
                // stay as cleared above.
                if (usernames.size() != 0) {
                    loginFragment.setAccount(usernames.get(0), passwords.get(0));
                }
            }
        });
        return view;
    }

    public class ItemHolder {
        CheckedTextView nameView;
        ImageView selectIcon;
        ImageView deleteIcon;
    }

    public abstract void onAccountsChanged();

    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

    public interface ClearListener {
        void onCleared();
    }

}

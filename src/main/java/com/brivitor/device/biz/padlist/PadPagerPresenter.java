package com.brivitor.device.biz.padlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.device.view.impl.PadSingleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 云手机分页：一台云手机一页（PadSingleFragment，参数"INDEX"为它在列表中的位置），页码，默认选中的云手机
 */
public class PadPagerPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    private final List<Fragment> fragments = new ArrayList<>();
    private PagerAdapter adapter;
    private String defaultPadCode;
    private PadBean currentPad;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FragmentStatePagerAdapter(mHostFragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        mHostFragment.mViewPager.setAdapter(adapter);
        mHostFragment.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * 列表取回：页数不变时各页按新数据刷新，否则重建所有页
     */
    public void onRequestPadListDone() {
        if (!isHostSurvival() || mHostFragment.mViewPager == null) {
            return;
        }
        List<PadBean> pads = mHostFragment.getPadData();
        if (pads.size() == fragments.size()) {
            for (Fragment page : fragments) {
                ((PadSingleFragment) page).refreshFragment();
            }
        } else {
            fragments.clear();
            for (int i = 0; i < pads.size(); i++) {
                PadSingleFragment page = new PadSingleFragment();
                Bundle args = new Bundle();
                args.putInt("INDEX", i);
                page.setArguments(args);
                fragments.add(page);
            }
            adapter.notifyDataSetChanged();
        }
        selectDefaultPad();
        showPage(getPagerPosition());
        mHostFragment.dplPadRootLayout.setVerticalMoveEnabled(true);
    }

    public void setDefaultPadCode(String padCode) {
        defaultPadCode = padCode;
        if (!fragments.isEmpty()) {
            selectDefaultPad();
            showPage(getPagerPosition());
        }
    }

    private void selectDefaultPad() {
        List<PadBean> pads = mHostFragment.getPadData();
        for (int i = 0; defaultPadCode != null && i < pads.size(); i++) {
            if (defaultPadCode.equals(pads.get(i).getPadCode())) {
                mHostFragment.mViewPager.setCurrentItem(i, false);
                defaultPadCode = null;
            }
        }
    }

    private void showPage(int position) {
        List<PadBean> pads = mHostFragment.getPadData();
        currentPad = position < pads.size() ? pads.get(position) : null;
        mHostFragment.mPagesNumberView.setText(pads.isEmpty() ? "" : (position + 1) + "/" + pads.size());
    }

    public PadBean getCurrentPad() {
        return currentPad;
    }

    public void setCurrentPad(PadBean padBean) {
        currentPad = padBean;
    }

    public int getPagerPosition() {
        return mHostFragment.mViewPager.getCurrentItem();
    }

    public int getPageSize() {
        return fragments.size();
    }

    @Nullable
    public PadSingleFragment getCurrentFragment() {
        return getFragment(getPagerPosition());
    }

    @Nullable
    public PadSingleFragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? (PadSingleFragment) fragments.get(position) : null;
    }

    @NonNull
    public List<Fragment> getAllFragments() {
        return fragments;
    }

    public boolean isSingleShow() {
        return fragments.size() == 1;
    }

    /**
     * 移除当前页的失效云手机；PadFragment随后通知数据更新，页数变了各页重建
     */
    public void removeCurrentInvalidDevice() {
        if (getPagerPosition() < mHostFragment.getPadData().size()) {
            mHostFragment.removePadData(getPagerPosition());
        }
    }
}

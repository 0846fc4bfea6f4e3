/*
 * A screen for testing network connectivity: the user picks a group, then the control and video
 * nodes of each cloud phone (pad) in that group are tested and a running log is shown. Groups
 * given to setGroups fill a dropdown list. A check click asks the presenter for the selected
 * group's device data, and setDevice then starts startTest. startTest runs the tests on a pool
 * thread, which appends to a shared StringBuilder under the activity's lock and posts handler
 * messages. handleMessage copies the log into the text view, scrolls it and relabels the button,
 * while the volatile testing flag blocks new runs and dropdown toggles until the worker finishes.
 */
package com.brivitor.common.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.adapter.DeviceSelectAdapter;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.ControlInfoBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.bean.VideoInfoBean;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.common.R;
import com.brivitor.common.R2;
import com.brivitor.common.presenter.NetworkSpeedPresenter;
import com.brivitor.common.presenter.impl.NetworkSpeedPresenterImpl;
import com.brivitor.common.view.NetworkSpeedView;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NetworkSpeedActivity extends BaseMvpActivity implements NetworkSpeedView, BaseOuterHandler.IMsgCallback {

    @BindView(R2.id.check_network)
    TextView checkNetwork;
    @BindView(R2.id.test_Content)
    TextView telnetContent;
    @BindView(R2.id.contentScrollView)
    ScrollView mScrollView;
    @BindView(R2.id.ll_select_device)
    LinearLayout mSelectDeviceView;
    @BindView(R2.id.tv_select_device_name)
    TextView mSelectDeviceName;
    @BindView(R2.id.iv_select_state)
    ImageView mIvSelectState;
    @BindView(R2.id.ll_group_select)
    LinearLayout mLlGroupSelect;
    @BindView(R2.id.list)
    RecyclerView mListView;

    /**
     * Device data for the chosen group, as last passed to setDevice; the worker thread reads its
     * pad, control and video lists.
     */
    private DeviceBean device;

    private DeviceSelectAdapter deviceAdapter;
    /**
     * Never reassigned: setGroups and setSelectedName clear or refill this list in place, so the
     * adapter built in updateGroupList keeps holding the same list object.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private Thread testThread;
    /**
     * Volatile because the pool thread clears it while the UI thread reads it to refuse new checks
     * and dropdown toggles.
     */
    private volatile boolean testing = false;
    /**
     * Created lazily on the first check click; until then postStatus, scrollToBottom and
     * startTest's initial refresh send nothing.
     */
    private BaseOuterHandler<NetworkSpeedActivity> handler;

    /**
     * Builds or refreshes the dropdown list, sizes it to the rows shown, then updates the
     * selected-name label; an empty list leaves everything as it was.
     */
    public void updateGroupList() {
        if (groups == null || groups.size() == 0) {
            return;
        }
        // The adapter and its selection listener are created only once, and later calls just hand
        // the same list back through setData.
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceSelectAdapter(this, groups);
            mListView.setAdapter(deviceAdapter);
            mListView.setLayoutManager(new LinearLayoutManager(this));
            deviceAdapter.setDeviceSelectListener(new DeviceSelectAdapter.DeviceSelectListener() {
                @Override
                public void onSelectPosition(int position) {
                    updateSelectedName();
                    mLlGroupSelect.setVisibility(View.GONE);
                    mIvSelectState.setImageDrawable(getDrawable(R.drawable.basic_icon_up_down));
                }
            });
        } else {
            deviceAdapter.setData(groups);
        }
        // The list is sized to one px_135 row per group, capped at five rows: 3 groups give 3 rows
        // of height, while 8 groups give 5 and the rest scroll inside the list.
        int height;
        if (groups.size() > 5) {
            height = getResources().getDimensionPixelSize(R.dimen.px_135) * 5;
        } else {
            height = getResources().getDimensionPixelSize(R.dimen.px_135) * groups.size();
        }
        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        layoutParams.height = height;
        mListView.setLayoutParams(layoutParams);
        updateSelectedName();
    }

    /**
     * Shows the selected group's name cut to a width budget, or a fixed fallback label when the
     * adapter's selection is past the end of the list.
     */
    private void updateSelectedName() {
        int selectPosition;
        if (deviceAdapter == null || groups == null || groups.size() == 0) {
            return;
        }
        selectPosition = deviceAdapter.getSelectPosition();
        if (groups.size() > selectPosition) {
            String name=groups.get(selectPosition).getGroupName();
            if (name != null) {
                // Shows at most 16 width units; characters outside ' '..'z' count double
                int charCount = 0;
                // The label is reset after every character that still fits, so the last fitting
                // prefix remains; an empty name never enters the loop and leaves the old text.
                for (int i = 0; i < name.length(); i++) {
                    char temp = name.charAt(i);
                    if (temp >= 0x20 && temp <= 0x7a) {
                        charCount += 1;
                    } else {
                        charCount += 2;
                    }
                    // Example: ten ASCII letters use 10 units, the next three wider characters
                    // bring it to 12, 14 and 16, and the fourth would make 18, so 13 characters
                    // are shown; '{', '|', '}' and '~' fall outside 0x20..0x7a and also count
                    // double.
                    if (charCount <= 16) {
                        String shownName = name.substring(0, i + 1);
                        mSelectDeviceName.setText(shownName);
                    } else {
                        break;
                    }
                }
            }
        }else {
            mSelectDeviceName.setText("默认分组");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_fragment_network_speed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("网络检测");
        ((NetworkSpeedPresenter) mPresenter).loadGroups();
    }

    @Override
    protected AbsPresenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply a different NetworkSpeedPresenter;
        // onCreate casts mPresenter to that interface.
        return createPresenter();
    }

    protected NetworkSpeedPresenter createPresenter() {
        return new NetworkSpeedPresenterImpl();
    }

    public void initTitleBar(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so the activity is not finished twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag and every pending handler message keeps queued log refreshes and label
        // changes from reaching views after destruction.
        testing = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // A held test thread is interrupted if still alive, and the reference is dropped in both
        // branches.
        if (testThread != null && testThread.isAlive()) {
            Rlog.d(getClass().getName(), "thread.name=" + testThread.getName() + "\t\tthread.id=" + testThread.getId() + "\t\tthread.state=" + testThread.getState());
            try {
                testThread.interrupt();
            } catch (Exception e) {
                Rlog.d(getClass().getSimpleName(), e.toString());
            } finally {
                testThread = null;
            }
        } else if (testThread != null) {
            Rlog.d(getClass().getName(), "thread.name=" + testThread.getName() + "\t\tthread.id=" + testThread.getId() + "\t\tthread.state=" + testThread.getState());
            testThread = null;
        }
    }

    @Override
    protected boolean useCustomLayout() {
        return true;
    }

    @Override
    public int getMainViewLayoutId() {
        return 0;
    }

    private long lastClickTime;

    @OnClick({R2.id.check_network, R2.id.ll_select_device,})
    public void onViewClicked(View view) {
        // Both the check button and the group selector row are routed here by the binding class.
        int i = view.getId();
        if (i == R.id.check_network) {
            if (testing) {
                ToastHelper.show("尚未完成网络检测,请稍后...");
                return;
            }
            // deviceAdapter exists only after updateGroupList has run with a non-empty list, so
            // before that the click only shows an error toast.
            if (mPresenter != null && groups != null && deviceAdapter != null) {
                // Uses the selected group's id as a string, or "0" when the list is empty or the
                // selection lies past its end (for example after setSelectedName cleared the
                // list).
                if (groups.size() != 0 && groups.size() > deviceAdapter.getSelectPosition()) {
                    ((NetworkSpeedPresenter) mPresenter).loadDevice(groups.get(deviceAdapter.getSelectPosition()).getGroupId() + "");
                } else {
                    ((NetworkSpeedPresenter) mPresenter).loadDevice("0");
                }
                // The button label is changed through a handler message, which is also where the
                // handler first gets created.
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(Integer.MIN_VALUE, "正在检测"));
                } else {
                    handler = new BaseOuterHandler<>(this);
                    handler.sendMessage(handler.obtainMessage(Integer.MIN_VALUE, "正在检测"));
                }
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis();
                }
                lastClickTime = System.currentTimeMillis();
            } else {
                ToastHelper.show("数据异常");
            }
        } else if (i == R.id.ll_select_device) {
            if (testing) {
                ToastHelper.show("尚未完成网络检测,请稍后...");
                return;
            }
            // Opening the dropdown also clears the previous log text; closing it only swaps the
            // arrow icon.
            if (mLlGroupSelect.getVisibility() == View.GONE) {
                mLlGroupSelect.setVisibility(View.VISIBLE);
                telnetContent.setText("");
                mIvSelectState.setImageDrawable(getDrawable(R.drawable.basic_icon_upward));
            } else {
                mLlGroupSelect.setVisibility(View.GONE);
                mIvSelectState.setImageDrawable(getDrawable(R.drawable.basic_icon_up_down));
            }
        }
    }

    /**
     * Shared log buffer, replaced at the start of each run and null before the first, which
     * handleMessage checks for.
     */
    private StringBuilder outputBuilder;

    /**
     * Synchronized on the activity, the same lock readOutput uses, so the pool thread's appends
     * and the UI thread's reads never overlap.
     */
    private synchronized void appendOutput(String text) {
        outputBuilder.append(text);
    }

    private synchronized String readOutput() {
        return outputBuilder.toString();
    }


    /**
     * Runs one full test of every pad in device; it must be called on the UI thread because it
     * writes telnetContent directly before handing the work to the pool.
     */
    public synchronized void startTest() {
        if (testing) {
            ToastHelper.show("尚未完成网络检测,请稍后...");
            return;
        }
        telnetContent.setText("");
        // The flag is raised before the worker is queued so a second call, or a click, during the
        // run is refused.
        testing = true;
        outputBuilder = new StringBuilder();
        outputBuilder.append("开始连接..." + "\n");
        if (handler != null) {
            handler.sendEmptyMessage(Integer.MAX_VALUE);
        } else {
            Rlog.d(getClass().getSimpleName(), "168:mHandler==null");
        }
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // With no pads there is nothing to test: one line is logged, the view refreshed
                // and the flag cleared, but the button label is not restored here.
                if (device == null || device.getPadList() == null || device.getPadList().size() == 0) {
                    appendOutput("该分组无设备");
                    postStatus(Integer.MAX_VALUE);
                    testing = false;
                    return;
                }
                List<PadBean> padList = device.getPadList();
                // Each pad needs both codes and both matching beans; otherwise one failure entry
                // is logged for it and the loop moves on.
                for (PadBean pad : padList) {
                    String controlCode = pad.getControlCode();
                    String videoCode = pad.getVideoCode();
                    if (controlCode != null && videoCode != null) {
                        ControlBean controlBean = findControlBean(controlCode);
                        VideoBean videoBean = findVideoBean(videoCode);
                        if (videoBean != null && controlBean != null) {
                            appendOutput("测试云手机:" + pad.getPadName() + "(" + pad.getPadCode() + ")" + "\n");
                            postStatus(Integer.MAX_VALUE);
                            //控制链接
                            boolean controlProtocol = "2.0".equals(pad.getControlProtocol());
                            // Every control node is tested in list order, numbered from 1 in the
                            // log.
                            for (int k = 0; k < controlBean.getControlInfoList().size(); k++) {
                                ControlInfoBean controlInfoBean = controlBean.getControlInfoList().get(k);
                                appendOutput("测试控制节点" + (k + 1) + ":");
                                testControlConnection(controlProtocol, controlInfoBean.getControlIp(), controlInfoBean.getControlPort());
                            }
                            // 2.0协议的视频节点没有视频链接
                            if (!controlProtocol) {
                                for (int i = 0; i < videoBean.getVideoInfoList().size(); i++) {
                                    VideoInfoBean videoInfoBean = videoBean.getVideoInfoList().get(i);
                                    appendOutput("测试视频节点" + (i + 1) + ":");
                                    testVideoConnection(videoInfoBean.getVideoProtocol(), videoInfoBean.getVideoDomain(), videoInfoBean.getVideoPort(), videoInfoBean.getVideoContext());
                                }
                            }
                        } else {
                            appendOutput("测试云手机:" + pad.getPadName() + "(" + pad.getPadCode() + ")" + "\n" + "连接失败!" + "\n");
                            postStatus(Integer.MAX_VALUE);
                            // If the failing pad is the last one, the flag is cleared early; it is
                            // also cleared unconditionally after the loop.
                            if (padList.indexOf(pad) == padList.size() - 1) {
                                testing = false;
                            }
                        }
                    } else {
                        appendOutput("测试云手机:" + pad.getPadName() + "\n" + "连接失败!" + "\n");
                        postStatus(Integer.MAX_VALUE);
                        if (padList.indexOf(pad) == padList.size() - 1) {
                            testing = false;
                        }
                    }
                }
                // After all pads, the flag is cleared and the button text is changed through a
                // MIN_VALUE message, which handleMessage applies.
                testing = false;
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(Integer.MIN_VALUE, "重新检测"));
                } else {
                    Rlog.d(getClass().getSimpleName(), "215:mHandler==null");
                }
            }
        });
    }

    /**
     * Sends a bare message code for handleMessage; it is silently dropped while no handler exists.
     */
    public void postStatus(Integer handlerCode) {
        if (handler != null) {
            handler.sendEmptyMessage(handlerCode);
        }
    }


    /**
     * Linear search returning the first control entry whose code equals controlCode, or null for a
     * null code, a null list or no match.
     */
    public ControlBean findControlBean(String controlCode) {
        ControlBean controlBean = null;
        if (controlCode == null) {
            return null;
        }
        List<ControlBean> controlList = device.getControlList();
        if (controlList == null) {
            return null;
        }
        for (ControlBean controlBeanTmp : controlList) {
            if (controlCode.equals(controlBeanTmp.getControlCode())) {
                controlBean = controlBeanTmp;
                break;
            }
        }
        return controlBean;
    }

    /**
     * Same first-match search over the video list, logging the requested code and each candidate
     * code along the way.
     */
    public VideoBean findVideoBean(String videoCode) {
        VideoBean videoBean = null;
        List<VideoBean> list = device.getVideoList();
        if (list == null) {
            return null;
        }
        Rlog.d("networkSpeed","videoCode:"+videoCode+":size"+device.getVideoList().size());
        for (VideoBean temp : list) {
            Rlog.d("networkSpeed","getVideoCode:"+temp.getVideoCode());
            if (videoCode.equals(temp.getVideoCode())) {
                videoBean = temp;
                break;
            }
        }
        return videoBean;
    }

    /**
     * Calls the native video test only when protocol and ip are not the empty string and
     * videoContext is not blank; a status of 0 counts as success and any other value is logged as
     * the error code.
     */
    private void testVideoConnection(String protocol, String ip, int port, String videoContext) {
        if (!"".trim().equals(protocol) && !"".trim().equals(ip) && !"".equals(videoContext.trim())) {
            // 连接视频
            int status = NewPlayer.javaConnectVideoTest(protocol, ip, port, videoContext);
            if (status != 0) {
                appendOutput("连接失败!" + "\t错误码:" + status);

            } else {
                appendOutput("连接成功!");
            }
        } else {
            appendOutput("连接失败!");
        }
        appendOutput("\n\n");
        postStatus(Integer.MAX_VALUE);
    }

    /**
     * Runs on the pool thread; when the device has no control or pad data it only posts the code
     * that shows a toast, appending nothing to the log.
     */
    public void testControlConnection(boolean protocolV2, String addr, int port) {
        if (device == null || device.getControlList() == null || device.getControlList().size() == 0
                || device.getPadList() == null || device.getPadList().size() == 0) {
            postStatus(1073741823);
            return;
        }
        Rlog.d("networkSpeed","addr:"+addr);
        Rlog.d("networkSpeed","port:"+port);
        // A blank address is logged as a data failure without calling NewPlayer; otherwise a
        // status of 0 from the test is success and any other value is logged as the error code.
        if (!"".equals(addr.trim())) {
            int status = NewPlayer.javaConnectControlTest(addr, port);
            if (status != 0) {
                appendOutput("连接失败!" + "\t错误码:" + status);
            } else {
                appendOutput("连接成功!");
            }
        } else {
            appendOutput("连接失败!\t数据异常");
        }
        appendOutput("\n\n");
        postStatus(Integer.MAX_VALUE);
    }

    /**
     * Dispatches the three message codes posted by this class; any other code is ignored.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // refresh the test output
            case Integer.MAX_VALUE:
                if (telnetContent != null && outputBuilder != null) {
                    telnetContent.setText(readOutput());
                }
                if (mScrollView != null && telnetContent != null) {
                    scrollToBottom(mScrollView, telnetContent);
                }
                break;
            // update the check button text
            case Integer.MIN_VALUE:
                String text = String.valueOf(msg.obj);
                checkNetwork.setText(text);
                break;
            // control node data missing
            case 1073741823:
                ToastHelper.show("控制节点数据为空，无法测试");
                break;
        }
    }

    /**
     * Posts the scroll so it runs after the text change queued before it. Example: inner 1200 px
     * in an 800 px scroll view scrolls to 400, and when inner is shorter the offset is clamped to
     * 0.
     */
    public void scrollToBottom(final ScrollView scroll, final View inner) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // 内层高度超过外层
                int offset = inner.getMeasuredHeight() - scroll.getMeasuredHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }

    /**
     * Copies the given groups into the existing list rather than replacing it, then rebuilds the
     * dropdown.
     */
    public void setGroups(List<GroupBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        updateGroupList();
    }

    /**
     * Shows the given name, closes the dropdown and empties groups, so a later check click sends
     * group id "0".
     */
    public void setSelectedName(String selectedName) {
        if (mSelectDeviceName != null) {
            mSelectDeviceName.setText(selectedName);
            mLlGroupSelect.setVisibility(View.GONE);
            mIvSelectState.setImageDrawable(getDrawable(R.drawable.basic_icon_up_down));
            groups.clear();
        }
    }

    /**
     * Stores the device data and starts a test only if it has pads; otherwise it toasts and
     * restores the button label through the handler, if one exists.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        if (this.device == null || this.device.getPadList() == null || this.device.getPadList().size() == 0) {
            ToastHelper.show("该分组无设备");
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(Integer.MIN_VALUE, "重新检测"));
            }
            return;
        }
        startTest();
    }

    public void showToast(String msg){
        ToastHelper.show(msg);
    }
}

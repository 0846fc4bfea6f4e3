/*
 * Fans out input from one cloud phone's play screen to the other phones in the same group.
 * connectAll reads the group's pads and skips the pad on screen. It opens a data source for each
 * remaining pad that has control info and starts a GroupControlThread for each batch of sources.
 * Home, back, recent tasks, volume, accelerometer, clipboard and touch input are then posted as
 * messages to every started thread's handler. All of this work, including every read or change of
 * the shared thread list, runs on one single-thread executor, so connect, stop and post tasks run
 * in the order they were called.
 */
package com.brivitor.device.biz.play.group_control;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.play.PlayControlFinder;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.biz.play.group_control.group_control_thread.AccelerometerEvent;
import com.brivitor.device.biz.play.group_control.group_control_thread.GroupControlHandler;
import com.brivitor.device.biz.play.group_control.group_control_thread.GroupControlThread;
import com.brivitor.device.biz.play.group_control.group_control_thread.TouchEvent;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.shouzhiyun.play.SWDataSource;
import com.shouzhiyun.play.SWDataSourceListener;
import com.shouzhiyun.play.SWRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupControlPresenter extends BaseFragBizPresenter<SwPlayFragment,BaseFragBizModel> {

    /**
     * The single worker that runs all connect, stop and post tasks; the threads list is a plain
     * ArrayList and is only read or changed inside tasks run here.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final int threadCount = 1;
    /**
     * The live group threads; createSources fills the list and releaseThreads empties it.
     */
    private final List<GroupControlThread> threads = new ArrayList<>();

    public GroupControlPresenter() {

    }

    public void connectAll(){
        // Does nothing once the host fragment is gone, because the pad code and device data come
        // from its data holder.
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
            return;
        }
        // The pad code and device are read on the calling thread and handed to the task as
        // captured at call time.
        String curPadCode = mHostFragment.dataHolder().mPadCode;
        DeviceBean deviceBean = mHostFragment.dataHolder().deviceBean;
        //群组云机
        List<PadBean> padList = deviceBean.getPadList();
        executor.execute(()->createSources(padList,curPadCode,deviceBean));
    }

    private void createSources(List<PadBean> padList,String curPadCode,DeviceBean deviceBean){
        // Quits and drops the threads from an earlier connect, so calling connectAll twice does
        // not leave two threads for one pad.
        releaseThreads();
        SparseArray<SWDataSource> sourceMap = new SparseArray<>();
        for (PadBean deviceListBean : padList) {
            // The pad shown on screen is skipped; only the other members of the group get a source
            // here.
            if(deviceListBean.getPadCode().equals(curPadCode)){
                continue;
            }
            ControlBean controlBean = PlayControlFinder.findControlByPadCode(deviceBean, deviceListBean.getPadCode());
            // Pads without control info are skipped, which also ensures that createSource can read
            // entry 0 of the control info list.
            if (controlBean == null || controlBean.getControlInfoList() == null || controlBean.getControlInfoList().size() == 0) {
                continue;
            }
            SWDataSource dataSource = createSource(deviceListBean,controlBean);
            // Each batch holds one source. With pads A, B and C left after filtering: A is put; at
            // B, the map holding A starts a thread and a fresh map takes B; at C, the map holding
            // B starts a thread; C starts after the loop, giving three threads.
            if(sourceMap.size() == 1){
                startThread(sourceMap);
                sourceMap = new SparseArray<>();
            }
            sourceMap.put(deviceListBean.getPadId(),dataSource);
        }
        // Starts the last batch; if no pad qualifies, no thread is started.
        if(sourceMap.size()>0){
            startThread(sourceMap);
        }

    }

    public void stopAll(){
        // Checked on the executor, after any queued connect has run, so threads it starts are released too.
        executor.execute(()->{
            if(threads.size() == 0){
                return;
            }
            releaseThreads();
        });
    }

    private void releaseThreads(){
        // Every thread is told to quit its looper before the list is emptied, so later posts reach
        // none of them.
        for (GroupControlThread grp : threads) {
            grp.quitLooper();
        }
        threads.clear();
    }

    private void startThread(SparseArray<SWDataSource> sourceMap){
        GroupControlThread thread = new GroupControlThread(sourceMap);
        // The thread is added only after start, so the post methods see only started threads.
        thread.start();
        threads.add(thread);
    }

    private SWDataSource createSource(PadBean deviceListBean, ControlBean controlBean) {
        PlayDataHolder holder = mHostFragment.dataHolder();
        SWDataSource dataSource = createDataSource(deviceListBean.getPadCode());
        // Only the first control entry's address is used; createSources has already ensured the
        // list is not empty.
        String ip = controlBean.getControlInfoList().get(0).getControlIp();
        int port = controlBean.getControlInfoList().get(0).getControlPort();
        //开始连接
        configureSource(dataSource, ip, port, holder.userId, holder.sessionId, deviceListBean.getPadCode(), 65793);
        int decoderType = holder.decoderType;
        // The playback parameters are fixed, except for the decoder type taken from the holder.
        dataSource.setPlayParams("", decoderType, 720, 1280,
                20, 10, 512, 60, 1,
                4, 0, 1,0);
        dataSource.setBusinessType(1);
        return dataSource;
    }

    private SWDataSource createDataSource(String padCode){
        // The listener captures this pad's code, so connect and disconnect callbacks update the
        // status of the right pad in the fragment.
        SWDataSourceListener listener = new SWDataSourceListener() {
            @Override
            public void onConnected() {
                super.onConnected();
                Rlog.d("GroupControl","onConnected");
                // Callbacks may arrive after the fragment is gone; this check keeps them from
                // touching it.
                if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
                    return;
                }
                mHostFragment.updatePadStatus(padCode,true);
            }

            @Override
            public void onDisconnected(int context) {
                super.onDisconnected(context);
                Rlog.d("GroupControl",context+"");
                if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
                    return;
                }
                mHostFragment.updatePadStatus(padCode,false);
            }
        };
        // Each source gets a fresh id from the runtime singleton.
        return new SWDataSource(SWRuntime.getInstance().genId(), listener);
    }

    private void configureSource(SWDataSource dataSource, String controlIp, int controlPort, int userId, String sessionId, String padcode, int initParam) {
        dataSource.setLoginParams(controlIp, controlPort, userId, sessionId, padcode, initParam);
        Rlog.d("playDemo_", "ip:" + controlIp + ", port:" + controlPort);
        Rlog.d("playDemo_", "userId:" + userId + ", sessionId:" + sessionId+", padCode:"+padcode);

    }

    /**
     * home
     */
    public void onHomeClicked() {
        // Queued on the executor rather than sent at once, so it runs after any pending connect
        // and sees the threads that connect started.
        executor.execute(()->postHome());
    }

    private void postHome(){
        long start = System.currentTimeMillis();
        for (GroupControlThread grp : threads) {
            Handler handler = grp.getHandler();
            // A thread without a handler is skipped and misses this key; nothing is retried.
            if(handler == null){
                continue;
            }
            handler.sendEmptyMessage(GroupControlHandler.MESSAGE_GROUP_KEY_HOME);
        }
        // The logged time covers only queuing the messages, not their handling on the group
        // threads.
        Rlog.d("GroupControl","onHomeClicked time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * back
     */
    public void onBackClicked() {
        executor.execute(()->postBack());
    }

    private void postBack(){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }
            handler.sendEmptyMessage(GroupControlHandler.MESSAGE_GROUP_KEY_BACK);
        }
        Rlog.d("GroupControl","onBackClicked time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 最近使用
     */
    public void onRecentTasksClicked() {
        executor.execute(()->postRecentTasks());
    }

    private void postRecentTasks(){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }
            handler.sendEmptyMessage(GroupControlHandler.MESSAGE_GROUP_KEY_TASK);
        }

        Rlog.d("GroupControl","onRecentTasksClicked time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 加速度传感器
     * @param x x轴方向值
     * @param y y轴方向值
     * @param z z轴方向值
     */
    public void sendAccelerometer(float x,float y,float z){
        executor.execute(()->postAccelerometer(x,y,z));
    }

    private void postAccelerometer(float x,float y,float z){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }

            // A new Message is obtained for each handler because one Message can sit in only one
            // queue; each message carries its own AccelerometerEvent.
            Message msg = handler.obtainMessage();
            msg.what = GroupControlHandler.MESSAGE_GROUP_INPUT_ACCELEROMETER;
            AccelerometerEvent event = new AccelerometerEvent(x,y,z);
            msg.obj = event;
            handler.sendMessage(msg);
        }
        Rlog.d("GroupControl","sendInputAccelerometer time=" + (System.currentTimeMillis() - start) + "ms");
    }


    /**
     *  把剪贴板数据传给的sdk
     * @param clipText 剪贴板文本
     */
    public void sendClipboardText(String clipText){
        executor.execute(()->postClipboardText(clipText));
    }

    /**
     * 把剪贴板数据传给的sdk
     * @param clipText 剪贴板文本
     */
    private void postClipboardText(String clipText){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }
            Message msg = handler.obtainMessage();
            msg.what = GroupControlHandler.MESSAGE_GROUP_CLIPBOARD_TEXT;
            // The same clip string is attached to every thread's message.
            msg.obj = clipText;
            handler.sendMessage(msg);
        }
        Rlog.d("GroupControl","sendClipboardText2Sdk time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 按下+键
     */
    public void volumeUp(){
        executor.execute(()->postVolumeUp());
    }

    private void postVolumeUp(){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }
            handler.sendEmptyMessage(GroupControlHandler.MESSAGE_GROUP_VOLUME_UP);
        }
        Rlog.d("GroupControl","sendVolumeUp time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 按下-键
     */
    public void volumeDown(){
        executor.execute(()->postVolumeDown());
    }

    private void postVolumeDown(){
        long start = System.currentTimeMillis();
        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }
            handler.sendEmptyMessage(GroupControlHandler.MESSAGE_GROUP_VOLUME_DOWN);
        }
        Rlog.d("GroupControl","sendVolumeDown time=" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 触屏事件
     * @param deviceWidth 设备宽
     * @param deviceHeight 设备高
     */
    public void sendTouchEvent(int deviceWidth, int deviceHeight,int[] actions,int[] pointersId,
                               float[] positions,MotionEvent event){
        // The lambda holds references to the arrays and the MotionEvent until the task runs;
        // nothing is copied at this point.
        executor.execute(()->postTouchEvent(deviceWidth,deviceHeight,actions,pointersId,positions,event));
    }

    private void postTouchEvent(int deviceWidth, int deviceHeight,int[] actions,int[] pointersId,
                                float[] positions,MotionEvent event){
        long start = System.currentTimeMillis();

        for(GroupControlThread thread : threads){
            Handler handler = thread.getHandler();
            if(handler == null){
                continue;
            }

            Message msg = handler.obtainMessage();
            msg.what = GroupControlHandler.MESSAGE_GROUP_EVENT_TOUCH;
            // A new TouchEvent is built for each thread from the same arguments.
            TouchEvent touchEvent = new TouchEvent(deviceWidth,deviceHeight,actions,pointersId,positions,event);
            msg.obj = touchEvent;
            handler.sendMessage(msg);
        }
        Rlog.d("GroupControl","OnTouchEvent time=" + (System.currentTimeMillis() - start) + "ms");
    }
}

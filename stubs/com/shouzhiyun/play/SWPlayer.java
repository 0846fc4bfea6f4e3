// Stand-in for the player SDK's player (com.shouzhiyun.play): binds a data source to a display, starts and stops the connection, and reports the stream size.
package com.shouzhiyun.play;

import android.content.Context;

public class SWPlayer {

    /** start() result when no data source was set. */
    public static final int ERROR_NO_DATA_SOURCE = 1;

    public interface OnVideoSizeChangedListener {
        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onVideoSizeChanged(SWPlayer player, int width, int height);
    }

    private final int id;
    private SWDataSource dataSource;
    private SWVideoDisplay display;
    private OnVideoSizeChangedListener sizeListener;

    private SWPlayer(int id) {
        this.id = id;
    }

    public static SWPlayer create(Context context, int decoderType) {
        return new SWPlayer(SWRuntime.getInstance().genId());
    }

    public int getId() {
        return id;
    }

    public void setDataSource(SWDataSource dataSource) {
        if (this.dataSource != null) {
            this.dataSource.player = null;
        }
        this.dataSource = dataSource;
        if (dataSource != null) {
            dataSource.player = this;
        }
    }

    public SWDataSource getDataSource() {
        return dataSource;
    }

    public void setDisplay(SWVideoDisplay display) {
        detachDisplay();
        this.display = display;
        if (display != null) {
            display.player = this;
        }
    }

    public void detachDisplay() {
        if (display != null) {
            display.player = null;
            display.showStream("");
            display = null;
        }
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    /** Returns 0 when the data source starts connecting, else an error code. */
    public int start() {
        if (dataSource == null) {
            return ERROR_NO_DATA_SOURCE;
        }
        return dataSource.start();
    }

    public void pause() {
        if (dataSource != null) {
            dataSource.send("PAUSE");
        }
    }

    public void resume() {
        if (dataSource != null) {
            dataSource.send("RESUME");
        }
    }

    public void stop() {
        if (dataSource != null) {
            dataSource.stop();
        }
    }

    public void release() {
        if (dataSource != null) {
            dataSource.release();
            dataSource.player = null;
            dataSource = null;
        }
        sizeListener = null;
    }

    /** Called on the main looper when the data source connected. */
    void onConnected(SWDataSource source) {
        if (display != null) {
            display.showStream(source.describe());
        }
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(this, source.currentWidth(), source.currentHeight());
        }
    }

    /** Called on the main looper when the connection ended without stop(). */
    void onDisconnected(SWDataSource source) {
        if (display != null) {
            display.showStream("");
        }
    }
}

/*
 * Serializable holder of a user id and three click-time longs. Each click time starts at 0 and
 * changes only through its setter; the class holds no other logic.
 */
package com.brivitor.appcloud.bean;

import java.io.Serializable;

/**
 * 主tab游戏，账单，任务点击时间记录
 */

public class MainTabClickBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable. Changing it makes
     * Java deserialization reject data stored with the old value.
     */
    private static final long serialVersionUID = -5794569590730313011L;
    private int useId;
    private long gameTradeClickTime = 0;
    private long gameClickTime = 0;
    private long taskClickTime = 0;

    public int getUseId() {
        return useId;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }

    public long getGameTradeClickTime() {
        return gameTradeClickTime;
    }

    public void setGameTradeClickTime(long gameTradeClickTime) {
        this.gameTradeClickTime = gameTradeClickTime;
    }

    public long getGameClickTime() {
        return gameClickTime;
    }

    public void setGameClickTime(long gameClickTime) {
        this.gameClickTime = gameClickTime;
    }

    public long getTaskClickTime() {
        return taskClickTime;
    }

    public void setTaskClickTime(long taskClickTime) {
        this.taskClickTime = taskClickTime;
    }
}

package com.brivitor.user.bean;

/**
 * 用户等级信息
 */
public class UserLevelBean {
    private Integer currentGrade;
    private Integer currentScoreMount;
    private Integer score2NextName;
    private Integer next1Score;
    private Integer next1Reward;
    private Integer next2Reward;
    private Integer next3Reward;

    public UserLevelBean(Integer currentGrade, Integer currentScoreMount, Integer score2NextName, Integer next1Score,
                         Integer next1Reward, Integer next2Reward, Integer next3Reward) {
        this.currentGrade = currentGrade;
        this.currentScoreMount = currentScoreMount;
        this.score2NextName = score2NextName;
        this.next1Score = next1Score;
        this.next1Reward = next1Reward;
        this.next2Reward = next2Reward;
        this.next3Reward = next3Reward;
    }

    public Integer getCurrentGrade() {
        return currentGrade;
    }

    public Integer getCurrentScoreMount() {
        return currentScoreMount;
    }

    public Integer getScore2NextName() {
        return score2NextName;
    }

    public Integer getNext1Score() {
        return next1Score;
    }

    public Integer getNext1Reward() {
        return next1Reward;
    }

    public Integer getNext2Reward() {
        return next2Reward;
    }

    public Integer getNext3Reward() {
        return next3Reward;
    }
}

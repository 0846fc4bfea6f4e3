package com.brivitor.user.bean;

/**
 * 个人资料
 */
public class UserDataBean {
    private String sex;
    private String birthDate;
    private String location;
    private String career;
    private String education;

    public UserDataBean(String sex, String birthDate, String location, String career, String education) {
        this.sex = sex;
        this.birthDate = birthDate;
        this.location = location;
        this.career = career;
        this.education = education;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getLocation() {
        return location;
    }

    public String getCareer() {
        return career;
    }

    public String getEducation() {
        return education;
    }
}

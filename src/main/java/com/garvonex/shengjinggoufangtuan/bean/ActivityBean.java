/*
 * Holds one group-buying activity: id, creation and update times, name, number, start and end
 * dates, picture name and introduction. Each field is a plain field with a getter and a setter.
 * Dates and times are stored as strings and never parsed here. The class is Serializable, so an
 * instance can travel in an intent Bundle.
 */
package com.garvonex.shengjinggoufangtuan.bean;

import java.io.Serializable;

/**
 * 团购活动实体类型
 */
public class ActivityBean implements Serializable {
    /**
     * A long that reads as 0 until set; all the other fields are null until set.
     */
    private long id; //编号
    private String created_on; //创建时间
    private String updated_on; //更新时间
    private String name; //活动名称
    /**
     * A string distinct from the numeric id.
     */
    private String number; //活动编号
    private String start_date; //开始日期
    private String end_date; //结束日期
    private String picture; //活动图片
    private String introduction; //活动介绍

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

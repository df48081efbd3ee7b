/*
 * Holds one property consultant: id, creation time, owning estate id and name, personal name,
 * introduction, photo, QQ, phone and extension. The fields are plain and Serializable. estate has
 * only a getter, so no code shown here can assign it.
 */
package com.garvonex.shengjinggoufangtuan.bean;

import java.io.Serializable;

/**
 * 置业顾问实体类型
 */
public class ConsultantBean implements Serializable {
    private long id; //编号
    private String created_on; //创建时间
    /**
     * Stored as a String, while the bean's own id is a long.
     */
    private String estate_id; //所属楼盘编号
    private String estate; //所属楼盘名称
    private String name; //姓名
    private String introduction; //简介
    private String photo; //头像
    private String qq; //QQ
    private String phone; //电话
    /**
     * The extension is kept apart from phone; the class never combines them.
     */
    private String phone_ext; //分机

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

    public String getEstate_id() {
        return estate_id;
    }

    public void setEstate_id(String estate_id) {
        this.estate_id = estate_id;
    }

    public String getEstate() {
        return estate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_ext() {
        return phone_ext;
    }

    public void setPhone_ext(String phone_ext) {
        this.phone_ext = phone_ext;
    }
}

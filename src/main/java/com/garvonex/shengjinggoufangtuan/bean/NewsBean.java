/*
 * Holds one news item with id, title, content, picture name and publish time, with getters and
 * setters, and is Serializable for Bundles. NovelBean extends it without adding fields, so the
 * news adapter can bind both.
 */
package com.garvonex.shengjinggoufangtuan.bean;

import java.io.Serializable;

/**
 * 盛京头条新闻实体类型
 */
public class NewsBean implements Serializable {
    private long id; //编号
    private String title; //标题
    private String content; //内容
    /**
     * A picture name that ShengjingHeadAdapter appends to the image API path.
     */
    private String picture; //图片
    private String created_on; //发布时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }
}

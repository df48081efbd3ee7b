/*
 * Holds a house layout type with name, description, area, unit price and picture. Only getters
 * exist, so no shown code changes the fields; unset doubles read as 0.
 */
package com.garvonex.shengjinggoufangtuan.bean;

import java.io.Serializable;

/**
 * 户型实体类型
 */
public class HouseTypeBean implements Serializable {
    private String name; //户型名称
    private String description; //户型描述
    private double area; //面积
    private double price; //单价
    private String picture; //户型图片

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getArea() {
        return area;
    }

    public double getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }
}

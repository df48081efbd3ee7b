package com.garvonex.shengjinggoufangtuan.bean;

/**
 * 房屋攻略实体类型，字段与盛京头条相同
 */
public class NovelBean extends NewsBean {
}

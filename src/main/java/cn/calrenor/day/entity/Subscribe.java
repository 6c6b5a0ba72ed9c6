package cn.calrenor.day.entity;

/**
 * 订阅(免费订阅机会)
 */
public class Subscribe {
}

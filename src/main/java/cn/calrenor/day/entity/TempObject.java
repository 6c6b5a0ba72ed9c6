package cn.calrenor.day.entity;

/**
 * 服务端返回的空数据
 */
public class TempObject {
}

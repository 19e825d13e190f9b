package com.zaldevia.summer.myapp.bean;

/**
 * A page of the 资讯 or 攻略 feed, shaped as ZixunBean.
 */
public class ZXBean extends ZixunBean {
}

/*
 * Gson target for the banner reply. getData is null when the JSON has no data field, and a src is
 * null when its key is missing.
 */
package com.zaldevia.summer.myapp.bean;

import java.util.List;

/**
 * The banner's images: {"data":[{"src":"…"},…]}.
 */
public class LunboBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String src;

        public String getSrc() {
            return src;
        }
    }
}

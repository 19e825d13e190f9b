/*
 * Gson target for a feed reply. Gson matches the private fields by name, so the JSON keys must be
 * data, id, title and img. A missing key leaves null, or 0 for id.
 */
package com.zaldevia.summer.myapp.bean;

import java.util.List;

/**
 * One page of a news feed: {"data":[{"id":101,"title":"…","img":"…"},…]}.
 */
public class ZixunBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}

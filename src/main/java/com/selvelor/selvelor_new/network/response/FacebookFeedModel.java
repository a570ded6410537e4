/*
 * Holds a list of posts, each with a message, a full-picture link, a created-time string and a
 * nested author object that holds only a name. Field and getter names keep the snake_case form,
 * unlike the other models here.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class FacebookFeedModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String message;
        private String full_picture;
        private String created_time;
        private FromBean from;

        public String getMessage() {
            return message;
        }

        public String getFull_picture() {
            return full_picture;
        }

        public String getCreated_time() {
            return created_time;
        }

        public FromBean getFrom() {
            return from;
        }

        public static class FromBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

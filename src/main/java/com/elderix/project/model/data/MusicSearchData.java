/*
 * Wraps a status code and a DataBean whose info list holds one InfoBean per search hit, with hash,
 * singer, song name and type. Every field except select is filled only by reflection, so getInfo
 * returns null when the payload carries no list.
 */
package com.elderix.project.model.data;

import java.util.List;

public class MusicSearchData {

    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private String hash;
            private String singername;
            private String songname;
            private int type;
            /**
             * The only field with a setter; it is false on each new InfoBean until setSelect
             * changes it.
             */
            private boolean select;

            public String getHash() {
                return hash;
            }

            public String getSingername() {
                return singername;
            }

            public String getSongname() {
                return songname;
            }

            public int getType() {
                return type;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

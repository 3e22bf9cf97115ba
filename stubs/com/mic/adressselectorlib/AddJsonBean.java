package com.mic.adressselectorlib;

import java.util.List;

// Stand-in for the address selector library's AddJsonBean: the Gson model of the province/city/district tree
// {"data":[{id, name, parent, children:[{id, name, parent, children:[{id, name, parent}]}]}]}.
public class AddJsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int parent;
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParent() {
            return parent;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private int id;
            private String name;
            private int parent;
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getParent() {
                return parent;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private int id;
                private String name;
                private int parent;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getParent() {
                    return parent;
                }
            }
        }
    }
}

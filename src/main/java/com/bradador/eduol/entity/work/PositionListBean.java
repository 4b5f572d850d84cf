/*
 * Models a three-level tree of positions built only from nested lists. A PositionListBean holds
 * ListBean children, each ListBean holds ListBeanX children, and a ListBeanX keeps its own list as
 * a bare Object, so typed nesting stops at the third level. Each level repeats the same code, id,
 * level, name and parent-code fields, and the code never checks that a child's values agree with
 * its parent's. All three classes implement Serializable, so whatever the Object list holds must
 * itself be serializable for a ListBeanX to serialize.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.List;

public class PositionListBean implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it are
     * seen by every holder of this bean.
     */
    private List<ListBean> list;
    private Integer positionCode;
    private Integer positionId;
    private Integer positionLevel;
    private String positionName;
    private Integer positionParentCode;
    /**
     * Only the top level has this flag. As a primitive boolean it defaults to false, is never
     * null, and changes only through setChecked.
     */
    private boolean checked;

    public List<ListBean> getList() {
        return list;
    }

    public Integer getPositionCode() {
        return positionCode;
    }

    public Integer getPositionId() {
        return positionId;
    }

    public Integer getPositionLevel() {
        return positionLevel;
    }

    public String getPositionName() {
        return positionName;
    }

    public Integer getPositionParentCode() {
        return positionParentCode;
    }

    public boolean isChecked() {
        return checked;
    }


    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPositionCode(Integer positionCode) {
        this.positionCode = positionCode;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public void setPositionLevel(Integer positionLevel) {
        this.positionLevel = positionLevel;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionParentCode(Integer positionParentCode) {
        this.positionParentCode = positionParentCode;
    }

    /**
     * Second level of the tree, with the same position fields as the outer class but no checked
     * flag, so that flag exists only on top-level objects.
     */
    public static class ListBean implements Serializable {

        private List<ListBeanX> list;
        private Integer positionCode;
        private Integer positionId;
        private Integer positionLevel;
        private String positionName;
        private Integer positionParentCode;

        public List<ListBeanX> getList() {
            return list;
        }

        public Integer getPositionCode() {
            return positionCode;
        }

        public Integer getPositionId() {
            return positionId;
        }

        public Integer getPositionLevel() {
            return positionLevel;
        }

        public String getPositionName() {
            return positionName;
        }

        public Integer getPositionParentCode() {
            return positionParentCode;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public void setPositionCode(Integer positionCode) {
            this.positionCode = positionCode;
        }

        public void setPositionId(Integer positionId) {
            this.positionId = positionId;
        }

        public void setPositionLevel(Integer positionLevel) {
            this.positionLevel = positionLevel;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPositionParentCode(Integer positionParentCode) {
            this.positionParentCode = positionParentCode;
        }

        /**
         * Third and last typed level of the tree.
         */
        public static class ListBeanX implements Serializable {

            /**
             * Typed as Object rather than a list, so callers must test its runtime type and cast
             * before use; a cast to the wrong type throws ClassCastException.
             */
            private Object list;
            private Integer positionCode;
            private Integer positionId;
            private Integer positionLevel;
            private String positionName;
            private Integer positionParentCode;

            public Object getList() {
                return list;
            }

            public Integer getPositionCode() {
                return positionCode;
            }

            public Integer getPositionId() {
                return positionId;
            }

            public Integer getPositionLevel() {
                return positionLevel;
            }

            public String getPositionName() {
                return positionName;
            }

            public Integer getPositionParentCode() {
                return positionParentCode;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public void setPositionCode(Integer positionCode) {
                this.positionCode = positionCode;
            }

            public void setPositionId(Integer positionId) {
                this.positionId = positionId;
            }

            public void setPositionLevel(Integer positionLevel) {
                this.positionLevel = positionLevel;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public void setPositionParentCode(Integer positionParentCode) {
                this.positionParentCode = positionParentCode;
            }
        }
    }
}

/*
 * Serializable course level with a name, image URL, type, value, ordering and flags, plus a list
 * of SubCoursesBean entries that each carry their own list of Course chapters. Every String getter
 * returns "" for null, and both list getters return an empty list for null, so reading code can
 * skip null checks. Int fields read 0 when unset, and pid alone stays a nullable Integer.
 */
package com.bradador.eduol.entity.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class CourseLevelBean implements Serializable {
  
    
    /**
     * pid : null
     * name : 有色金属挤压工
     * orderIndex : 1
     * type : 1
     * value : 210803
     * flag : 1
     * state : 1
     * id : 1
     * subCourses : [{"id":2,"subCourseId":135,"subCourseName":"有色熔炼工","courseId":1,"pid":1,"state":1,"courseAttrId":1}]
     */

    private String name;
    private String imgUrl;
    private int orderIndex;
    private String type;
    private String value;
    private int flag;
    private int state;
    private int id;
    /**
     * courseId is not in the sample JSON; as an int it reads 0 when absent.
     */
    private int courseId;

 
    /**
     * content is declared further down, next to pid and itemsIds; where a field is declared has no
     * effect on these accessors.
     */
    public String getContent() {
        return content==null?"":content;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getFlag() {
        return flag;
    }
  

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl==null?"":imgUrl;
    }
    public String getItemsIds() {
        return itemsIds==null?"":itemsIds;
    }

 
    public String getName() {
        return name==null?"":name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }



    public int getState() {
        return state;
    }

    public String getType() {
        return type==null?"":type;
    }

    public String getValue() {
        return value==null?"":value;
    }
 

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
  

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setItemsIds(String itemsIds) {
        this.itemsIds = itemsIds;
    }
 
    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }



    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
 

    /**
     * Declared as Integer rather than int, so a null pid, as in the sample, can be held. getPid
     * returns it as is, with no default.
     */
    private Integer pid ;
    private String content;
    private String itemsIds;

    public Integer getPid() {
        return pid;
    }
    public void setPid(Integer pid) {
        this.pid = pid;
    }
    
    private List<SubCoursesBean> subCourses;

    public List<SubCoursesBean> getSubCourses() {
        // When the field is null, each call returns a new empty ArrayList, so items added to that
        // result are lost. Call setSubCourses to attach a list that the bean keeps.
        return subCourses==null?new ArrayList<>():subCourses;
    }

    public void setSubCourses(List<SubCoursesBean> subCourses) {
        this.subCourses = subCourses;
    }

    /**
     * An inner class that is not static, so creating one needs an enclosing CourseLevelBean
     * instance, as in level.new SubCoursesBean().
     */
    public class SubCoursesBean  implements Serializable{
        /**
         * id : 2
         * subCourseId : 135
         * subCourseName : 有色熔炼工
         * courseId : 1
         * pid : 1
         * state : 1
         * courseAttrId : 1
         */

        private int id;
        private int subCourseId;
        private String subCourseName;
        private int courseId;
        /**
         * This pid is an int, so unlike the outer pid it reads 0 when unset. In the sample it
         * equals the parent's id of 1.
         */
        private int pid;
        private int state;
        private int courseAttrId;
        /**
         * Starts empty, and getChapters also swaps a null stored through setChapters for a new
         * empty list. As with getSubCourses, items added to that fresh list are not kept.
         */
        private List<Course> chapters = new ArrayList<>(0);
        /**
         * 库中映射小节
         */
        public List<Course> getChapters() {
            return chapters==null?new ArrayList<>():chapters;
        }

        public int getCourseAttrId() {
            return courseAttrId;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getState() {
            return state;
        }

        public int getSubCourseId() {
            return subCourseId;
        }

        public String getSubCourseName() {
            return subCourseName==null?"":subCourseName;
        }
        public void setChapters(List<Course> chapters) {
            this.chapters = chapters;
        }
        public void setCourseAttrId(int courseAttrId) {
            this.courseAttrId = courseAttrId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSubCourseId(int subCourseId) {
            this.subCourseId = subCourseId;
        }

        public void setSubCourseName(String subCourseName) {
            this.subCourseName = subCourseName;
        }
    }
}

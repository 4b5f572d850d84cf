/*
 * Holds one course entry together with its nested sub-course entries, and turns a list of such
 * entries into a single Course tree. convertToCourse flattens every sub-course of every entry into
 * the children of one root Course. Each child's course attribute id comes from its parent entry's
 * id.
 */
package app.course;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.Course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseNews implements Serializable{
    /**
     * 课程
     */
    private static final long serialVersionUID = -3991024977778494737L;
    /**
     * Starts as an empty list, so convertToCourse iterates nothing for an entry without
     * sub-courses. After setSubCourses(null), that loop throws, and the method returns null.
     */
    private List<CourseNews> subCourses = new ArrayList<CourseNews>();

    private Integer id;
    private String name;
    private String type;
    private String value;
    private Integer orderIndex;
    private Integer courseId;
    private Integer state;
    private Integer subCourseId;
    private String subCourseName;
    private Integer flag;
    //课程类型id
    private Integer courseAttrId;

    /**
     * Returns null for a null or empty list, and also when any step throws. Example: entry A with
     * two sub-courses and entry B with one give a root with three children, A's first and then
     * B's.
     */
    public static  Course convertToCourse ( List<CourseNews> courseNews){
        if (courseNews == null || courseNews.size() == 0){
            return  null;
        }
        try {
            Course c = new Course();
            // The resource string must parse as an integer, or valueOf throws and null is
            // returned. The loop below then overwrites this id.
            c.setId(Integer.valueOf(BaseApplication.getInstance().getString(R.string.zkw_id)));
            c.setName("自考");

            List<Course> list = new ArrayList<Course>();
            for (CourseNews n: courseNews){
               // Runs once per entry, so the root keeps the courseId of the last entry in the
               // list.
               c.setId(n.getCourseId());
               List<CourseNews> list2 = n.getSubCourses();
                for (CourseNews n2:list2){
                    Course c2 = new Course();
                    // The attribute id comes from the outer entry, while the id, name and parent
                    // id come from the nested sub-course entry.
                    c2.setCourseAttrId(n.getId());
                    c2.setId(n2.getSubCourseId());
                    c2.setName(n2.getSubCourseName());
                    c2.setPid(n2.getCourseId());
                    list.add(c2);
                }
            }

            c.setChildrens(list);

            return c;
        }catch (Throwable e){
            e.printStackTrace();
        }

        return  null;
    }

    public Integer getCourseAttrId() {
        return courseAttrId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public Integer getState() {
        return state;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public List<CourseNews> getSubCourses() {
        return subCourses;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setCourseAttrId(Integer courseAttrId) {
        this.courseAttrId = courseAttrId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubCourseId(Integer subCourseId) {
        this.subCourseId = subCourseId;
    }

    public void setSubCourseName(String subCourseName) {
        this.subCourseName = subCourseName;
    }

    public void setSubCourses(List<CourseNews> subCourses) {
        this.subCourses = subCourses;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

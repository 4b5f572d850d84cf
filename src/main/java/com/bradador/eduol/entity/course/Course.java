/*
 * Course is a serializable tree node describing one course: its scores, progress counters, pass
 * requirements and material property. Four lists start empty and are replaced whole by their
 * setters: children, sub-courses, chapters and videos. A summary object (CourseSum) and an order
 * object (OrderDetial) hang off it. Several getters turn null into a default. Reads of id, pid,
 * tag, materiaProper, materiaProperName and requireFaqNum never return null, while the other
 * wrapper fields can still read as null.
 */
package com.bradador.eduol.entity.course;

import com.bradador.eduol.entity.video.Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Course implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized Course objects readable. Changing it
	 * makes their deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3802679747765084630L;
	private Integer id; // 课程id
	private Integer pid;// 父Id
	private Integer level;// 课程等级
	private Integer isDefault;// 默认课程
	private String name;	// 课程名称
	private String shortName;	// 课程短名称
	private String iconCls;	// 课程icon样式名称
	private String tag;	// 课程查询标签
	private Integer weight;	// 课程权值
	private Integer state;	// 课程状态
	/**
	 * Scores are primitive doubles, so an unset score reads as 0.0 rather than null, unlike the
	 * Integer counters below.
	 */
	private double colligationScore;// 自测练习评分
	private double examScore;// 临床模拟评分
	private Integer courseAttrId;// 课程二级分类
	private Integer examCount;// 模拟考试次数
	private Integer totalVideoTime;// 视频总时长
	private Integer watchedTime;// 已完成的视频时长
	private Integer wrongNum; //错题数
	private Integer didQuestionNum; //做过的总题数、已做题数
	private Integer collectNum; //收藏数
	private Integer correctRate; //正确率
	/**
	 * The field name starts upper case, but within this class it is reached only through
	 * getIsGraduation and setIsGraduation.
	 */
	private Integer IsGraduation;
	 /**
     * 判断某课程实考是否通过最低分数。
     */
    private double requireColligationScore;// 自测必须达到的分数
    /**
     * 判断某课程知识点最低数量。
     */
    private Integer requireFaqNum;
    /**
     * Unlike requireFaqNum, these two thresholds have no default in their getters and can read as
     * null.
     */
    private Integer requireQuestionNum;
    private Integer requireExamNum;
	private String materiaProper;// 课程属性
	private String materiaProperName;// 课程属性名
	private CourseSum courseSum;// 课程汇总信息
	private OrderDetial orderDetial;
	/**
	 * Lists start with capacity 0 but are non-null, so a new Course can be iterated at once. A
	 * setter given null removes that guarantee.
	 */
	private List<Course> childrens = new ArrayList<Course>(0);
	private List<Course> subcourse = new ArrayList<Course>(0);
	private List<Course> chapters = new ArrayList<Course>(0);// 子课程章节
	private List<Video> videos = new ArrayList<Video>(0);// 子课程视频
    /**
     * No shape is enforced on this array. The getter returns the same array, so edits through it
     * change this Course.
     */
    private Integer [][] questionIdTypes; //题目ID和其对应的类型。
    /**
     * These two fields have package access rather than private. freeDays is a primitive int and
     * reads 0 when never set.
     */
    Integer orderIndex; //排序索引
    int freeDays; //剩余试看天数

    public List<Course> getChapters() {
        return chapters;
    }

    public List<Course> getChildrens() {
		return childrens;
	}

	public Integer getCollectNum() {
		return collectNum;
	}

	public double getColligationScore() {
		return colligationScore;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public Integer getCourseAttrId() {
		return courseAttrId;
	}

	public CourseSum getCourseSum() {
		return courseSum;
	}

	public Integer getDidQuestionNum() {
		return didQuestionNum;
	}

	public Integer getExamCount() {
		return examCount;
	}

	public double getExamScore() {
		return examScore;
	}

	public int getFreeDays() {
		return freeDays;
	}

	public String getIconCls() {
		return iconCls;
	}

	/**
	 * A null id reads as -1. For example, new Course().getId() returns -1 until setId is called,
	 * while the field itself stays null.
	 */
	public Integer getId() {
		return this.id==null?-1:this.id;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public Integer getIsGraduation() {
		return IsGraduation;
	}

	public Integer getLevel() {
		return level;
	}

	/**
	 * A null property reads as an empty string; the field is left null.
	 */
	public String getMateriaProper() {
		return this.materiaProper==null?"":this.materiaProper;
	}

	public String getMateriaProperName() {
		return this.materiaProperName==null?"":this.materiaProperName;
	}

	public String getName() {
		return name;
	}

	public OrderDetial getOrderDetial() {
		return orderDetial;
	}

	public Integer getOrderIndex() {
		return orderIndex;
	}

	/**
	 * This getter writes 0 into pid on the first null read, so reading changes the object. For
	 * example, new Course(5).getPid() returns 0, and pid is then stored as 0, including when
	 * serialized.
	 */
	public Integer getPid() {
		if(pid==null){
		pid=0;
		}
		return pid;
	}

	public Integer[][] getQuestionIdTypes() {
		return questionIdTypes;
	}

	/**
	 * A primitive double, so an unset required score reads as 0.0.
	 */
	public double getRequireColligationScore() {
        return requireColligationScore;
    }

    public Integer getRequireExamNum() {
        return requireExamNum;
    }

    /**
     * An unset requireFaqNum reads as 60. Only the returned value changes; the field remains null.
     */
    public Integer getRequireFaqNum() {
        return requireFaqNum ==null?60: requireFaqNum;
    }

    public Integer getRequireQuestionNum() {
        return requireQuestionNum;
    }

    public String getShortName() {
		return shortName;
	}

	public Integer getState() {
		return state;
	}

	public List<Course> getSubcourse() {
		return subcourse;
	}

	/**
	 * A null tag reads as the string "-1", not an empty string, so callers comparing against ""
	 * will not match.
	 */
	public String getTag() {
		return tag==null?"-1":tag;
	}

	public Integer getTotalVideoTime() {
		return totalVideoTime;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public Integer getWatchedTime() {
		return watchedTime;
	}

	public Integer getWeight() {
		return weight;
	}

	public Integer getWrongNum() {
		return wrongNum;
	}

	public void setChapters(List<Course> chapters) {
        this.chapters = chapters;
    }

    public void setChildrens(List<Course> childrens) {
		this.childrens = childrens;
	}

	public void setCollectNum(Integer collectNum) {
		this.collectNum = collectNum;
	}

	public void setColligationScore(double colligationScore) {
		this.colligationScore = colligationScore;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public void setCourseAttrId(Integer courseAttrId) {
		this.courseAttrId = courseAttrId;
	}

	public void setCourseSum(CourseSum courseSum) {
		this.courseSum = courseSum;
	}

	public void setDidQuestionNum(Integer didQuestionNum) {
		this.didQuestionNum = didQuestionNum;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public void setExamScore(double examScore) {
		this.examScore = examScore;
	}

	public void setFreeDays(int freeDays) {
		this.freeDays = freeDays;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public void setIsGraduation(Integer isGraduation) {
		IsGraduation = isGraduation;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setMateriaProper(String materiaProper) {
		this.materiaProper = materiaProper;
	}

	public void setMateriaProperName(String materiaProperName) {
		this.materiaProperName = materiaProperName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderDetial(OrderDetial orderDetial) {
		this.orderDetial = orderDetial;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public void setQuestionIdTypes(Integer[][] questionIdTypes) {
		this.questionIdTypes = questionIdTypes;
	}

	public void setRequireColligationScore(double requireColligationScore) {
        this.requireColligationScore = requireColligationScore;
    }

    public void setRequireExamNum(Integer requireExamNum) {
        this.requireExamNum = requireExamNum;
    }

    public void setRequireFaqNum(Integer requireFaqNum) {
        this.requireFaqNum = requireFaqNum;
    }

    public void setRequireQuestionNum(Integer requireQuestionNum) {
        this.requireQuestionNum = requireQuestionNum;
    }

    public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setSubcourse(List<Course> subcourse) {
		this.subcourse = subcourse;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTotalVideoTime(Integer totalVideoTime) {
		this.totalVideoTime = totalVideoTime;
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}

	public void setWatchedTime(Integer watchedTime) {
		this.watchedTime = watchedTime;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public void setWrongNum(Integer wrongNum) {
		this.wrongNum = wrongNum;
	}

    /**
     * The no-arg constructor leaves every wrapper field null; the getters with defaults then
     * report -1, 0, "" or 60 as above.
     */
    public Course() {
    }

    public Course(Integer id) {
        this.id = id;
    }

    public Course(Integer id, Integer pid) {
        this.id = id;
        this.pid = pid;
    }

    /**
     * This constructor leaves pid null, so a later getPid stores and returns 0.
     */
    public Course(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A static accessor for the serialization constant; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}

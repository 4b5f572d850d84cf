package com.bradador.eduol.entity.mine;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.PaperRepot;
import java.io.Serializable;
import java.util.List;

/**
 * The user's exam report: chapters, paper report and overall score.
 */
public class BaseMineBean implements Serializable {

    public List<Course> chapters;
    public PaperRepot paper;
    public UserColligationScore userColligationScore;

}

/*
 * Wraps the chapter list of one subject; the field is public and is also returned by getChapters.
 */
package com.bradador.eduol.entity.testbank;

import com.bradador.eduol.entity.course.Course;
import java.io.Serializable;
import java.util.List;

/**
 * The chapters of a subject.
 */
public class CourseBean implements Serializable {

    public List<Course> chapters;


    public List<Course> getChapters() {
        return chapters;
    }
}

package com.bradador.eduol.entity.home;

import java.io.Serializable;

/**
 * The exam syllabus of a course, as HTML.
 */
public class HomePlanBean implements Serializable {

    public String examSyllabus;

}

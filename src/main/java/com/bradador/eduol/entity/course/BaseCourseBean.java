package com.bradador.eduol.entity.course;

import java.io.Serializable;

/**
 * The registration details of a course; the screens only pass it on.
 */
public class BaseCourseBean implements Serializable {
}

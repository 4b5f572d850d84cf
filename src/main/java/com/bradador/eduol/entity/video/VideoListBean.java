package com.bradador.eduol.entity.video;

import java.io.Serializable;
import java.util.List;

/**
 * Live lessons of a course and the ids of those bought.
 */
public class VideoListBean implements Serializable {

    public List<VideoTeach> videoTeachs;
    public String videoTeachIds;

}

/*
 * Base bean giving subclasses a serializable header flag, false by default, read through
 * isShowHeader.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class BaseRecommendBean implements Serializable {

    //是否显示

    protected boolean isShowHeader;

    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

}

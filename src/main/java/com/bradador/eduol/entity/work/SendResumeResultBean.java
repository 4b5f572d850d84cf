/*
 * Serializable holder for a single int willId, which reads 0 until set.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class SendResumeResultBean implements Serializable {
    private int willId;

    public int getWillId() {
        return this.willId;
    }

    public void setWillId(int willId) {
        this.willId = willId;
    }
}

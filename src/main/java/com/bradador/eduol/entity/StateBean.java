/*
 * Serializable holder for a single integer state, read and written through its getter and setter.
 */
package com.bradador.eduol.entity;

import java.io.Serializable;

public class StateBean implements Serializable {

    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}

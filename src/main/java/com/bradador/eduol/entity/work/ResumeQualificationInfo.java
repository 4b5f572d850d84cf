/*
 * Holds one qualification entry of a résumé as a serializable bean with an id, an int
 * credentialsId that reads 0 until set, and a name, all stored and returned unchanged.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

public class ResumeQualificationInfo implements Serializable {
    private int credentialsId;
    private Integer id;
    private String name;

    public int getCredentialsId() {
        return this.credentialsId;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCredentialsId(int credentialsId) {
        this.credentialsId = credentialsId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

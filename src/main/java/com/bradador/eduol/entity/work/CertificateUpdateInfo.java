/*
 * Pairs a numeric credentials id with its name; the id defaults to 0 and the name to null until
 * set.
 */
package com.bradador.eduol.entity.work;

public class CertificateUpdateInfo {
    private int credentialsId;
    private String credentialsName;

    public int getCredentialsId() {
        return credentialsId;
    }

    public String getCredentialsName() {
        return credentialsName;
    }

    public void setCredentialsId(int credentialsId) {
        this.credentialsId = credentialsId;
    }

    public void setCredentialsName(String credentialsName) {
        this.credentialsName = credentialsName;
    }
}

/*
 * Pairs a UserInfo result with a token; that token is its own field, separate from
 * result.getToken(), and either may be null.
 */
package com.bradador.eduol.entity.work;

public class YZBUserLoginRsBean {
    private UserInfo result;
    private String token;

    public UserInfo getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

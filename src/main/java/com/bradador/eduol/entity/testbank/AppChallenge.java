package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * A question challenge offered to the user, with its state (0 not yet taken).
 */
public class AppChallenge implements Serializable {

    private Integer state;
    private AppChallengeSet appChallengeSet;

    public Integer getState() {
        return state;
    }

    public AppChallengeSet getAppChallengeSet() {
        return appChallengeSet;
    }
}

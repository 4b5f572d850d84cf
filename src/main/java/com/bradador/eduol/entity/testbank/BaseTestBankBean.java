package com.bradador.eduol.entity.testbank;

import java.io.Serializable;
import java.util.List;

/**
 * A question-bank reply: chapter records, papers or topic rows, whichever the request asks.
 */
public class BaseTestBankBean implements Serializable {

    public List<Inforproblem> chapters;
    public List<Paper> papers;
    public List<Topic> rows;


    public List<Inforproblem> getChapters() {
        return chapters;
    }
}

package com.bradador.eduol.entity.testbank;

import java.io.Serializable;

/**
 * The type of a question: 1 single choice, 2 multiple, 3 true/false, 4 indefinite, 5 fill in, 6 short answer.
 */
public class QuestionType implements Serializable {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

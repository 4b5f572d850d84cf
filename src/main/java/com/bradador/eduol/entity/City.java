/*
 * Plain mutable holder for one picker row: the constructor sets all four fields, and each field
 * has a getter and a setter with no checks.
 */
package com.bradador.eduol.entity;

import java.io.Serializable;

/**
 * A province or city row of the picker; type 1 letter, 2 entry, 3 located, 4 hot.
 */
public class City implements Serializable {

    private String name;
    private String pinyin;
    private int id;
    /**
     * Row kind as one of the codes from the class comment; nothing here checks that it is 1 to 4,
     * so any int is stored as given.
     */
    private int type;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public City(String name, String pinyin, int id, int type) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}

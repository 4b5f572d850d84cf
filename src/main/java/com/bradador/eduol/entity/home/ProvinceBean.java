package com.bradador.eduol.entity.home;

import java.io.Serializable;

/**
 * The reply to a province lookup: code S (1 found) and the province V.
 */
public class ProvinceBean implements Serializable {

    private int S;
    private VBean V;

    public int getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }
    }
}

package com.bradador.eduol.entity;

import java.io.Serializable;

/**
 * The server's key for signing SMS requests: an RSA public key (Base64, X.509) and the token signed with it.
 */
public class BaseLoginBean implements Serializable {

    public String encryptToken;
    public String publicKey;

}

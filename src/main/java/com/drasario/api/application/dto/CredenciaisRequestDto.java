/*
 * Mutable holder for the two login fields, filled through its setters and read back through its
 * getters.
 */
package com.drasario.api.application.dto;

/**
 * Login body: the user's email and plain password.
 */
public class CredenciaisRequestDto {

    private String email;
    private String senha;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}

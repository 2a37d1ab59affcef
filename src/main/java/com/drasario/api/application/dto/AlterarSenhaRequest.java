/*
 * Request body carrying only the new password, set and read through its one accessor pair.
 */
package com.drasario.api.application.dto;

public class AlterarSenhaRequest {

    private String novaSenha;

    public String getNovaSenha() {
        return novaSenha;
    }

    public void setNovaSenha(String novaSenha) {
        this.novaSenha = novaSenha;
    }
}

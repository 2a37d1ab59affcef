/*
 * Checked exception for a failed login, always carrying the same fixed message.
 */
package com.drasario.api.application.service.exceptions;

public class UsuarioOuSenhaInvalidoException extends Exception {

    public UsuarioOuSenhaInvalidoException() {
        super("Usuário ou senha inválido.");
    }
}

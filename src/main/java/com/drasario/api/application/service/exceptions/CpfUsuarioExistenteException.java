/*
 * Checked exception for a duplicate user CPF, with the given CPF placed in its message.
 */
package com.drasario.api.application.service.exceptions;

public class CpfUsuarioExistenteException extends Exception{
    public CpfUsuarioExistenteException(String cpf) {
        super("Usuário com CPF " + cpf + " já existe.");
    }
}

/*
 * Checked exception for a missing object, carrying the caller's message unchanged.
 */
package com.drasario.api.application.service.exceptions;

public class ObjetoNaoEncontradoException extends Exception{
    public ObjetoNaoEncontradoException(String mensagem) {
        super(mensagem);
    }

}

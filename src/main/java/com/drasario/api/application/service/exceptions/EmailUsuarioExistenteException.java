/*
 * Checked exception for a duplicate user email. The message is built from the given Usuario's
 * email, so the argument itself must not be null.
 */
package com.drasario.api.application.service.exceptions;

import com.drasario.api.domain.model.Usuario;

public class EmailUsuarioExistenteException extends Exception{
    public EmailUsuarioExistenteException(Usuario usuario) {
        super("Usuário com email " + usuario.getEmail() + " já existe.");
    }
}

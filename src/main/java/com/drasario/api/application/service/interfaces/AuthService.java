/*
 * Contract for authentication: it turns credentials into tokens and issues fresh tokens. Both
 * operations report a rejected identity with UsuarioOuSenhaInvalidoException.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.CredenciaisRequestDto;
import com.drasario.api.application.dto.TokenResponseDto;
import com.drasario.api.application.service.exceptions.UsuarioOuSenhaInvalidoException;

/**
 * refresh takes no parameters, so the identity behind a refresh is not passed through this
 * contract.
 */
public interface AuthService {
    /** Autentica credenciais e gera tokens. */
    TokenResponseDto authenticate(CredenciaisRequestDto authRequest) throws UsuarioOuSenhaInvalidoException;

    /** Gera novos tokens. */
    TokenResponseDto refresh() throws UsuarioOuSenhaInvalidoException;
}

/*
 * Contract for user operations: creating, listing and updating users, recovering a password, and
 * two self-service calls. Creation declares the widest set of exceptions: invalid input, missing
 * references, a duplicate email or CPF, and MessagingException. Update also declares the duplicate
 * email and CPF exceptions but not invalid input. buscarMeuPerfil and alterarMinhaSenha take no
 * user identifier, so the user they act on is not chosen through their arguments.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.AlterarSenhaRequest;
import com.drasario.api.application.dto.UsuarioRequestDto;
import com.drasario.api.application.dto.UsuarioResponseDto;
import com.drasario.api.application.service.exceptions.CpfUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.EmailUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;

import jakarta.mail.MessagingException;

import java.util.List;

public interface UsuariosService {
    void criarUsuario(UsuarioRequestDto usuarioRequest) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException, MessagingException;

    List<UsuarioResponseDto> listarUsuarios();

    void atualizarUsuario(String uuid, UsuarioRequestDto usuarioRequestDto) throws ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException;

    void recuperarSenha(UsuarioRequestDto usuarioRequestDto) throws MessagingException;

    UsuarioResponseDto buscarMeuPerfil();

    void alterarMinhaSenha(AlterarSenhaRequest alterarSenhaRequest) throws RequisicaoInvalidaException;
}

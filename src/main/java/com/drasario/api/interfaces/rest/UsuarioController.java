/*
 * User endpoints under /usuarios, each delegating to UsuariosService. Creating and updating
 * require USUARIO_ESCRITA, and listing accepts that role or USUARIO_LEITURA. Password recovery,
 * own-profile lookup and own-password change declare no role check. Writes answer 204 with no
 * body, and service exceptions reach RestExceptionHandler, where a duplicate e-mail or CPF gives
 * 400.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.AlterarSenhaRequest;
import com.drasario.api.application.dto.UsuarioRequestDto;
import com.drasario.api.application.dto.UsuarioResponseDto;
import com.drasario.api.application.service.exceptions.CpfUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.EmailUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.UsuariosService;

import jakarta.mail.MessagingException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/usuarios")
public class UsuarioController {

    @Autowired
    private UsuariosService usuariosService;
    
    @PreAuthorize("hasAnyRole('USUARIO_ESCRITA')")
    @PostMapping
    public ResponseEntity<Void> criarUsuario(@RequestBody UsuarioRequestDto usuarioRequestDto)
            throws RequisicaoInvalidaException, ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException, MessagingException {
        // Creation may also throw MessagingException, which has no dedicated handler and so is
        // answered by the generic handler as 500.
        usuariosService.criarUsuario(usuarioRequestDto);
        return ResponseEntity.noContent().build();
    }
    
    @PostMapping("/recuperar-senha")
    public ResponseEntity<Void> recuperarSenha(@RequestBody UsuarioRequestDto usuarioRequestDto)
            throws MessagingException {
        // Recovery reuses UsuarioRequestDto as its body and declares no @PreAuthorize. A
        // MessagingException raised while handling it is answered as 500 by the generic handler.
        usuariosService.recuperarSenha(usuarioRequestDto);
        return ResponseEntity.noContent().build();
    }

    @PreAuthorize("hasAnyRole('USUARIO_ESCRITA', 'USUARIO_LEITURA')")
    @GetMapping
    public ResponseEntity<List<UsuarioResponseDto>> listarUsuarios() {
        return ResponseEntity.ok(usuariosService.listarUsuarios());
    }

    @PreAuthorize("hasAnyRole('USUARIO_ESCRITA')")
    @PutMapping("/{id}")
    public ResponseEntity<Void> atualizarUsuario(@PathVariable("id") String id,
                                                 @RequestBody UsuarioRequestDto usuarioRequestDto)
            throws RequisicaoInvalidaException, ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException {
        // Update declares the same duplicate e-mail and CPF exceptions as creation, each answered
        // with 400, but not MessagingException.
        usuariosService.atualizarUsuario(id, usuarioRequestDto);
        return ResponseEntity.noContent().build();
    }
    
    @GetMapping("/meu-perfil")
    public ResponseEntity<UsuarioResponseDto> buscarMeuPerfil() throws ObjetoNaoEncontradoException {
        // No id is taken from the request, so the service decides whose profile to return; a
        // missing one gives 404.
        return ResponseEntity.ok(usuariosService.buscarMeuPerfil());
    }

    @PutMapping("/alterar-minha-senha")
    public ResponseEntity<Void> alterarMinhaSenha(@RequestBody AlterarSenhaRequest alterarSenhaRequest) throws RequisicaoInvalidaException {
        // Only RequisicaoInvalidaException is declared, and it maps to 400. Success returns 204.
        usuariosService.alterarMinhaSenha(alterarSenhaRequest);
        return ResponseEntity.noContent().build();
    }

}

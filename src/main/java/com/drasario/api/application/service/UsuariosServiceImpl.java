/*
 * Manages user accounts and also serves as Spring Security's UserDetailsService, using the email
 * as the username. Creation fills in a generated password when none is given, validates the
 * request, checks the status and that the email and CPF are unique, and stores the encoded
 * password. It then links groups and emails the plaintext password through a template. Updating
 * overwrites profile fields and replaces group links. Password recovery generates and emails a new
 * password. The "my profile" and "change my password" methods identify the user by the name held
 * in the current security context.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.AlterarSenhaRequest;
import com.drasario.api.application.dto.UsuarioRequestDto;
import com.drasario.api.application.dto.UsuarioResponseDto;
import com.drasario.api.application.service.exceptions.CpfUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.EmailUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.MailService;
import com.drasario.api.application.service.interfaces.UsuariosService;
import com.drasario.api.domain.model.Grupo;
import com.drasario.api.domain.model.Status;
import com.drasario.api.domain.model.Usuario;
import com.drasario.api.domain.model.UsuarioGrupo;
import com.drasario.api.domain.repository.GrupoRepository;
import com.drasario.api.domain.repository.StatusRepository;
import com.drasario.api.domain.repository.UsuarioGrupoRepository;
import com.drasario.api.domain.repository.UsuariosRepository;
import com.drasario.api.shared.util.SenhaUtil;

import jakarta.mail.MessagingException;
import jakarta.transaction.Transactional;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationCredentialsNotFoundException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UsuariosServiceImpl implements UsuariosService, UserDetailsService {

    @Autowired
    private UsuariosRepository usuariosRepository;

    @Autowired
    private StatusRepository statusRepository;

    @Autowired
    private GrupoRepository grupoRepository;

    @Autowired
    private UsuarioGrupoRepository usuarioGrupoRepository;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private MailService mailService;

    /**
     * Template names handed to MailService; the variable maps built below supply the values each
     * template uses.
     */
    private static final String TEMPLATE_ENVIO_SENHA = "envio_de_senha.html";
    private static final String TEMPLATE_RECUPERAR_SENHA = "recuperar_senha.html";

    @Override
    @Transactional(rollbackOn = MessagingException.class)
    public void criarUsuario(UsuarioRequestDto usuarioRequestDto) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException, MessagingException {

        // The generated password is written into the DTO before validate() so that validation sees
        // it. The DTO then keeps the plaintext for the email after the entity's copy is encoded.
        if (usuarioRequestDto.getSenha() == null || usuarioRequestDto.getSenha().isEmpty()) {
            usuarioRequestDto.setSenha(SenhaUtil.gerarSenhaValida(6));
        }

        List<String> mensagensErro = usuarioRequestDto.validate();
        if (!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        Status status = statusRepository.findByUuid(usuarioRequestDto.getStatusId());
        if (status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        // Email is checked before CPF, so a request that clashes on both reports only the email.
        realizarValidacoesPreCriacao(usuarioRequestDto);

        Usuario usuario = usuarioRequestDto.toModel();

        // Only the encoded hash is stored; the plaintext stays in the DTO.
        usuario.setSenha(passwordEncoder.encode(usuario.getSenha()));
        usuario.setStatus(status);

        // The user is saved before adicionarGrupos so the UsuarioGrupo rows reference a persisted
        // user.
        usuariosRepository.save(usuario);

        adicionarGrupos(usuarioRequestDto.getGrupos(), usuario);

        HashMap<String, Object> variaveis = new HashMap<>();
        variaveis.put("nome", usuario.getNome());
        // The plaintext comes from the DTO because the entity now holds the hash.
        variaveis.put("senha", usuarioRequestDto.getSenha());
        variaveis.put("suporteEmail", "suporte@sistema.example");
        variaveis.put("appUrl", "https://sistema.example/");

        mailService.enviarHtml(
                usuario.getEmail(),
                "Cadastro de usuário",
                TEMPLATE_ENVIO_SENHA,
                variaveis
        );
    }

    /**
     * Tolerates a null or empty list by adding no links. Unknown group UUIDs are skipped silently,
     * and each group found gets one saved UsuarioGrupo row.
     */
    private void adicionarGrupos(List<String> grupoUuids, Usuario usuario){
        if (grupoUuids == null || grupoUuids.isEmpty()) {
            return;
        }

        for (String grupoUuid : grupoUuids) {
            Grupo grupo = grupoRepository.findByUuid(grupoUuid);
            if (grupo != null) {
                UsuarioGrupo usuarioGrupo = new UsuarioGrupo();
                usuarioGrupo.setUsuario(usuario);
                usuarioGrupo.setGrupo(grupo);
                usuarioGrupoRepository.save(usuarioGrupo);
            }
        }
    }

    @Override
    public UserDetails loadUserByUsername(String email) throws UsernameNotFoundException {
        Usuario usuario = usuariosRepository.findByEmail(email);
        if (usuario == null) {
            throw new UsernameNotFoundException(email);
        }
        return usuario;
    }

    @Override
    public List<UsuarioResponseDto> listarUsuarios() {
        List<Usuario> usuarios = usuariosRepository.findAllByOrderByNomeAsc();
        return usuarios.stream().map(UsuarioResponseDto::new).toList();
    }

    @Override
    @Transactional
    public void atualizarUsuario(String id, UsuarioRequestDto usuarioRequestDto) throws ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException {

        // May be null; realizarValidacoesPreAtualizacao checks this before the entity is used.
        Usuario usuario = usuariosRepository.findByUuid(id);

        realizarValidacoesPreAtualizacao(usuarioRequestDto, usuario);

        Status status = statusRepository.findByUuid(usuarioRequestDto.getStatusId());
        if (status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        // The update overwrites these fields from the request and leaves the password untouched.
        usuario.setNome(usuarioRequestDto.getNome());
        usuario.setEmail(usuarioRequestDto.getEmail());
        usuario.setCargo(usuarioRequestDto.getCargo());
        usuario.setCpf(usuarioRequestDto.getCpf());
        usuario.setDataNascimento(usuarioRequestDto.getDataNascimento());
        usuario.setStatus(status);

        usuariosRepository.save(usuario);

        // Links are replaced, not merged, so a null or empty grupos list leaves the user with no
        // groups.
        usuarioGrupoRepository.deleteByUsuarioId(usuario.getId());
        adicionarGrupos(usuarioRequestDto.getGrupos(), usuario);
    }

    /**
     * Conflicts are compared by id so that the user's own current email or CPF is not treated as
     * taken. For example, if user 5 keeps its email, findByEmail returns user 5, the ids match,
     * and nothing is thrown; if the email belongs to user 7, the exception is thrown.
     */
    private void realizarValidacoesPreAtualizacao(UsuarioRequestDto usuarioRequestDto, Usuario usuario) throws ObjetoNaoEncontradoException, EmailUsuarioExistenteException, CpfUsuarioExistenteException {
        if (usuario == null) {
            throw new ObjetoNaoEncontradoException("Usuário não encontrado.");
        }

        Usuario usuarioExistente = usuariosRepository.findByEmail(usuarioRequestDto.getEmail());
        if (usuarioExistente != null && !usuarioExistente.getId().equals(usuario.getId())) {
            throw new EmailUsuarioExistenteException(usuarioExistente);
        }

        usuarioExistente = usuariosRepository.findByCpf(usuarioRequestDto.getCpf());
        if (usuarioExistente != null && !usuarioExistente.getId().equals(usuario.getId())) {
            throw new CpfUsuarioExistenteException(usuarioExistente.getCpf());
        }
    }

    /**
     * On creation, any existing user with the same email or CPF is a conflict.
     */
    private void realizarValidacoesPreCriacao(UsuarioRequestDto usuarioRequestDto) throws EmailUsuarioExistenteException, CpfUsuarioExistenteException {

        Usuario usuarioExistente = usuariosRepository.findByEmail(usuarioRequestDto.getEmail());
        if (usuarioExistente != null) {
            throw new EmailUsuarioExistenteException(usuarioExistente);
        }

        usuarioExistente = usuariosRepository.findByCpf(usuarioRequestDto.getCpf());
        if (usuarioExistente != null) {
            throw new CpfUsuarioExistenteException(usuarioExistente.getCpf());
        }
    }

    @Override
    @Transactional(rollbackOn = MessagingException.class)
    public void recuperarSenha(UsuarioRequestDto usuarioRequestDto) throws MessagingException {
        Usuario usuario = usuariosRepository.findByEmail(usuarioRequestDto.getEmail());
        // An unknown email does nothing and the method returns normally, the same as for a known
        // one.
        if (usuario != null) {
            String novaSenha = SenhaUtil.gerarSenhaValida(6);
            usuario.setSenha(passwordEncoder.encode(novaSenha));
            usuariosRepository.save(usuario);

            HashMap<String, Object> variaveis = new HashMap<>();
            variaveis.put("nome", usuario.getNome());
            variaveis.put("senha", novaSenha);
            variaveis.put("suporteEmail", "<suporte@contato.example>");
            variaveis.put("appUrl", "https://sistema.example/");

            mailService.enviarHtml(
                    usuario.getEmail(),
                    "Recuperação de senha",
                    TEMPLATE_RECUPERAR_SENHA,
                    variaveis
            );
        }
    }

    @Override
    public UsuarioResponseDto buscarMeuPerfil() {
        // Reads the authentication bound to the current request's security context; a missing or
        // unauthenticated one is rejected before any lookup.
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        if (auth == null || !auth.isAuthenticated()) {
            throw new AuthenticationCredentialsNotFoundException("Não autenticado");
        }
        // The principal name is treated as the email, matching loadUserByUsername, which looks
        // users up by email.
        String email = auth.getName();
        Usuario usuario = usuariosRepository.findByEmail(email);
        if (usuario == null) {
            throw new UsernameNotFoundException(email);
        }
        return new UsuarioResponseDto(usuario);
    }

    @Override
    public void alterarMinhaSenha(AlterarSenhaRequest alterarSenhaRequest) throws RequisicaoInvalidaException {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        if (auth == null || !auth.isAuthenticated()) {
            throw new AuthenticationCredentialsNotFoundException("Não autenticado");
        }

        // The new password's format is checked before the user is looked up, so an invalid request
        // never reaches the repository.
        if (!SenhaUtil.isValid(alterarSenhaRequest.getNovaSenha())) {
            throw new RequisicaoInvalidaException(List.of("A senha deve ter no mínimo 6 caracteres, incluindo ao menos uma letra maiúscula, uma letra minúscula, um número e um caractere especial."));
        }

        String email = auth.getName();
        Usuario usuario = usuariosRepository.findByEmail(email);
        if (usuario == null) {
            throw new UsernameNotFoundException(email);
        }
        // The new password is encoded before it is saved, the same as at creation and recovery.
        usuario.setSenha(passwordEncoder.encode(alterarSenhaRequest.getNovaSenha()));
        usuariosRepository.save(usuario);
    }
}

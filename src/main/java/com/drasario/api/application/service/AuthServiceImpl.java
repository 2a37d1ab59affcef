/*
 * Issues JWTs for users. authenticate finds the user by email, flattens the roles of all their
 * groups and checks the password through the AuthenticationManager. It then stores the
 * authentication in the security context and signs a token carrying the group and role claims.
 * refresh rebuilds the same claims for the user already in the security context, without checking
 * a password.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.CredenciaisRequestDto;
import com.drasario.api.application.dto.GrupoTokenResponseDto;
import com.drasario.api.application.dto.RoleTokenResponseDto;
import com.drasario.api.application.dto.TokenResponseDto;
import com.drasario.api.application.service.exceptions.UsuarioOuSenhaInvalidoException;
import com.drasario.api.application.service.interfaces.AuthService;
import com.drasario.api.domain.model.Usuario;
import com.drasario.api.domain.repository.UsuariosRepository;
import com.drasario.api.infrastructure.config.JWTConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthServiceImpl implements AuthService {

    @Autowired
    private UsuariosRepository usuariosRepository;
    
    @Autowired
    private AuthenticationManager authenticationManager;
    
    @Autowired
    private JWTConfig jwtConfig;

    /**
     * A read-only transaction keeps the group, role and route links readable while the DTOs are
     * built from them.
     */
    @Override
    @Transactional(readOnly = true)
    public TokenResponseDto authenticate(CredenciaisRequestDto credenciais) throws UsuarioOuSenhaInvalidoException {
        Usuario usuario = usuariosRepository.findByEmail(credenciais.getEmail());
        // An unknown email is rejected here, before any password check.
        if(usuario == null) {
            throw new UsuarioOuSenhaInvalidoException();
        }
        List<GrupoTokenResponseDto> gruposResponseDto = usuario.getUsuarioGrupos()
                                                               .stream()
                                                               .map(ug -> new GrupoTokenResponseDto(ug.getGrupo()))
                                                               .toList();
        // Roles from all groups are concatenated without deduplication: group A with ADMIN and
        // USER plus group B with USER give a roles claim of ["ADMIN","USER","USER"] and three
        // authorities.
        List<RoleTokenResponseDto> rolesResponseDto = new ArrayList<>();
        gruposResponseDto.stream().forEach(gr -> rolesResponseDto.addAll(gr.getRoles()));
        Map<String, Object> claims = new HashMap<>();
        // permissions holds the full tree of groups, roles, permissions and routes; roles holds
        // only the role descriptions.
        claims.put("permissions", gruposResponseDto);
        claims.put("roles", rolesResponseDto.stream()
                                            .map(RoleTokenResponseDto::getDescricao)
                                            .toList());
        // Each description gets the ROLE_ prefix that Spring Security's hasRole checks expect, so
        // ADMIN becomes ROLE_ADMIN.
        List<SimpleGrantedAuthority> authorities = rolesResponseDto.stream()
                                                                   .map(role -> new SimpleGrantedAuthority("ROLE_" + role.getDescricao()))
                                                                   .toList();
		Authentication authToken = new UsernamePasswordAuthenticationToken(credenciais.getEmail(), credenciais.getSenha(), authorities);
        // Throws an AuthenticationException when the credentials do not match, so the steps below
        // run only for valid credentials.
        authenticationManager.authenticate(authToken);
	    // The context then holds the email as principal, together with the role authorities built
	    // above.
	    SecurityContextHolder.getContext().setAuthentication(authToken);
        String token = jwtConfig.generateToken(credenciais.getEmail(), claims);
        return new TokenResponseDto(credenciais.getEmail(), token);
    }

    @Override
    public TokenResponseDto refresh() throws UsuarioOuSenhaInvalidoException {
        // Requires an authentication already present in the context; its name is taken as the
        // user's email.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        String email = authentication.getName();
        Usuario usuario = usuariosRepository.findByEmail(email);
        if(usuario == null) {
            throw new UsuarioOuSenhaInvalidoException();
        }
        // Claims are rebuilt from the user's current groups, so role changes made since the last
        // token appear in the new one.
        List<GrupoTokenResponseDto> gruposResponseDto = usuario.getUsuarioGrupos()
                                                               .stream()
                                                               .map(ug -> new GrupoTokenResponseDto(ug.getGrupo()))
                                                               .toList();
        List<RoleTokenResponseDto> rolesResponseDto = new ArrayList<>();
        gruposResponseDto.stream().forEach(gr -> rolesResponseDto.addAll(gr.getRoles()));
        Map<String, Object> claims = new HashMap<>();
        claims.put("permissions", gruposResponseDto);
        claims.put("roles", rolesResponseDto.stream()
                                            .map(RoleTokenResponseDto::getDescricao)
                                            .toList());
        String token = jwtConfig.generateToken(email, claims);
        return new TokenResponseDto(email, token);
    }

}

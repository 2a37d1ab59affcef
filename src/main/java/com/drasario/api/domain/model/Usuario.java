/*
 * JPA entity for a user in tb_usuario that also serves as Spring Security's UserDetails.
 * getUsername returns the email and getPassword the stored senha, while the authorities list is
 * empty. Groups are reached through UsuarioGrupo link rows rather than a direct many-to-many. The
 * account status methods are not overridden, so the UserDetails defaults apply.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.time.LocalDate;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The login is the email and the password the BCrypt hash in senha.
 */
@Entity
@Table(name = "tb_usuario")
public class Usuario extends BaseEntity implements UserDetails {

    @Column(length = 100, nullable = false)
    private String nome;

    /**
     * Unique, since it doubles as the username. A second user with the same email fails at the
     * database.
     */
    @Column(length = 100, nullable = false, unique = true)
    private String email;

    @Column(nullable = false)
    private String senha;

    @Column(length = 100)
    private String cargo;

    /**
     * Nullable in the schema, even though UsuarioRequestDto.validate demands a cpf.
     */
    @Column(length = 14, unique = true)
    private String cpf;

    private LocalDate dataNascimento;

    @ManyToOne
    @JoinColumn(name = "id_status", nullable = false)
    private Status status;

    /**
     * Inverse side: UsuarioGrupo owns id_usuario, so adding to this set alone stores nothing.
     */
    @OneToMany(mappedBy = "usuario")
    private Collection<UsuarioGrupo> usuarioGrupos = new HashSet<>();

    /**
     * Authorities travel in the token's "roles" claim, built by AuthServiceImpl.
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // An immutable empty list, so callers cannot add authorities through it.
        return List.of();
    }

    @Override
    public String getPassword() {
        return senha;
    }

    @Override
    public String getUsername() {
        return email;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public LocalDate getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(LocalDate dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Collection<UsuarioGrupo> getUsuarioGrupos() {
        return usuarioGrupos;
    }
}
